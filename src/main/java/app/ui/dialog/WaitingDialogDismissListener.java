/*
 * A click handler that logs and then dismisses the WaitingDialog it was built with; it ignores
 * which view was clicked.
 */
package app.ui.dialog;

import android.util.Log;
import android.view.View;

import com.fennodor.outdoorexp.widget.WaitingDialog;

public class WaitingDialogDismissListener implements View.OnClickListener {
    public final WaitingDialog dialog;

    public WaitingDialogDismissListener(WaitingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Log.d("WaitingDialog", "onClick: dismiss");
        dialog.dismiss();
    }
}
