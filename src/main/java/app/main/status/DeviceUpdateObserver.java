/*
 * Observes the request that asks a device to update and maps the server's answer onto the device
 * list. The fragment is given the subscription, and the last response is kept until completion.
 * onComplete closes the waiting dialog, records the device's update status and redraws the list.
 * Every UI call goes through owner.fragment.
 */
package app.main.status;

import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.core.main.fragment.MyDeviceFragment;
import com.fennodor.outdoorexp.entity.DeviceStausBean;
import com.fennodor.outdoorexp.model.BaseEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.UnknownHostException;

public class DeviceUpdateObserver implements Observer<BaseEntity> {

        public final MyDeviceFragment.DeviceListAdapter owner;
        public final DeviceStausBean device;
        public BaseEntity result;

        public DeviceUpdateObserver(MyDeviceFragment.DeviceListAdapter owner, DeviceStausBean device) {
            this.owner = owner;
            this.device = device;
        }

        @Override
        public void onSubscribe(Disposable d) {
            owner.fragment.disposable = d;
        }

        @Override
        public void onNext(BaseEntity response) {
            // Only the last response is kept; onComplete reads it, so a response must have arrived
            // before completion.
            result = response;
        }

        @Override
        public void onError(Throwable e) {
            // On error the dialog closes at once. Only an unknown host shows a message; other
            // errors close it silently, and the status and list stay as they were.
            owner.fragment.dismissWaitingDialog();
            if (e instanceof UnknownHostException) {
                owner.fragment.showErrorMessage(R.string.network_not_good);
            }
        }

        @Override
        public void onComplete() {
            if (result.getCode() == 2018) {
                owner.fragment.dismissWaitingDialog();
                owner.fragment.showLoginErrorDialog();
            } else if (result.getCode() == 3056) {
                // Code 3056 sets the status to 0. Codes 3057 and 3058 both set it to 2 and differ
                // only in the message shown.
                owner.fragment.dismissWaitingDialogDelayed(R.string.ota_update_not_nessasery);
                device.setUpdateVersionStatus(0);
            } else if (result.getCode() == 3057) {
                owner.fragment.dismissWaitingDialogDelayed(R.string.update_success);
                device.setUpdateVersionStatus(2);
            } else if (result.getCode() == 3058) {
                owner.fragment.dismissWaitingDialogDelayed(R.string.ota_update_fail_please_retry);
                device.setUpdateVersionStatus(2);

            } else {
                owner.fragment.dismissWaitingDialog();
                // An unknown code is appended after a colon to the request-error text; e.g. code
                // 5000 shows that text followed by ":5000".
                owner.fragment.showToast(owner.fragment.getString(R.string.request_err) + ":" + result.getCode());
            }
            // Runs for every code, including the login error and unknown codes, where the device
            // was not changed.
            owner.fragment.adapter.notifyDataSetChanged();
        }


    }
