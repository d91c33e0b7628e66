/*
 * Binds a device to the logged-in user, using an ID that is typed in or read from a QR code. A
 * text watcher makes the confirm button clickable only while the ID field is non-empty. The
 * button, or a scan result returned to onActivityResult, calls bindDevice, which shows the
 * cancellable waiting dialog and sends one bindDevice request to DeviceBindObserver. A separate
 * polling runnable repeats the request every five seconds while checkingBind is true and less than
 * ten minutes have passed since bindStartTime; it stops on any final result code. The polling
 * fields are shared by that runnable, stopBindCheck, the waiting dialog's dismiss listener and
 * onDestroy.
 */
package com.fennodor.outdoorexp.core.main.account.addDevice;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fennodor.outdoorexp.APP;
import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.base.BaseActivity;
import com.fennodor.outdoorexp.model.BindResultBean;
import com.fennodor.outdoorexp.tools.qr_codescan.ZxingScanActivity;
import com.fennodor.outdoorexp.widget.TipsDialog;
import com.fennodor.outdoorexp.widget.WaitingDialog;
import com.fennodor.outdoorexp.widget.WaitingDialogCancel;

import app.broadcast.BroadcastActions;
import app.net.ApiProvider;
import app.session.UserSession;
import app.main.device.bind.BindSuccessConfirmListener;
import app.main.device.bind.DeviceBindObserver;
import app.utils.general.common.helper.AppUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.UnknownHostException;

public class AddDeviceStep1withInputDeviceIDActivity extends BaseActivity {

    /**
     * The confirm button; it starts unclickable and then follows whether the ID field is empty.
     */
    @BindView(R.id.btn_compat)
    public AppCompatButton compatButton;
    /**
     * A label whose colour marks the enabled or disabled state and turns green on any polling
     * response.
     */
    @BindView(R.id.add_deviceInfor)
    public TextView add_deviceInfor;
    @BindView(R.id.et_deviceId)
    public EditText editTextDeviceID;
    /**
     * Both dialogs are dismissed together on each final polling result, but only
     * waitingDialogCancel carries the listener that cancels polling.
     */
    public WaitingDialog pollingDialog;
    public WaitingDialogCancel waitingDialogCancel;
    /**
     * Subscription of the latest polling request; it is overwritten on each run so it can be
     * disposed on cancel or destroy.
     */
    public Disposable bindDisposable;
    public Handler handler;
    public Runnable bindCheckRunnable;
    /**
     * The SystemClock.elapsedRealtime() value that starts the ten-minute polling window; elapsed
     * time is used rather than the wall clock, so clock changes do not move the window.
     */
    public long bindStartTime = 0;
    /**
     * Polling reposts only while this is true; stopBindCheck and onDestroy set it to false, which
     * also blocks a repost from a response already in flight.
     */
    public boolean checkingBind = false;
    private static final String TAG = "AddDeviceStep1withInput";

