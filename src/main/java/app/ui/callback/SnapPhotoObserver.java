/*
 * Handles the response to the photo request that SnapPhotoViewerActivity makes for one
 * PhotoSnapBean. onNext keeps the response and copies its code, together with the action name
 * "uploadPhotoRequest", into the activity. This gives PhotoViewerRequestTimer the same result to
 * act on. onComplete handles the code itself: 1028 sets the photo's state to 1 in the adapter,
 * broadcasts it and refreshes the buttons. 2033 and 1029 show messages, and 2018 opens the login
 * dialog. onError cancels the activity's deleteTimer and closes the waiting dialog.
 */
package app.ui.callback;

import android.content.Intent;
import android.util.Log;

import com.fennodor.outdoorexp.APP;
import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.core.activity.SnapPhotoViewerActivity;
import com.fennodor.outdoorexp.entity.PhotoSnapBean;
import com.fennodor.outdoorexp.model.RequestPhotoResultBean;

import app.broadcast.BroadcastActions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.UnknownHostException;

public class SnapPhotoObserver implements Observer<RequestPhotoResultBean>
{
    public final SnapPhotoViewerActivity activity;
    public final PhotoSnapBean photoBean;
    /**
     * Set in onNext and read in onComplete. It is null if the stream completes without an item.
     */
    public RequestPhotoResultBean response;

    public SnapPhotoObserver(SnapPhotoViewerActivity activity, PhotoSnapBean photoSnapBean)
    {
        this.activity = activity;
        this.photoBean = photoSnapBean;
    }

    @Override
    public void onSubscribe( Disposable d)
    {
        // Overwrites whatever Disposable the activity held before.
        activity.disposable = d;
    }

    @Override
    public void onNext( RequestPhotoResultBean message)
    {
        this.response = message;
        // These two fields are the state that PhotoViewerRequestTimer.onFinish reads.
        // "uploadPhotoRequest" sends it into its first branch.
        activity.resultCode = message.getCode();
        activity.pendingAction = "uploadPhotoRequest";
        Log.d("ImageViewerActivity", "onNext: " + message.getCode());

    }

    @Override
    public void onError( Throwable e)
    {
        Log.d("ImageViewerActivity", "onError: error");
        if (activity.deleteTimer != null) {
            activity.deleteTimer.cancel();
        }
        e.printStackTrace();
        activity.dismissWaitingDialog();
        if (e instanceof UnknownHostException) {
            activity.showErrorMessage(R.string.e_no_netwoks_cannot_change);
        }
    }

    @Override
    public void onComplete()
    {
        Log.d("ImageViewerActivity", "onComplete: 申请成功");
        if (response.getCode() == 2018) {
            activity.showLoginErrorDialog();
        } else if (response.getCode() == 1028) {
            activity.showCustomToast(APP.context.getString(R.string.e_request_success));
            // Updates the photoBean given to the constructor, which is not necessarily
            // activity.currentPhoto, the photo the timer uses.
            activity.adapter.updatePhotoState(photoBean, 1);
            // 发广播
            Intent intent = new Intent();
            intent.setAction(BroadcastActions.ACTION_SNAP_STATE);
            intent.putExtra("PhotoSnapBean", photoBean);
            intent.putExtra("state", 1);
            activity.sendBroadcast(intent);
            // Button state comes from the photo at activity.position at completion time, which
            // need not be photoBean.
            int state = activity.photoSnapList.get(activity.position).getPhotoState();
            activity.updateButtonState(state, activity.photoSnapList.get(activity.position).getSnapType());
        } else if (response.getCode() == 2033) {
            activity.showCustomToast(APP.context.getString(R.string.e_exceed_limit));
        } else if (response.getCode() == 1029) {
            activity.showCustomToast(APP.context.getString(R.string.e_request_faile));
        } else {
            String errorCode = APP.context.getString(R.string.error_code);
            // Unknown codes appear as the error_code text, a colon and the number.
            activity.showCustomToast(errorCode + ":" + response.getCode());
        }
    }

}
