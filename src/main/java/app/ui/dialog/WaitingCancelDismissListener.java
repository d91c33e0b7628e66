/*
 * Dismisses the WaitingDialogCancel on any click it is attached to, logging the dismissal under
 * the WaitingDialog tag first.
 */
package app.ui.dialog;

import android.util.Log;
import android.view.View;

import com.fennodor.outdoorexp.widget.WaitingDialogCancel;

public class WaitingCancelDismissListener implements View.OnClickListener {
    public final WaitingDialogCancel dialog;

    public WaitingCancelDismissListener(WaitingDialogCancel dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Log.d("WaitingDialog", "onClick: dismiss");
        dialog.dismiss();
    }
}
