/*
 * Keeps the device id from the launching intent's "deviceID" extra. On the select-plan button it
 * passes that id, with "type" 0, to PaymentActivity and closes itself; the back button goes
 * through onBackPressed(). Whichever way the screen ends, onDestroy() sends ACTION_UPDATE_DEVICE.
 */
package com.fennodor.outdoorexp.core.main.account.addDevice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.base.BaseActivity;
import com.fennodor.outdoorexp.core.activity.PaymentActivity;

import app.broadcast.BroadcastActions;

/*
添加设备第二步：选择买哪种套餐
 */

public class AddDeviceStep2SelectPlanActivity extends BaseActivity {
    public String deviceId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device_step2_select_plan);
        ButterKnife.bind(this);
        // Null when the extra is absent; it is forwarded unchanged.
        deviceId = getIntent().getStringExtra("deviceID");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sendBroadcast(new Intent(BroadcastActions.ACTION_UPDATE_DEVICE));
    }

    @OnClick({R.id.btn_plan_back, R.id.btn_select_plan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_select_plan:
                Intent intent = new Intent(this, PaymentActivity.class);
                intent.putExtra("deviceID",deviceId);
                intent.putExtra("type",0);
                startActivity(intent);
                // Finishing right after the start takes this screen off the back stack, so backing
                // out of payment skips it.
                finish();
                break;
            case R.id.btn_plan_back:
                onBackPressed();
                break;
        }
    }
}
