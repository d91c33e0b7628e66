package app.ui.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

public class DisagreeClickListener implements View.OnClickListener {
    public final AgreementDialog dialog;
    public final CheckBox cb;
    public final TextView tv;

    public DisagreeClickListener(AgreementDialog agreementDialog, CheckBox cb, TextView tv) {
        this.dialog = agreementDialog;
        this.cb = cb;
        this.tv = tv;
    }

    @Override
    public void onClick(View v) {
        // Unticking fires AgreementCheckListener only if the box was ticked. The explicit
        // setClickable covers the already-unticked case.
        dialog.cancel();
        cb.setChecked(false);
        tv.setClickable(false);
    }
}
