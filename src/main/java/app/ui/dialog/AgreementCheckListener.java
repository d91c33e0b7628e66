package app.ui.dialog;

import android.annotation.SuppressLint;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fennodor.outdoorexp.APP;
import com.fennodor.outdoorexp.R;

import app.shared.common.tools.LogHelper;

public class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final TextView textView;

    public AgreementCheckListener(AgreementDialog agreementDialog, TextView tv) {
        this.textView = tv;
    }

    /**
     * Ticking the box enables the agree button (orange, white text). Unticking disables it (light
     * grey, primary-colour text).
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Only changes of the checked state reach here, so the button's starting look must come
        // from the layout.
        if (b) {
            textView.setClickable(true);
            textView.setBackground(APP.context.getDrawable(R.drawable.sp_orange));
            LogHelper.setTextColor(APP.context, R.color.white, textView);
        } else {
            textView.setClickable(false);
            textView.setBackground(APP.context.getDrawable(R.drawable.sp_lightgrey));
            LogHelper.setTextColor(APP.context, R.color.colorPrimary, textView);
        }
    }
}
