/*
 * Handles the reply to an alert settings request for a SettingMessageActivity. On code 3087 it
 * parses the alerts JSON text into an AlertBean with Gson, applies it to the screen through
 * applyAlerts, and copies its nine flags into the activity's alertValues map under fixed keys.
 * Code 2018 shows the login error dialog. The waiting dialog is dismissed on a reply, an error and
 * completion alike.
 */
package app.settings.alert;

import com.google.gson.Gson;
import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.core.main.message.SettingMessageActivity;
import com.fennodor.outdoorexp.entity.AlertBean;
import com.fennodor.outdoorexp.model.UploadUserAlertSettingBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.UnknownHostException;

public class AlertConfigObserver implements Observer<UploadUserAlertSettingBean> {

    public final SettingMessageActivity activity;

    /**
     * Last reply received, kept on the observer after onNext.
     */
    public UploadUserAlertSettingBean alertSetting;

    public AlertConfigObserver(SettingMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Stored on the activity, replacing any disposable it held before.
        activity.disposable = d;
    }

    @Override
    public void onNext(UploadUserAlertSettingBean response) {
        alertSetting = response;
        activity.dismissWaitingDialog();
        // A null reply, or any code other than 3087 and 2018, only closes the dialog.
        if (alertSetting != null) {
            if (alertSetting.getCode() == 3087) {
                Gson gson = new Gson();
                AlertBean bean = gson.fromJson(alertSetting.getContent().getAlerts(), AlertBean.class);
                // A null bean from Gson leaves both the screen and alertValues unchanged.
                if (bean != null) {
                    SettingMessageActivity.applyAlerts(activity, bean);

                    // Each put replaces the previous value under its key, and code reading these
                    // flags must use these exact key strings.
                    activity.alertValues.put("onlineAlert", bean.getOnlineAlert());
                    activity.alertValues.put("photoThumbUploadAlert", bean.getPhotoThumbUploadAlert());
                    activity.alertValues.put("videoThumbUploadAlert", bean.getVideoThumbUploadAlert());
                    activity.alertValues.put("hdPhotoUploadAlert", bean.getHdPhotoUploadAlert());
                    activity.alertValues.put("photoDeletedAlert", bean.getPhotoDeletedAlert());
                    activity.alertValues.put("sdFormattedAlert", bean.getSdFormattedAlert());
                    activity.alertValues.put("resetAlert", bean.getResetAlert());
                    activity.alertValues.put("firmwareUpgradedAlert", bean.getFirmwareUpgradedAlert());
                    activity.alertValues.put("originalNotExistAlert", bean.getOriginalNotExistAlert());
                }
            } else if (alertSetting.getCode() == 2018) {
                activity.showLoginErrorDialog();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        activity.dismissWaitingDialog();
        // Only unknown-host errors show a message; other errors just close the dialog.
        if (e instanceof UnknownHostException) {
            activity.showErrorMessage(R.string.network_error);
        }
    }

    @Override
    public void onComplete() {
        activity.dismissWaitingDialog();
    }
}
