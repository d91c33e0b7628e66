/*
 * Provides the once-per-second tick for SendCodeTextView. Each run reschedules itself on the
 * view's handler, lowers countdown and calls stopCountdown at zero or below. It then shows either
 * the remaining seconds or the default label, depending on counting.
 */
package app.ui.dialog;

import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.widget.SendCodeTextView;

public class SendCodeTicker implements Runnable{
    public final SendCodeTextView view;

    public SendCodeTicker(SendCodeTextView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Removing pending posts first keeps only one queued copy of this runnable.
        view.handler.removeCallbacks(this);
        view.handler.postDelayed(this, 1000);
        view.countdown--;
        if (view.countdown <= 0){
            view.stopCountdown();
        }
        if (view.counting){
            view.setText(String.format("%d s", view.countdown));
            view.setClickable(false);
        } else {
            view.setText(R.string.checkCode);
            view.setClickable(true);
        }
    }
}
