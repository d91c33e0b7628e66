/*
 * Handles the send-verification-code response on FindPasswordStep2Activity. Code 2002 returns at
 * once and leaves sendCodeTextView as it is, code 2004 shows a dialog, and other codes reset
 * sendCodeTextView and show a toast. An error closes the waiting dialog and resets
 * sendCodeTextView.
 */
package app.findpassword;

import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.core.findPassword.FindPasswordStep2Activity;
import com.fennodor.outdoorexp.model.BaseEntity;
import com.fennodor.outdoorexp.widget.TipsDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.UnknownHostException;

public class Step2SendCodeObserver implements Observer<BaseEntity> {

    public final FindPasswordStep2Activity activity;

    public Step2SendCodeObserver(FindPasswordStep2Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onSubscribe(Disposable d) {
        this.activity.disposable = d;
    }

    /**
     * Unlike onError, no branch here closes the waiting dialog.
     */
    @Override
    public void onNext(BaseEntity baseEntity) {
        if (baseEntity.getCode() == 2002) {
            return;
        }
        if (baseEntity.getCode() == 2003) {
            this.activity.sendCodeTextView.reset();
            this.activity.showToast(this.activity.getString(R.string.user_name_not_correct));
        } else if (baseEntity.getCode() == 2004) {
            // Code 2004 leaves sendCodeTextView untouched, unlike the 2003 branch and the fallback
            // branch.
            new TipsDialog(this.activity, this.activity.getString(R.string.password_format_not_correct)).show();
        } else {
            this.activity.sendCodeTextView.reset();
            this.activity.showToast(this.activity.getString(R.string.VerifyCodeFail) + ":" + baseEntity.getCode());
        }
    }

    @Override
    public void onError(Throwable e) {
        this.activity.dismissWaitingDialog();
        // sendCodeTextView is reset for any Throwable, and only UnknownHostException also shows
        // NetWorkFail.
        this.activity.sendCodeTextView.reset();
        if (e instanceof UnknownHostException) {
            this.activity.showErrorMessage(R.string.NetWorkFail);
        }
    }

    @Override
    public void onComplete() {

    }
}
