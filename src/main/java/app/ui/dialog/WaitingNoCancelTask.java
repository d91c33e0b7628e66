/*
 * A Runnable that closes the WaitingNoCancelDialog and then passes the stored messageId to the
 * error callback, so the message is shown after the dialog is gone.
 */
package app.ui.dialog;

import com.fennodor.outdoorexp.widget.WaitingNoCancelDialog;

public class WaitingNoCancelTask implements Runnable{
    public final WaitingNoCancelDialog dialog;
    public final WaitingNoCancelDialog.ErrorMessageListener callback;
    public final int messageId;

    public WaitingNoCancelTask(WaitingNoCancelDialog dialog, WaitingNoCancelDialog.ErrorMessageListener callback, int messageId) {
        this.dialog = dialog;
        this.callback = callback;
        this.messageId = messageId;
    }

    @Override
    public void run() {
        dialog.dismiss();
        callback.showErrorMessage(messageId);
    }
}
