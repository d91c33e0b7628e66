/*
 * Handles the reset-password submit response on ResetPasswordActivity. The subscription is stored
 * in the activity's disposable field so the activity can dispose it, and every response first
 * closes the waiting dialog. The result code decides what follows: 2002 opens
 * FindPasswordStep2Activity with the account and password, the other known codes show a dialog or
 * a toast, and an unknown code shows the VerifyCodeFail text with the code appended.
 */
package app.findpassword;

import android.content.Intent;

import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.core.findPassword.FindPasswordStep2Activity;
import com.fennodor.outdoorexp.core.findPassword.ResetPasswordActivity;
import com.fennodor.outdoorexp.model.BaseEntity;
import com.fennodor.outdoorexp.widget.TipsDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.UnknownHostException;

public class ResetSubmitObserver implements Observer<BaseEntity> {
    public final ResetPasswordActivity activity;
    public final String account;
    public final String password;

    public ResetSubmitObserver(ResetPasswordActivity activity, String account, String password) {
        this.activity = activity;
        this.account = account;
        this.password = password;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Each new subscription replaces the one stored before it in the activity.
        this.activity.disposable = d;
    }

    @Override
    public void onNext(BaseEntity baseEntity) {
        this.activity.dismissWaitingDialog();
        // Returns early, so the code chain below never runs for 2001.
        if (baseEntity.getCode() == 2001) {
            new TipsDialog(this.activity, "This account is not registered").show();
            return;
        }
        if (baseEntity.getCode() == 2002) {
            Intent intent = new Intent(this.activity, FindPasswordStep2Activity.class);
            intent.putExtra("account", this.account);
            intent.putExtra("password", this.password);
            this.activity.startActivityForResult(intent, 0);
        } else if (baseEntity.getCode() == 2003) {
            this.activity.showToast(this.activity.getString(R.string.reset_user_name_not_correct));
        } else if (baseEntity.getCode() == 2004) {
            new TipsDialog(this.activity, this.activity.getString(R.string.password_format_not_correct)).show();
        } else {
            // For example, code 5000 shows the VerifyCodeFail text followed by ":5000".
            this.activity.showToast(this.activity.getString(R.string.VerifyCodeFail) + ":" + baseEntity.getCode());
        }
    }

    @Override
    public void onError(Throwable e) {
        this.activity.dismissWaitingDialog();
        // Only UnknownHostException shows a message; any other error just closes the dialog.
        if (e instanceof UnknownHostException) {
            this.activity.showErrorMessage(R.string.NetWorkFail);
        }
    }

    @Override
    public void onComplete() {

    }
}