    @Override
    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device_step1_with_input);
        // Must come after setContentView, because binding finds the annotated views in the content
        // that was just set.
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.title)).setText(R.string.activity_add_device_tips2);

        pollingDialog = new WaitingDialog(AddDeviceStep1withInputDeviceIDActivity.this);
        waitingDialogCancel = new WaitingDialogCancel(AddDeviceStep1withInputDeviceIDActivity.this);
        // Runs on every dismissal, whether the user cancels or a result handler closes the dialog:
        // it disposes the current polling request and removes any queued reposts.
        waitingDialogCancel.setOnDismissListener(dialog -> {
            if (bindDisposable != null && !bindDisposable.isDisposed()) {
                bindDisposable.dispose();
            }
            stopBindCheck(AddDeviceStep1withInputDeviceIDActivity.this);
        });
        // The field starts empty, so the button stays unclickable until afterTextChanged sees
        // text.
        compatButton.setClickable(false);
        editTextDeviceID.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only emptiness is checked, so a single space enables the button; clickability,
                // background and label colour change together.
                if (!s.toString().isEmpty()) {
                    compatButton.setClickable(true);
                    compatButton.setBackgroundDrawable(getDrawable(R.drawable.rounded_rectangular_a5d7f9));
                    add_deviceInfor.setTextColor(getResources().getColor(R.color.color_333));
                } else {
                    compatButton.setClickable(false);
                    add_deviceInfor.setTextColor(getResources().getColor(R.color.add_device_info_disabled));
                    compatButton.setBackgroundDrawable(getDrawable(R.drawable.rounded_rectangular_cbcbcb));
                }
            }
        });
        // Created on the main thread in onCreate, so posted runnables run there and may update
        // views and dialogs.
        handler = new Handler();
        // Each run resends bindDevice and handles the returned code; a pending code or an error
        // reposts this same runnable after 5000 ms, which forms the polling loop.
        bindCheckRunnable = new BindCheckRunnable() {
            @Override
            public void run() {
            Log.d(TAG, "run: 开始检查绑定");
            // The ID is read from the field on each run, so editing the field during polling
            // changes the ID that is checked.
            ApiProvider.getApi().bindDevice(UserSession.INSTANCE.getUserName(), "OutdoorEXP", editTextDeviceID.getText().toString(), UserSession.INSTANCE.getUserId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultObserver() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            bindDisposable = d;
                        }

                        @Override
                        public void onNext(BindResultBean bindResultBean) {
                            // Any response turns the label green before its code is examined.
                            add_deviceInfor.setTextColor(getColor(R.color.colorGreen));
                            // Final success: polling stops, both dialogs close and
                            // ACTION_UPDATE_DEVICE is broadcast, then a tips dialog confirms the
                            // bind.
                            if (bindResultBean.getCode() == 1031) {
                                stopBindCheck(AddDeviceStep1withInputDeviceIDActivity.this);
                                pollingDialog.dismiss();
                                waitingDialogCancel.dismiss();
                                sendBroadcast(new Intent(BroadcastActions.ACTION_UPDATE_DEVICE));
                                TipsDialog dialog = new TipsDialog(AddDeviceStep1withInputDeviceIDActivity.this, APP.context.getString(R.string.bind_success));
                                // Here this is the ResultObserver, not the activity, so the
                                // listener receives the observer object.
                                dialog.confirmListener = new BindSuccessConfirmListener(this);
                                dialog.show();
                            } else if (bindResultBean.getCode() == 3074) {
                                pollingDialog.dismiss();
                                waitingDialogCancel.dismiss();
                                stopBindCheck(AddDeviceStep1withInputDeviceIDActivity.this);
                                showToast(APP.context.getString(R.string.error_device_bind));
                            } else if (bindResultBean.getCode() == 2023) {
                                pollingDialog.dismiss();
                                waitingDialogCancel.dismiss();
                                stopBindCheck(AddDeviceStep1withInputDeviceIDActivity.this);
                                showToast(getString(R.string.error_code_2023));
                            } else if (bindResultBean.getCode() == 2018) {
                                pollingDialog.dismiss();
                                waitingDialogCancel.dismiss();
                                showLoginErrorDialog();
                                stopBindCheck(AddDeviceStep1withInputDeviceIDActivity.this);
                            } else if (bindResultBean.getCode() == 2025) {
                                Log.d(TAG, "onNext: checkBind:" + checkingBind);
                                Log.d(TAG, "onNext: checkTime:" + (SystemClock.elapsedRealtime() - bindStartTime));
                                if (SystemClock.elapsedRealtime() - bindStartTime < 10 * 60 * 1000 && checkingBind) {
                                    handler.postDelayed(bindCheckRunnable, 5000);
                                } else {
                                    // Past the window, or after polling was stopped, the timeout
                                    // toast appears only if pollingDialog is still showing.
                                    if (pollingDialog.isShowing()) {
                                        pollingDialog.dismiss();
                                        waitingDialogCancel.dismiss();
                                        showToast("绑定超时");
                                    }
                                }
                            } else {
                                // Any other code closes both dialogs and shows the error_bind_code
                                // text followed by the number, for example that text plus 4001.
                                pollingDialog.dismiss();
                                waitingDialogCancel.dismiss();
                                showToast(getString(R.string.error_bind_code) + bindResultBean.getCode());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Every error, network failures included, is retried on the same
                            // schedule as code 2025 while inside the window.
                            if (SystemClock.elapsedRealtime() - bindStartTime < 10 * 60 * 1000 && checkingBind) {
                                handler.postDelayed(bindCheckRunnable, 5000);
                            } else {
                                if (pollingDialog.isShowing()) {
                                    pollingDialog.dismiss();
                                }
                                // Past the window, the timeout toast depends on
                                // waitingDialogCancel being shown, unlike the 2025 branch, which
                                // checks pollingDialog.
                                if (waitingDialogCancel.isShowing()) {
                                    waitingDialogCancel.dismiss();
                                    showToast("绑定超时");
                                }
                            }
                            // This check is separate from the retry decision, so a failed host
                            // lookup shows the network error on every failed poll, including polls
                            // that are retried.
                            if (e instanceof UnknownHostException) {
                                showErrorMessage(R.string.network_error);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
            }
        };
    }

    /**
     * Calling it again has no further effect. A request already in flight is not cancelled here,
     * but when it returns its handler sees checkingBind false and does not repost.
     */
    public static void stopBindCheck(AddDeviceStep1withInputDeviceIDActivity activity) {
        activity.checkingBind = false;
        activity.handler.removeCallbacks(activity.bindCheckRunnable);
    }


    public final void bindDevice() {
        // The keyboard is hidden before the field is checked, so it closes even when the input is
        // rejected.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editTextDeviceID.getWindowToken(),
                0);
        // Any non-empty text, spaces included, is sent unchanged; empty input only shows a warning
        // toast.
        if (editTextDeviceID != null && !"".equals(editTextDeviceID.getText().toString())) {
            String deviceID = editTextDeviceID.getText().toString();
            // The waiting dialog is shown before the request is sent, so cancelling it runs the
            // dismiss listener set in onCreate.
            waitingDialogCancel.show();
            // This one-shot request is handled by DeviceBindObserver, not by the polling
            // runnable's observer.
            ApiProvider.getApi().bindDevice(UserSession.INSTANCE.getUserName(), "OutdoorEXP",
                    deviceID,UserSession.INSTANCE.getUserId()
            )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DeviceBindObserver(AddDeviceStep1withInputDeviceIDActivity.this));
        } else {
            showToast(getString(R.string.input_warning2));
        }
    }

    /**
     * Opens the QR scanner with request code 10, which onActivityResult matches.
     */
    public void startScan() {
        // Below Android 6.0 the camera permission is granted at install time, so the scanner opens
        // without a check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.d(TAG, "scanDeviceIDonRequestPermissionsResult: " +
                    checkSelfPermission(Manifest.permission.CAMERA));
            // A missing permission is not requested at runtime here; the dialog instead sends the
            // user to this app's details page in system settings.
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                AlertDialog dialog = new AlertDialog.Builder(this)
                        .setMessage("应用相机权限未开启，请转到设置")
                        .setPositiveButton("设置", (dialogInterface, which) -> {
                            Intent intent = new Intent();
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // The package URI makes the settings screen open on this app.
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                            dialogInterface.dismiss();
                        }).setNegativeButton("取消", (dialogInterface, which) -> dialogInterface.dismiss()).create();
                dialog.show();
            } else {
                Intent intent = new Intent(this, ZxingScanActivity.class);
                startActivityForResult(intent, 10);
            }
        } else {
            Intent intent = new Intent();
            intent.setClass(this, ZxingScanActivity.class);
            startActivityForResult(intent, 10);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request 10 that carries a non-empty scanResult is used; a cancelled
        // scan with no data leaves the field unchanged.
        if (requestCode == 10 && data != null) {
            if (data.hasExtra("scanResult")) {
                String result = data.getStringExtra("scanResult");
                if (result != null && !TextUtils.isEmpty(result)) {
                    Log.d(TAG, "onActivityResult: result:" + result);
                    // setText runs the text watcher, so the button is enabled before bindDevice
                    // sends the scanned ID.
                    editTextDeviceID.setText(result);
                    bindDevice();
                }
            }
        }
    }

    /**
     * ButterKnife binds this to three views; deviceIDSignPoint opens the scanner instead of
     * binding.
     */
    @OnClick({R.id.btn_back, R.id.btn_compat,R.id.deviceIDSignPoint})
    public void onViewClicked(View view) {
        // Clicks that AppUtils.isValidClick rejects are ignored.
        if (AppUtils.isValidClick(view)) {
            switch (view.getId()) {
                case R.id.btn_back:
                    onBackPressed();
                    break;
                case R.id.btn_compat:
                    bindDevice();
                    break;
                case R.id.deviceIDSignPoint:
                    startScan();
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The in-flight request is disposed and queued runs are removed, so no polling callback
        // reaches this activity after it is destroyed.
        if (bindDisposable != null && !bindDisposable.isDisposed()) {
            bindDisposable.dispose();
        }
        checkingBind = false;
        handler.removeCallbacks(bindCheckRunnable);
    }

    /**
     * For request code 6, a granted CAMERA permission in the first slot runs startScan again,
     * which then finds the permission and opens the scanner.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 6) {
            if (permissions[0].equals(Manifest.permission.CAMERA)) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startScan();
                }
            }
        }
    }

    /**
     * The polling run of a pending bind. The observer of each request is a ResultObserver, which
     * reaches this activity through outer.activity.
     */
    public abstract class BindCheckRunnable implements Runnable {
        /**
         * The enclosing activity instance, captured when the runnable is created in onCreate.
         */
        public final AddDeviceStep1withInputDeviceIDActivity activity = AddDeviceStep1withInputDeviceIDActivity.this;

        /**
         * Leaves all four Observer callbacks to the anonymous subclass in onCreate.
         */
        public abstract class ResultObserver implements Observer<BindResultBean> {
            public final BindCheckRunnable outer = BindCheckRunnable.this;
        }
    }
}
