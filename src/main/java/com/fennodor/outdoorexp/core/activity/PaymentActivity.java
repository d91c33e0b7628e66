/*
 * Reads the camera id and type from the launching intent and asks Billing whether the plan is
 * bought. Because Billing always answers false, onCreate always builds and shows the dialog. The
 * dialog's only way out is its positive button, handled by PaymentDialogFinishListener.
 */
package com.fennodor.outdoorexp.core.activity;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.base.BaseActivity;

import app.ui.callback.PaymentDialogFinishListener;

/**
 * The plan payment of a camera ("deviceID"; "type" 0 after adding it, 1 from its card) or of the
 * account (type 2). The app holds no purchase call: the billing answer is always "not purchased",
 * shown in a dialog that closes the screen.
 */
public class PaymentActivity extends BaseActivity {
    public String deviceId;
    public int type;
    public AlertDialog paymentDialog;

    /**
     * Billing stand-in: nothing in the app can buy a plan, so no plan is ever purchased.
     */
    public static final class Billing {
        public static boolean isPurchased(String deviceId, int type) {
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceId = getIntent().getStringExtra("deviceID");
        // A missing type extra falls back to 0, the after-adding case.
        type = getIntent().getIntExtra("type", 0);
        if (!Billing.isPurchased(deviceId, type)) {
            // The dialog is not cancelable, so back or a tap outside cannot dismiss it. Leaving
            // goes through the listener on the OK button.
            paymentDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.payment_title)
                    .setMessage(R.string.payment_not_purchased)
                    .setPositiveButton(R.string.payment_ok, new PaymentDialogFinishListener(this))
                    .setCancelable(false).create();
            paymentDialog.show();
        }
    }
}
