package app.main.device.bind;

import com.fennodor.outdoorexp.core.main.account.addDevice.AddDeviceStep1withInputDeviceIDActivity;
import com.fennodor.outdoorexp.widget.TipsDialog;

/**
 * Confirming the dialog finishes the activity held by the observer's outer runnable.
 */
public class BindDismissListener implements TipsDialog.ConfirmListener {

        public final AddDeviceStep1withInputDeviceIDActivity.BindCheckRunnable.ResultObserver owner;

        public BindDismissListener(AddDeviceStep1withInputDeviceIDActivity.BindCheckRunnable.ResultObserver owner) {
            this.owner = owner;
        }

        @Override
        public void onConfirm() {
            owner.outer.activity.finish();
        }

    }
