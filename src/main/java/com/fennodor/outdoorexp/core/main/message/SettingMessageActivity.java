/*
 * Screen with nine switches, each turning one message alert on or off for the signed-in user.
 * onResume fetches the user's alert settings and hands the result to AlertConfigObserver, and
 * applyAlerts sets each switch from an AlertBean. Each switch change records 0 or 1 under its key
 * in alertValues, then uploads every recorded key as one JSON object, with the result going to
 * AlertUploadObserver.
 */
package com.fennodor.outdoorexp.core.main.message;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.base.BaseActivity;
import com.fennodor.outdoorexp.entity.AlertBean;
import com.suke.widget.SwitchButton;

import app.session.UserSession;
import app.settings.alert.AlertUploadObserver;
import app.settings.alert.AlertConfigObserver;
import app.net.ApiProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import app.utils.general.common.helper.AppUtils;

public class SettingMessageActivity extends BaseActivity {

    @BindView(R.id.sb_1)
    public SwitchButton sb_1;
    @BindView(R.id.sb_2)
    public SwitchButton sb_2;
    @BindView(R.id.sb_3)
    public SwitchButton sb_3;
    @BindView(R.id.sb_4)
    public SwitchButton sb_4;
    @BindView(R.id.sb_5)
    public SwitchButton sb_5;
    @BindView(R.id.sb_6)
    public SwitchButton sb_6;
    @BindView(R.id.sb_7)
    public SwitchButton sb_7;
    @BindView(R.id.sb_8)
    public SwitchButton sb_8;
    @BindView(R.id.sb_9)
    public SwitchButton sb_9;

    /**
     * Holds only keys whose switch changed while this activity was alive, so an upload carries
     * just those: turning sb_2 on and then sb_5 off sends
     * {"photoThumbUploadAlert":1,"photoDeletedAlert":0}, with key order left to the HashMap.
     */
    public Map<String, Integer> alertValues = new HashMap<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_setting);

        ButterKnife.bind(this);

        // Each listener pairs a switch with the key under which its value appears in the uploaded
        // JSON.
        sb_1.setOnCheckedChangeListener((view, isChecked) -> {
            updateAlert(isChecked, "onlineAlert");
        });


        sb_2.setOnCheckedChangeListener((view, isChecked) -> {
            updateAlert(isChecked, "photoThumbUploadAlert");
        });
        sb_3.setOnCheckedChangeListener((view, isChecked) -> {
            updateAlert(isChecked, "videoThumbUploadAlert");
        });
        sb_4.setOnCheckedChangeListener((view, isChecked) -> {
            updateAlert(isChecked, "hdPhotoUploadAlert");
        });
        sb_5.setOnCheckedChangeListener((view, isChecked) -> {
            updateAlert(isChecked, "photoDeletedAlert");
        });
        sb_6.setOnCheckedChangeListener((view, isChecked) -> {
            updateAlert(isChecked, "sdFormattedAlert");
        });
        sb_7.setOnCheckedChangeListener((view, isChecked) -> {
            updateAlert(isChecked, "resetAlert");
        });
        sb_8.setOnCheckedChangeListener((view, isChecked) -> {
            updateAlert(isChecked, "firmwareUpgradedAlert");
        });
        sb_9.setOnCheckedChangeListener((view, isChecked) -> {
            updateAlert(isChecked, "originalNotExistAlert");
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so coming back to the screen re-reads the settings; the observer
        // gets the answer on the main thread.
        ApiProvider.getApi().getUserAlertSetting(UserSession.INSTANCE.getUserName(), UserSession.INSTANCE.getUserId(), "OutdoorEXP")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AlertConfigObserver(SettingMessageActivity.this));

    }


    @OnClick({R.id.back_button})
    public void onViewClicked(View view) {
        // The back button closes the screen only when AppUtils.isValidClick accepts the click.
        if (AppUtils.isValidClick(view)) {
            switch (view.getId()){
                case R.id.back_button:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Records the new value and uploads at once, so each toggle makes its own request.
     */
    public final void updateAlert(Boolean isChecked, String alertKey) {
        if (isChecked) {
            alertValues.put(alertKey, 1);
        } else {
            alertValues.put(alertKey, 0);
        }

        // The JSON is rebuilt from all of alertValues each time, so every upload repeats the
        // earlier changes along with the new one.
        JsonObject jsonObject = new JsonObject();
        for (Map.Entry<String, Integer> entry : alertValues.entrySet()
        ) {
            jsonObject.addProperty(entry.getKey(), entry.getValue());
        }
        String alertJSON = jsonObject.toString();

        showWaitingDialog();
        ApiProvider.getApi().uploadUserAlertSetting(UserSession.INSTANCE.getUserName(), UserSession.INSTANCE.getUserId(), "OutdoorEXP", alertJSON)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AlertUploadObserver(SettingMessageActivity.this));


    }

    /**
     * Static, taking the activity explicitly. Only the value 1 checks a switch; any other value,
     * such as 0 or 2, leaves it unchecked.
     */
    public static void applyAlerts(SettingMessageActivity activity,AlertBean alerts) {
        if(alerts.getOnlineAlert() ==1){
            activity.sb_1.setChecked(true);
        }else{
            activity.sb_1.setChecked(false);
        }

        if(alerts.getPhotoThumbUploadAlert() ==1){
            activity.sb_2.setChecked(true);
        }else{
            activity.sb_2.setChecked(false);
        }

        if(alerts.getVideoThumbUploadAlert() ==1){
            activity.sb_3.setChecked(true);
        }else{
            activity.sb_3.setChecked(false);
        }




        if(alerts.getHdPhotoUploadAlert() ==1){
            activity.sb_4.setChecked(true);
        }else{
            activity.sb_4.setChecked(false);
        }




        if(alerts.getPhotoDeletedAlert() ==1){
            activity.sb_5.setChecked(true);
        }else{
            activity.sb_5.setChecked(false);
        }


        if(alerts.getSdFormattedAlert() ==1){
            activity.sb_6.setChecked(true);
        }else{
            activity.sb_6.setChecked(false);
        }


        if(alerts.getResetAlert() ==1){
            activity.sb_7.setChecked(true);
        }else{
            activity.sb_7.setChecked(false);
        }


        if(alerts.getFirmwareUpgradedAlert() ==1){
            activity.sb_8.setChecked(true);
        }else{
            activity.sb_8.setChecked(false);
        }


        if(alerts.getOriginalNotExistAlert() ==1){
            activity.sb_9.setChecked(true);
        }else{
            activity.sb_9.setChecked(false);
        }

    }





}
