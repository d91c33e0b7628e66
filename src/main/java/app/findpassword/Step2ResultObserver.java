/*
 * Handles the password-update response on FindPasswordStep2Activity. On success it removes the
 * saved password from prefs when the stored email equals this account, sends
 * ACTION_UPDATE_LOGIN_ACCOUNT, and opens FindPasswordStep3Activity with the account and password.
 * Codes 2011 and 2012 show a dialog, 2015 shows an error message, and any other code only closes
 * the waiting dialog.
 */
package app.findpassword;

import android.content.Intent;

import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.core.findPassword.FindPasswordStep2Activity;
import com.fennodor.outdoorexp.core.findPassword.FindPasswordStep3Activity;
import com.fennodor.outdoorexp.model.BaseEntity;
import com.fennodor.outdoorexp.widget.TipsDialog;

import app.broadcast.BroadcastActions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.UnknownHostException;

public class Step2ResultObserver implements Observer<BaseEntity> {

    public final FindPasswordStep2Activity activity;

    public Step2ResultObserver(FindPasswordStep2Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onSubscribe(Disposable d) {
        // Each new subscription replaces the one stored before it in the activity.
        this.activity.disposable = d;
    }

    @Override
    public void onNext(BaseEntity baseEntity) {
        this.activity.dismissWaitingDialog();
        if (baseEntity.getCode() == 3044) { //更新密码成功
            // A missing email reads as an empty string, so the saved password is removed only when
            // the stored email equals this account.
            String realAccount = this.activity.prefs.getString("email", "");
            if (this.activity.account.equals(realAccount)) {
                this.activity.prefsEditor.remove("password");
                // SharedPreferences commit writes synchronously, so the removal is saved before
                // the broadcast below is sent.
                this.activity.prefsEditor.commit();
            }
            this.activity.sendBroadcast(new Intent(BroadcastActions.ACTION_UPDATE_LOGIN_ACCOUNT));
            Intent intent = new Intent(this.activity, FindPasswordStep3Activity.class);
            intent.putExtra("account", this.activity.account);
            intent.putExtra("password", this.activity.password);
            this.activity.startActivityForResult(intent, 0);

        } else if (baseEntity.getCode() == 2011) {
            new TipsDialog(this.activity, this.activity.getString(R.string.this_user_is_not_exist)).show();

        } else if (baseEntity.getCode() == 2012) {
            new TipsDialog(this.activity, this.activity.getString(R.string.verify_code_is_wrong)).show();

        } else if (baseEntity.getCode() == 2015) {
            // Any code not handled above gets no message at all, only the dialog closing above.
            this.activity.showErrorMessage(R.string.VerifyCodeExpired);
        }

    }

    @Override
    public void onError(Throwable e) {
        this.activity.dismissWaitingDialog();
        // An unknown host shows NetWorkFail, and every other failure shows http_network_failed.
        if (e instanceof UnknownHostException) {
            this.activity.showErrorMessage(R.string.NetWorkFail);
        } else {
            this.activity.showErrorMessage(R.string.http_network_failed);
        }
    }

    @Override
    public void onComplete() {

    }

}
