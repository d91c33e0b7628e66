/*
 * Shows the status of one device, taken from the DeviceStausBean passed in the launching Intent,
 * and lets the user request a device update. onCreate binds the views and copies each status field
 * into its TextView. It also turns the battery step code and the two SD strings into percentages
 * and sets the update button from the bean's update status. Clicking update shows a waiting dialog
 * and sends applyDeviceUpdate on an IO thread. DeviceDetailObserver handles the result on the main
 * thread, and the static updateUpdateStatus lets such a callback redraw the button later.
 */
package com.fennodor.outdoorexp.core.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.base.BaseActivity;
import com.fennodor.outdoorexp.entity.DeviceStausBean;

import app.net.ApiProvider;
import app.session.UserSession;
import app.ui.callback.DeviceDetailObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DeviceDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.textView_deviceID)
    public TextView textViewDeviceID;
    @BindView(R.id.textView_IMEI)
    public TextView textViewIMEI;
    @BindView(R.id.textView_IMSI)
    public TextView textViewIMSI;
    @BindView(R.id.textView_lastActivity)
    public TextView textViewLastActivity;
    @BindView(R.id.textView_signal)
    public TextView textViewSignal;
    @BindView(R.id.textView_light)
    public TextView textViewLight;
    @BindView(R.id.textView_temperature)
    public TextView textViewTemperature;
    @BindView(R.id.textView_modelNO)
    public TextView textViewModelNO;
    @BindView(R.id.textView_battery)
    public TextView textViewBattery;
    @BindView(R.id.textView_SD)
    public TextView textViewSD;
    @BindView(R.id.textView_MCUVersion)
    public TextView textViewMCUVersion;
    @BindView(R.id.textView_DSPVersion)
    public TextView textViewDSPVersion;
    @BindView(R.id.textView_brand)
    public TextView textViewBrand;
    /**
     * Set once in onCreate from the Intent and read again on the update click for the device id.
     */
    public DeviceStausBean deviceStatus;
    @BindView(R.id.device_update)
    public TextView deviceUpdate;

    /**
     * Static entry point so code holding only the activity reference can change the button; it
     * forwards the code unchanged.
     */
    public static void updateUpdateStatus(DeviceDetailActivity activity, int updateVersionStatus) {
        activity.updateDeviceUpdateButton(updateVersionStatus);
    }

    /**
     * Maps the status code to the button: 0 hides it, 1 shows it enabled, 2 shows it disabled. Any
     * other value leaves the button exactly as it was.
     */
    public final void updateDeviceUpdateButton(int updateVersionStatus) {
        if (updateVersionStatus == 0) {
            deviceUpdate.setVisibility(View.GONE);
        } else if (updateVersionStatus == 1) {
            deviceUpdate.setVisibility(View.VISIBLE);
            deviceUpdate.setEnabled(true);
        } else if (updateVersionStatus == 2) {
            deviceUpdate.setVisibility(View.VISIBLE);
            deviceUpdate.setEnabled(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_detail_activity);
        ButterKnife.bind(this);
        // Read under the key "deviceStausBean", so the sender must use this exact spelling.
        deviceStatus = getIntent().getParcelableExtra("deviceStausBean");

        // Without the extra, every field view keeps its layout text and the update button keeps
        // its layout visibility; only the title is set.
        if (null != deviceStatus) {
            //deviceID
            textViewDeviceID.setText(deviceStatus.getDeviceId());
            //IMEI
            textViewIMEI.setText(deviceStatus.getImei());

            textViewIMSI.setText(deviceStatus.getImsi());

            textViewLastActivity.setText(deviceStatus.getLastActivity());

            textViewSignal.setText(deviceStatus.getSignalInfo());

            textViewLight.setText(deviceStatus.getLight());

            textViewTemperature.setText(deviceStatus.getTemperature());

            textViewModelNO.setText(deviceStatus.getModel());

            // The battery value is a step code, not a percent: 0→0, 1→25, 2→50, 3→75, and any
            // other value, negative ones included, falls to 100. For example, level 2 shows "50%".
            int powerPercent = 0;
            //电池
            switch (deviceStatus.getBatteryLevel()) {
                case 0:
                    powerPercent = 0;
                    break;
                case 1:
                    powerPercent = 25;
                    break;
                case 2:
                    powerPercent = 50;
                    break;
                case 3:
                    powerPercent = 75;
                    break;
                default:
                    powerPercent = 100;
                    break;
            }
            textViewBattery.setText(powerPercent + "%");

            // Both SD values arrive as strings, and the percent is remaining over total, truncated
            // toward zero. For example, remain "2" and size "8" give 2/8*100 = 25, shown as "25%".
            // A null or non-numeric string throws inside parseFloat, and the catch keeps "--%".
            String sdPercent = "--%";

            try {
                float sdRemain = Float.parseFloat(deviceStatus.getSdRemain());//剩余空间
                float sdSize = Float.parseFloat(deviceStatus.getSdInfo());//SD卡大小
                sdPercent = ((int) (sdRemain / sdSize * 100)) + "%";
            } catch (Exception sdE) {
                sdPercent = "--%";
            }


            //SD卡
            textViewSD.setText(sdPercent);
            textViewMCUVersion.setText(deviceStatus.getMcuVer());
            textViewDSPVersion.setText(deviceStatus.getDspVer());
            textViewBrand.setText(deviceStatus.getBrand());
            updateDeviceUpdateButton(deviceStatus.getUpdateVersionStatus());
        }

        // Set outside the null check, so the header appears even when no device data came in.
        title.setText(R.string.detail);
    }


    @OnClick({R.id.back_button, R.id.device_update})
    public void onViewClicked(View view) {
        // Only the back and update views route here through the binding's listeners; any other id
        // falls to default and does nothing.
        switch (view.getId()) {
            case R.id.back_button:
                onBackPressed();
                break;
            case R.id.device_update:
                getString(R.string.ok);
                // The request sends the user name, the fixed brand string, the user id and the
                // device id. It is subscribed on an IO thread and observed on the main thread so
                // that DeviceDetailObserver can touch views.
                showWaitingDialog();
                ApiProvider.getApi().applyDeviceUpdate(UserSession.INSTANCE.getUserName(), "OutdoorEXP",
                        UserSession.INSTANCE.getUserId(), deviceStatus.getDeviceId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DeviceDetailObserver(this));
                break;
            default:
                break;
        }
    }
}
