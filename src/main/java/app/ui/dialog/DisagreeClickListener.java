/*
 * Closes the agreement dialog on a disagree tap and resets the form: the checkbox is unticked and
 * the agree button disabled, without calling onNotAgreed.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

public class DisagreeClickListener implements View.OnClickListener {
    public final AgreementDialog dialog;
    public final CheckBox checkBox;
    public final TextView agreeButton;

    public DisagreeClickListener(AgreementDialog agreementDialog, CheckBox checkBox, TextView agreeButton) {
        this.dialog = agreementDialog;
        this.checkBox = checkBox;
        this.agreeButton = agreeButton;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        // Only a real change of state fires AgreementCheckListener, which then restores the grey
        // style.
        checkBox.setChecked(false);
        agreeButton.setClickable(false);
    }
}
