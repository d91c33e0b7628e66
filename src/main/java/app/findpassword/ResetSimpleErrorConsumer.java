/*
 * Basic error handler for ResetPasswordActivity requests: for any Throwable it closes the waiting
 * dialog and shows the server_connection_fail toast, without the cancelRequest step that
 * ResetErrorConsumer adds.
 */
package app.findpassword;

import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.core.findPassword.ResetPasswordActivity;

import io.reactivex.functions.Consumer;

public class ResetSimpleErrorConsumer implements Consumer<Throwable> {
    public final ResetPasswordActivity activity;

    public ResetSimpleErrorConsumer(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        this.activity.dismissWaitingDialog();
        this.activity.showToast(this.activity.getString(R.string.server_connection_fail));
    }
}
