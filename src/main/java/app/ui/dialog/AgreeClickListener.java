/*
 * Handles taps on the agree button: with the checkbox ticked it reports agreement and closes the
 * dialog; otherwise it reports refusal and leaves the dialog showing.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.CheckBox;

public class AgreeClickListener implements View.OnClickListener {
    public final AgreementDialog dialog;
    public final CheckBox checkBox;

    public AgreeClickListener(AgreementDialog agreementDialog, CheckBox checkBox) {
        this.dialog = agreementDialog;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View view) {
        if (checkBox.isChecked()) {
            dialog.onAgreed();
            dialog.cancel();
        } else {
            dialog.onNotAgreed();
        }
    }
}
