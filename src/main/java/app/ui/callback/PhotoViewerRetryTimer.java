/*
 * Countdown timer that calls applyOriginalPhoto on SnapPhotoViewerActivity when it finishes. It
 * passes the photo at the activity's position as read at that moment, not at construction. At each
 * tick it only logs the time left.
 */
package app.ui.callback;

import android.os.CountDownTimer;
import android.util.Log;

import com.fennodor.outdoorexp.core.activity.SnapPhotoViewerActivity;

public class PhotoViewerRetryTimer extends CountDownTimer
{
    public final SnapPhotoViewerActivity activity;

    public PhotoViewerRetryTimer(SnapPhotoViewerActivity photoViewerActivity, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        activity = photoViewerActivity;
    }

    @Override
    public void onFinish()
    {
        // activity.position must be a valid index into photoSnapList when the timer finishes.
        activity.applyOriginalPhoto(activity.photoSnapList.get(activity.position));
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        Log.d("Logger", String.valueOf(millisUntilFinished));
    }
}
