/*
 * Reacts to the server's check of the code entered on the second registration step. onNext closes
 * the waiting dialog, then either opens RegisterStep3Activity with the step's account and password
 * or shows a dialog or toast chosen by the result code. onError closes the dialog and reports only
 * unknown-host failures. onSubscribe hands the Disposable to the activity, and onComplete does
 * nothing.
 */
package app.register;

import android.content.Intent;

import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.core.register.RegisterStep2Activity;
import com.fennodor.outdoorexp.core.register.RegisterStep3Activity;
import com.fennodor.outdoorexp.model.BaseEntity;
import com.fennodor.outdoorexp.widget.TipsDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.UnknownHostException;

/**
 * Handles the code check result on step 2.
 */
public class RegisterStep2ResultObserver implements Observer<BaseEntity> {
    public final RegisterStep2Activity activity;

    public RegisterStep2ResultObserver(RegisterStep2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Overwrites the activity's disposable, so the activity holds only the most recent
        // subscription.
        activity.disposable = d;
    }

    @Override
    public void onNext(BaseEntity resultEntity) {
        // The dialog is closed before any branch, so every code ends the wait.
        activity.dismissWaitingDialog();
        // Only 2007 advances, passing the activity's own account and password to
        // RegisterStep3Activity.
        if (resultEntity.getCode() == 2007)
        {
            Intent intent = new Intent(activity, RegisterStep3Activity.class);
            intent.putExtra("account", activity.account);
            intent.putExtra("password", activity.password);
            activity.startActivity(intent);
        } else if (resultEntity.getCode() == 2011)
        {
            // 2011 and 2012 are shown in a TipsDialog, while 2000 and 2008 are shown as toasts.
            new TipsDialog(activity, activity.getString(R.string.code_expirationed)).show();
        } else if (resultEntity.getCode() == 2012)
        {
            new TipsDialog(activity, activity.getString(R.string.more_than_limit_times)).show();
        } else if (resultEntity.getCode() == 2000)
        {
            activity.showToast(activity.getString(R.string.register_account_repeat));
        } else if (resultEntity.getCode() == 2008)
        {
            // Codes not listed here give no message once the dialog is closed.
            activity.showToast(activity.getString(R.string.L0016));
        }
    }

    @Override
    public void onError(Throwable e) {
        // Closed before the type check, so a failed request never leaves the wait dialog up,
        // whatever the error.
        activity.dismissWaitingDialog();
        // Only unknown-host errors show a message.
        if (e instanceof UnknownHostException) {
            activity.showErrorMessage(R.string.request_net_bad);
        }
    }

    @Override
    public void onComplete() {

    }
}
