/*
 * Acts as a tappable send-code text view. startCountdown sets countdown to 300, marks counting,
 * disables clicks, posts SendCodeTicker on the main looper and tells the listener onCodeSend.
 * stopCountdown and reset both cancel the ticker and re-enable clicks. Only stopCountdown tells
 * the listener onCountdownEnd, and only reset restores the send text.
 */
package com.fennodor.outdoorexp.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.fennodor.outdoorexp.R;

import app.ui.dialog.SendCodeClickListener;
import app.ui.dialog.SendCodeTicker;

public class SendCodeTextView extends AppCompatTextView {
    public SendCodeListener sendCodeListener;
    public int countdown = 0;
    public boolean counting = false;
    /**
     * Bound to the main looper, so the ticker runnable runs on the UI thread.
     */
    public final Handler handler;
    public final Runnable countdownRunnable;

    public SendCodeTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setText(R.string.send_code_action_text);
        handler = new Handler(context.getMainLooper());
        countdownRunnable = new SendCodeTicker(this);
        setOnClickListener(new SendCodeClickListener(this));
    }

    public void startCountdown() {
        counting = true;
        countdown = 300;
        // Removing first keeps a single ticker chain when startCountdown is called while a
        // countdown is already running.
        handler.removeCallbacks(countdownRunnable);
        handler.post(countdownRunnable);
        setClickable(false);
        // Listener contract: startCountdown fires onCodeSend and stopCountdown fires
        // onCountdownEnd.
        if (sendCodeListener != null) {
            sendCodeListener.onCodeSend();
        }
    }

    public void stopCountdown() {
        counting = false;
        setClickable(true);
        handler.removeCallbacks(countdownRunnable);
        if (sendCodeListener != null) {
            sendCodeListener.onCountdownEnd();
        }
    }

    /**
     * Stops the ticker and shows the send text again, for a send that failed. Unlike
     * stopCountdown, no listener is told.
     */
    public void reset() {
        counting = false;
        countdown = 0;
        handler.removeCallbacks(countdownRunnable);
        setText(R.string.send_code_action_text);
        setClickable(true);
    }

    public void setSendCodeListener(SendCodeListener sendCodeListener) {
        this.sendCodeListener = sendCodeListener;
    }

    public interface SendCodeListener {
        void onCodeSend();
        void onCountdownEnd();
    }
}
