package app.register;

import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.core.register.RegisterStep1Activity;

import io.reactivex.functions.Consumer;

/**
 * Closes the waiting dialog and shows the password_error toast, whatever the error.
 */
public class RegisterStep1FailureConsumer implements Consumer<Throwable> {
    public final RegisterStep1Activity activity;

    public RegisterStep1FailureConsumer(RegisterStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        activity.dismissWaitingDialog();
        activity.showErrorMessage(R.string.password_error);
    }
}
