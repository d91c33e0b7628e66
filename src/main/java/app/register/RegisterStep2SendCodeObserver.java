/*
 * Reacts to the server's answer when the second registration step asks for a verification code to
 * be sent. onNext picks the reaction from the result code and resets the activity's
 * sendCodeTextView for 2003 and for unlisted codes. onError closes the waiting dialog and reports
 * only unknown-host failures. onSubscribe hands the Disposable to the activity, and onComplete
 * does nothing.
 */
package app.register;

import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.core.register.RegisterStep2Activity;
import com.fennodor.outdoorexp.model.BaseEntity;
import com.fennodor.outdoorexp.widget.TipsDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.UnknownHostException;

/**
 * Handles the send-code result on step 2.
 */
public class RegisterStep2SendCodeObserver implements Observer<BaseEntity> {
    public final RegisterStep2Activity activity;

    public RegisterStep2SendCodeObserver(RegisterStep2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Writes the same activity field as RegisterStep2ResultObserver, so the send and check
        // requests share one disposable slot.
        activity.disposable = d;
    }

    @Override
    public void onNext(BaseEntity resultEntity) {
        // 2002 does nothing and leaves sendCodeTextView as it is. 2003 and unlisted codes reset
        // it. 2004 shows a dialog without resetting it.
        if (resultEntity.getCode() == 2002)
        {
        } else if (resultEntity.getCode() == 2003)
        {
            activity.sendCodeTextView.reset();
            activity.showToast(activity.getString(R.string.register_account_send_code));
        } else if (resultEntity.getCode() == 2004)
        {
            new TipsDialog(activity, activity.getString(R.string.send_fail)).show();
        } else {
            activity.sendCodeTextView.reset();
            // Unlisted codes show the error_5001 text followed by the code; for example, code 4001
            // gives that text plus ":4001".
            activity.showToast(activity.getString(R.string.error_5001) + ":" + resultEntity.getCode());
        }
    }

    @Override
    public void onError(Throwable e) {
        // Only unknown-host errors show a message.
        activity.dismissWaitingDialog();
        if (e instanceof UnknownHostException) {
            activity.showErrorMessage(R.string.request_net_bad);
        }
    }

    @Override
    public void onComplete() {

    }
}
