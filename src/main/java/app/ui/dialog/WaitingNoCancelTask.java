package app.ui.dialog;

import com.fennodor.outdoorexp.widget.WaitingNoCancelDialog;

public class WaitingNoCancelTask implements Runnable{
    public final WaitingNoCancelDialog dialog;
    public final WaitingNoCancelDialog.ErrorMessageListener callback;
    public final int value;

    public WaitingNoCancelTask(WaitingNoCancelDialog dialog, WaitingNoCancelDialog.ErrorMessageListener callback, int value) {
        this.dialog = dialog;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public void run() {
        dialog.dismiss();
        callback.showErrorMessage(value);
    }
}
