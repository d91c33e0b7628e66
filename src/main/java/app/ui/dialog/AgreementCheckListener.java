/*
 * Restyles the agree button whenever the agreement checkbox changes: ticking makes it clickable
 * with an orange background and white text, and unticking disables it with a light grey background
 * and primary-colour text.
 */
package app.ui.dialog;

import android.annotation.SuppressLint;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fennodor.outdoorexp.APP;
import com.fennodor.outdoorexp.R;

import app.shared.common.tools.FormHelper;

public class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * This is the only state kept; the dialog passed to the constructor is not stored.
     */
    public final TextView agreeButton;

    public AgreementCheckListener(AgreementDialog agreementDialog, TextView agreeButton) {
        this.agreeButton = agreeButton;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            agreeButton.setClickable(true);
            agreeButton.setBackground(APP.context.getDrawable(R.drawable.sp_orange));
            FormHelper.setTextColor(APP.context, R.color.white, agreeButton);
        } else {
            // This branch is also reached when DisagreeClickListener unticks the box, so the
            // button returns to its disabled look.
            agreeButton.setClickable(false);
            agreeButton.setBackground(APP.context.getDrawable(R.drawable.sp_lightgrey));
            FormHelper.setTextColor(APP.context, R.color.colorPrimary, agreeButton);
        }
    }
}
