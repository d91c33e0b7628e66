/*
 * Wraps a click listener so that clicks arriving within intervalMillis of the last accepted click
 * are dropped and reported to an optional callback instead.
 */
package app.ui.share;

import android.view.View;

public class DebounceClickListener implements View.OnClickListener {
    static public interface ThrottleCallback {
        void onTooFast();
    }

    public View.OnClickListener listener;
    public ThrottleCallback callback;
    public long lastClickTime;
    public long intervalMillis;

    public DebounceClickListener(View.OnClickListener listener, ThrottleCallback callback, long intervalMillis) {
        this.listener = listener;
        this.callback = callback;
        this.intervalMillis = intervalMillis;
    }

    @Override
    public void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastClickTime < intervalMillis) {
            if (callback != null) callback.onTooFast();
        } else {
            listener.onClick(v);
            // Stamped after the wrapped listener returns, so the interval counts from the end of
            // its handler; lastClickTime starts at 0, so the first click always passes.
            lastClickTime = System.currentTimeMillis();
        }
    }
}
