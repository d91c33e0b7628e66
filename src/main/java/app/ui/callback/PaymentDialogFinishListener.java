/*
 * Dialog button listener that finishes PaymentActivity whichever button is pressed, since `which`
 * is ignored.
 */
package app.ui.callback;

import android.content.DialogInterface;

import com.fennodor.outdoorexp.core.activity.PaymentActivity;

public class PaymentDialogFinishListener implements DialogInterface.OnClickListener
{
    public final PaymentActivity activity;

    public PaymentDialogFinishListener(PaymentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.finish();
    }
}
