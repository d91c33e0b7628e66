/*
 * Error handler for the step-one request chain. It closes the waiting dialog and shows the
 * server_connection_fail toast, and for an IllegalStateException it also calls cancelRequest on
 * the activity, which Step1SimpleErrorConsumer does not do.
 */
package app.findpassword;

import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.core.findPassword.FindPasswordStep1Activity;

import io.reactivex.functions.Consumer;

public class Step1ErrorConsumer implements Consumer<Throwable> {
    public final FindPasswordStep1Activity activity;

    public Step1ErrorConsumer(FindPasswordStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        this.activity.dismissWaitingDialog();
        this.activity.showToast(this.activity.getString(R.string.server_connection_fail));
        if (throwable instanceof IllegalStateException) {
            this.activity.cancelRequest();
        }
    }
}
