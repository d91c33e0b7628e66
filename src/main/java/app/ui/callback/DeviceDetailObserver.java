/*
 * Handles the response to an RxJava request started from DeviceDetailActivity. onSubscribe gives
 * the Disposable to the activity, and onNext closes the waiting dialog and keeps the response.
 * onComplete then turns the response code into a dialog, a message or an update status. onError
 * closes the dialog and shows a message only for UnknownHostException.
 */
package app.ui.callback;

import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.core.activity.DeviceDetailActivity;
import com.fennodor.outdoorexp.model.BaseEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.UnknownHostException;

public class DeviceDetailObserver implements Observer<BaseEntity>
{

    public final DeviceDetailActivity activity;

    public BaseEntity entity;

    public DeviceDetailObserver(DeviceDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable e)
    {
        activity.dismissWaitingDialog();
        if (e instanceof UnknownHostException) {
            activity.showErrorMessage(R.string.e_no_netwoks_cannot_change);
        }
    }

    @Override
    public void onComplete()
    {
        // Needs onNext to have stored entity first. A stream that completes without an item leaves
        // entity null here.
        if (entity.getCode() == 2018) {
            activity.showLoginErrorDialog();
        } else if (entity.getCode() == 3056) {
            activity.showErrorMessage(R.string.e_umm_version_select_error);
            // Code 3056 sets the activity's update status to 0. Codes 3057 and 3058 both set it to
            // 2.
            DeviceDetailActivity.updateUpdateStatus(activity, 0);
        } else if (entity.getCode() == 3057) {
            activity.showErrorMessage(R.string.e_umm_version_doing);
            DeviceDetailActivity.updateUpdateStatus(activity, 2);
        } else if (entity.getCode() == 3058) {
            activity.showErrorMessage(R.string.e_an_version_doing);
            DeviceDetailActivity.updateUpdateStatus(activity, 2);
        } else {
            // Any other code is shown as a toast of the error_code text, a colon and the number,
            // so code 500 gives "<error_code>:500".
            String errorCode = activity.getString(R.string.error_code);
            activity.showToast(errorCode + ":" + entity.getCode());
        }
    }

    @Override
    public void onSubscribe(Disposable d)
    {
        activity.disposable = d;
    }

    @Override
    public void onNext(BaseEntity baseEntity)
    {
        activity.dismissWaitingDialog();
        this.entity = baseEntity;
    }
}
