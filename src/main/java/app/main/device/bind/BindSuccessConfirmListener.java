/*
 * Runs when the user confirms the dialog and reaches the add-device activity through
 * owner.outer.activity.
 */
package app.main.device.bind;

import android.content.Intent;

import com.fennodor.outdoorexp.core.main.account.addDevice.AddDeviceStep1withInputDeviceIDActivity;
import com.fennodor.outdoorexp.core.main.account.addDevice.AddDeviceStep2SelectPlanActivity;
import com.fennodor.outdoorexp.widget.TipsDialog;

/**
 * Confirming the dialog opens the plan step for the new camera and finishes the activity held by
 * the observer's outer runnable.
 */
public class BindSuccessConfirmListener implements TipsDialog.ConfirmListener {

        public final AddDeviceStep1withInputDeviceIDActivity.BindCheckRunnable.ResultObserver owner;

        public BindSuccessConfirmListener(AddDeviceStep1withInputDeviceIDActivity.BindCheckRunnable.ResultObserver owner) {
            this.owner = owner;
        }

        @Override
        public void onConfirm() {
            // A new camera goes on to step 2, choosing its plan
            Intent intent = new Intent(owner.outer.activity, AddDeviceStep2SelectPlanActivity.class);
            // The ID is read from the input field at confirm time, so it is whatever the field
            // holds when the user confirms.
            intent.putExtra("deviceID", owner.outer.activity.editTextDeviceID.getText().toString());
            owner.outer.activity.startActivity(intent);
            // Finishing after startActivity removes step 1 from the back stack, so Back from the
            // plan step does not return to ID entry.
            owner.outer.activity.finish();
        }

    }
