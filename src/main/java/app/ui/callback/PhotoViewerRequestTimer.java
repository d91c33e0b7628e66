/*
 * Countdown timer that acts, when it runs out, on a request result left in
 * SnapPhotoViewerActivity. Other code sets activity.pendingAction and activity.resultCode;
 * SnapPhotoObserver sets them to "uploadPhotoRequest" and the response code. onFinish closes the
 * waiting dialog and maps the action name to a branch. On a success code it updates the adapter
 * for activity.currentPhoto and broadcasts the change. It then refreshes the buttons from the
 * photo at activity.position. onTick only logs the time left.
 */
package app.ui.callback;

import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;

import com.fennodor.outdoorexp.APP;
import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.core.activity.SnapPhotoViewerActivity;

import app.broadcast.BroadcastActions;

public class PhotoViewerRequestTimer extends CountDownTimer
{
    public final SnapPhotoViewerActivity activity;

    public PhotoViewerRequestTimer(SnapPhotoViewerActivity activity, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish()
    {
        activity.dismissWaitingDialog();

        // The action name is first mapped to an index, and an unknown name leaves -1, so no branch
        // runs. pendingAction must not be null, because a switch on a null String throws a
        // NullPointerException.
        int index = -1;
        switch (activity.pendingAction) {
        case "uploadPhotoRequest":
            index = 0;
            break;
        case "deleteUploadRequestByPidId":
            index = 1;
            break;
        case "deletePhotoSnap":
            index = 2;
            break;
        }
        switch (index) {
        case 0:
            // Stops the activity's deleteTimer, if there is one, before the result is handled;
            // branches 1 and 2 do the same.
            if (activity.deleteTimer != null) {
                activity.deleteTimer.cancel();
            }
            Log.d("ImageViewerActivity", "onComplete: 申请成功");
            // For an upload request, 2018 opens the login dialog and 1028 marks the photo with
            // state 1. 2033 shows the limit message and 1029 shows a failure text. Any other code
            // is shown as a number.
            if (activity.resultCode == 2018) {
                activity.showLoginErrorDialog();
            } else if (activity.resultCode == 1028) {
                activity.showCustomToast(APP.context.getString(R.string.e_request_exit_success));
                activity.adapter.updatePhotoState(activity.currentPhoto, 1);
                // 发广播
                Intent intent = new Intent();
                // Receivers of this action get the photo under the "PhotoSnapBean" extra and the
                // new state under "state".
                intent.setAction(BroadcastActions.ACTION_SNAP_STATE);
                intent.putExtra("PhotoSnapBean", activity.currentPhoto);
                intent.putExtra("state", 1);
                activity.sendBroadcast(intent);
                // Reads the photo at activity.position after the adapter update, so the buttons
                // show the new state. The position must be a valid index into photoSnapList.
                int state = activity.photoSnapList.get(activity.position).getPhotoState();
                activity.updateButtonState(state, activity.photoSnapList.get(activity.position).getSnapType());
            } else if (activity.resultCode == 2033) {
                activity.showCustomToast(APP.context.getString(R.string.e_exceed_limit));
            } else if (activity.resultCode == 1029) {
                activity.showCustomToast("application failed");
            } else {
                String errorCode = APP.context.getString(R.string.error_code);
                activity.showCustomToast(errorCode + ":" + activity.resultCode);
            }
            break;
        case 1:
            if (activity.deleteTimer != null) {
                activity.deleteTimer.cancel();
            }
            Log.d("ImageViewerActivity", "onComplete: 申请成功");
            if (activity.resultCode == 2018) {
                activity.showLoginErrorDialog();
            } else if (activity.resultCode == 3072) {
                activity.showCustomToast(APP.context.getString(R.string.e_request_exit_success));
                activity.adapter.updatePhotoState(activity.currentPhoto, 0);
                // 发广播
                Intent intent = new Intent();
                intent.setAction(BroadcastActions.ACTION_SNAP_STATE);
                intent.putExtra("PhotoSnapBean", activity.currentPhoto);
                intent.putExtra("state", 0);
                activity.sendBroadcast(intent);
                int state = activity.photoSnapList.get(activity.position).getPhotoState();
                activity.updateButtonState(state, activity.photoSnapList.get(activity.position).getSnapType());
            } else if (activity.resultCode == 3073) {
                activity.showCustomToast("application failed");
            } else {
                String errorCode = APP.context.getString(R.string.error_code);
                activity.showCustomToast(errorCode + ":" + activity.resultCode);
            }
            break;
        case 2:
            if (activity.deleteTimer != null) {
                activity.deleteTimer.cancel();
            }
            Log.d("ImageViewerActivity", "onComplete: 删除成功");
            if (activity.resultCode == 2018) {
                activity.showLoginErrorDialog();
            } else if (activity.resultCode == 1028) {
                activity.showCustomToast(APP.context.getString(R.string.e_delete_success));
                // The photo is removed from the adapter and the deletion is broadcast with only
                // the "PhotoSnapBean" extra.
                activity.adapter.removePhoto(activity.currentPhoto);
                // 发广播
                Intent intent = new Intent();
                intent.setAction(BroadcastActions.ACTION_DELETE_SNAP_PHOTO);
                intent.putExtra("PhotoSnapBean", activity.currentPhoto);
                activity.sendBroadcast(intent);
                // Guards against a position past the end of photoSnapList. With position 2 and a
                // list of size 2, the buttons are left unchanged.
                if (activity.photoSnapList.size() > activity.position) {
                    int state = activity.photoSnapList.get(activity.position).getPhotoState();
                    activity.updateButtonState(state, activity.photoSnapList.get(activity.position).getSnapType());
                }
            } else if (activity.resultCode == 1029) {
                activity.showCustomToast("application failed");
            } else {
                String errorCode = APP.context.getString(R.string.error_code);
                activity.showCustomToast(errorCode + ":" + activity.resultCode);
            }
            break;
        }
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        // Logs the milliseconds left at each interval given to the constructor.
        Log.d("Logger-", String.valueOf(millisUntilFinished));
    }
}
