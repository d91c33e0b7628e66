/*
 * Handles the result of a device-bind request for the add-device screen. onNext only stores the
 * response, and onComplete then branches on its code. Most branches dismiss the activity's waiting
 * dialog and show a tips dialog, a toast or a login-error dialog. Code 2025 instead starts the
 * activity's polling through its handler and bindCheckRunnable. onError dismisses the waiting
 * dialog and reports only unknown-host failures. The activity must expose the dialogs, handler,
 * runnable and fields that this observer sets.
 */
package app.main.device.bind;

import android.content.Intent;
import android.os.SystemClock;

import com.fennodor.outdoorexp.APP;
import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.core.main.account.addDevice.AddDeviceStep1withInputDeviceIDActivity;
import com.fennodor.outdoorexp.model.BindResultBean;
import com.fennodor.outdoorexp.widget.TipsDialog;

import app.broadcast.BroadcastActions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.UnknownHostException;

public class DeviceBindObserver implements Observer<BindResultBean> {

        public final AddDeviceStep1withInputDeviceIDActivity activity;
        /**
         * Carries the response from onNext to onComplete, where the branching happens.
         */
        public BindResultBean bindResult;

        public DeviceBindObserver(AddDeviceStep1withInputDeviceIDActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSubscribe(Disposable d) {
            activity.bindDisposable = d;
        }

        @Override
        public void onNext(BindResultBean bindResultBean) {
            this.bindResult = bindResultBean;
        }

        @Override
        public void onError(Throwable e) {
            activity.waitingDialogCancel.dismiss();
            if (e instanceof UnknownHostException) {
                activity.showErrorMessage(R.string.network_not_good);
            }
        }

        @Override
        public void onComplete() {
            // For this code the activity also broadcasts ACTION_UPDATE_DEVICE, and it closes
            // itself once the user confirms the tips dialog.
            if (bindResult.getCode() == 1031) {
                activity.waitingDialogCancel.dismiss();
                activity.sendBroadcast(new Intent(BroadcastActions.ACTION_UPDATE_DEVICE));
                TipsDialog dialog = new TipsDialog(activity, APP.context.getString(R.string.this_device_already_bind_with_yourself));
                dialog.confirmListener = new TipsDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        activity.finish();
                    }
                };
                dialog.show();
            } else if (bindResult.getCode() == 3074) {
                activity.waitingDialogCancel.dismiss();
                activity.showToast(APP.context.getString(R.string.bind_fail_qrcode));
            } else if (bindResult.getCode() == 2018) {
                activity.waitingDialogCancel.dismiss();
                activity.showLoginErrorDialog();
            } else if (bindResult.getCode() == 2023) {
                activity.waitingDialogCancel.dismiss();
                activity.showToast(activity.getString(R.string.unexcept_err));
            } else if (bindResult.getCode() == 2025) {
                // keep polling the bind state from now on
                activity.pollingDialog.show();
                activity.checkingBind = true;
                // elapsedRealtime counts from boot and does not jump when the wall clock is
                // changed.
                activity.bindStartTime = SystemClock.elapsedRealtime();
                // Removing any queued run first means a repeated 2025 result leaves one pending
                // bindCheckRunnable, not two.
                activity.handler.removeCallbacks(activity.bindCheckRunnable);
                activity.handler.post(activity.bindCheckRunnable);
            } else {
                activity.waitingDialogCancel.dismiss();
                // Any other code appends its number to the server error text, e.g. 500 shows that
                // text followed by 500.
                activity.showToast(activity.getString(R.string.server_err) + bindResult.getCode());
            }

        }


    }
