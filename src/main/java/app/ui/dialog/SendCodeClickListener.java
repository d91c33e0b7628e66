package app.ui.dialog;

import android.view.View;

import com.fennodor.outdoorexp.widget.SendCodeTextView;

import app.utils.general.common.helper.AppUtils;

public class SendCodeClickListener implements View.OnClickListener {
    public final SendCodeTextView view;

    public SendCodeClickListener(SendCodeTextView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Clicks rejected by isValidClick are ignored. Otherwise each accepted tap toggles
        // between starting and stopping.
        if (AppUtils.isValidClick(v)){
            if (this.view.counting){
                this.view.stopCountdown();
            } else {
                this.view.startCountdown();
            }
        }
    }
}
