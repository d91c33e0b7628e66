/*
 * Turns the final BaseEntity of the step-one registration flow into UI on RegisterStep1Activity.
 * The result becomes a dialog, an error message, a toast or a move to RegisterStep2Activity. The
 * waiting dialog is closed first on every result and every error.
 */
package app.register;

import android.content.Intent;

import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.core.register.RegisterStep1Activity;
import com.fennodor.outdoorexp.core.register.RegisterStep2Activity;
import com.fennodor.outdoorexp.model.BaseEntity;
import com.fennodor.outdoorexp.widget.TipsDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.UnknownHostException;

public class RegisterAccountObserver implements Observer<BaseEntity> {
    public final RegisterStep1Activity activity;
    public final String account;
    public final String password;

    public RegisterAccountObserver(RegisterStep1Activity activity, String account, String password) {
        this.activity = activity;
        this.account = account;
        this.password = password;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The activity keeps this Disposable; a new subscription replaces the previous one.
        this.activity.disposable = d;
    }

    @Override
    public void onNext(BaseEntity resultEntity) {
        activity.dismissWaitingDialog();
        if (resultEntity.getCode() == 2000)
        {
            new TipsDialog(activity, activity.getString(R.string.register_account_repeat)).show();
        } else if (resultEntity.getCode() == 2002)
        {
            // Code 2002 opens step two and passes the entered account and password as the extras
            // "account" and "password".
            Intent intent = new Intent(activity, RegisterStep2Activity.class);
            intent.putExtra("account", account);
            intent.putExtra("password", password);
            activity.startActivity(intent);
        } else if (resultEntity.getCode() == 2003)
        {
            activity.showErrorMessage(R.string.register_account_send_code);
        } else if (resultEntity.getCode() == 2004)
        {
            new TipsDialog(activity, activity.getString(R.string.send_fail)).show();
        } else {
            // Any other code shows the error_5001 text, a colon and the code; for example, code
            // 2005 gives that text followed by ":2005".
            activity.showToast(activity.getString(R.string.error_5001) + ":" + resultEntity.getCode());
        }
    }

    @Override
    public void onError(Throwable e) {
        activity.dismissWaitingDialog();
        // Only an UnknownHostException shows a message; any other error just closes the waiting
        // dialog.
        if (e instanceof UnknownHostException) {
            activity.showErrorMessage(R.string.request_net_bad);
        }
    }

    @Override
    public void onComplete() {

    }
}
