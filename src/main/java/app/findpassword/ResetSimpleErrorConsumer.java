package app.findpassword;

import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.core.findPassword.ResetPasswordActivity;

import h.a.n.b;

public class ResetSimpleErrorConsumer implements b<Throwable> {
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
