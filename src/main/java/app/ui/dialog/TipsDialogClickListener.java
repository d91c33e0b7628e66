/*
 * Closes the tips dialog on click, then runs its confirm listener if one is set; with none set it
 * only dismisses.
 */
package app.ui.dialog;

import android.view.View;

import com.fennodor.outdoorexp.widget.TipsDialog;

public class TipsDialogClickListener implements View.OnClickListener{

    public final TipsDialog dialog;

    public  TipsDialogClickListener(TipsDialog dialog){
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (dialog.confirmListener != null){
            dialog.confirmListener.onConfirm();
        }
    }
}
