/*
 * A CountDownTimer that guards a wait in SnapPhotoViewerActivity. It writes the time left onto the
 * activity at each tick and closes the waiting dialog when it runs out.
 */
package app.ui.callback;

import android.os.CountDownTimer;
import android.util.Log;

import com.fennodor.outdoorexp.APP;
import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.core.activity.SnapPhotoViewerActivity;

/**
 * Running out is treated as a lost network: the dialog closes and a toast is shown.
 */
public class PhotoViewerTimeoutTimer extends CountDownTimer
{
    public final SnapPhotoViewerActivity activity;

    public PhotoViewerTimeoutTimer(SnapPhotoViewerActivity snapPhotoViewerActivity, long millisInFuture, long countDownInterval)
    {
        // millisInFuture is the total wait and countDownInterval the gap between onTick calls; for
        // example, 10000 and 1000 give about ten ticks.
        super(millisInFuture, countDownInterval);
        activity = snapPhotoViewerActivity;
    }

    @Override
    public void onFinish()
    {
        activity.dismissWaitingDialog();
        activity.showCustomToast(APP.context.getString(R.string.e_network_is_not_connect));
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        // Stores the milliseconds still left on the activity at each tick.
        activity.remainingMillis = millisUntilFinished;
        Log.d("Logger", String.valueOf(millisUntilFinished));
    }
}
