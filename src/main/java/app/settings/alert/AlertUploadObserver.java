/*
 * Handles the server's answer to uploading the user's alert settings from SettingMessageActivity.
 * onSubscribe hands the Disposable to the activity. onNext keeps the response in alertSetting and
 * shows the login error dialog for code 2018. onError reports only unknown-host failures, and
 * onComplete closes the dialog again.
 */
package app.settings.alert;

import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.core.main.message.SettingMessageActivity;
import com.fennodor.outdoorexp.model.UploadUserAlertSettingBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.UnknownHostException;

/**
 * Handles the response to uploading alert settings. Every terminal callback dismisses the waiting
 * dialog.
 */
public class AlertUploadObserver implements Observer<UploadUserAlertSettingBean> {

    public final SettingMessageActivity activity;

    /**
     * Last response seen by onNext, or null before any arrives; it stays readable after the
     * request ends.
     */
    public UploadUserAlertSettingBean alertSetting;

    public AlertUploadObserver(SettingMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Each new subscription replaces the Disposable held by the activity.
        activity.disposable = d;
    }

    @Override
    public void onNext(UploadUserAlertSettingBean response) {
        alertSetting = response;
        // The dialog is closed here and again in onComplete, so a normal run dismisses it twice.
        activity.dismissWaitingDialog();
        // Only code 2018 shows the login error dialog, because the 3085 and 3086 checks never
        // change the result. Every other code is accepted with no message.
        if (alertSetting != null && alertSetting.getCode() != 3085 && alertSetting.getCode() != 3086
                && alertSetting.getCode() == 2018) {
            activity.showLoginErrorDialog();
        }
    }

    @Override
    public void onError(Throwable e) {
        activity.dismissWaitingDialog();
        // Other errors only dismiss the dialog and show nothing.
        if (e instanceof UnknownHostException) {
            activity.showErrorMessage(R.string.network_error);
        }
    }

    @Override
    public void onComplete() {
        activity.dismissWaitingDialog();
    }
}
