package com.fennodor.outdoorexp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennodor.outdoorexp.widget.PlanInforLayout;

/**
 * Binding for DeviceHolder. It keeps the four clickable views so that unbind can detach their
 * listeners.
 */
public class DeviceInforAdapter$DeviceHolder_ViewBinding implements Unbinder {
    public DeviceInforAdapter.DeviceHolder target;
    public View planInfoView;
    public View showMoreDetailView;
    public View updateView;
    public View settingView;

    @UiThread
    public DeviceInforAdapter$DeviceHolder_ViewBinding(final DeviceInforAdapter.DeviceHolder deviceHolder, View view) {
        this.target = deviceHolder;
        deviceHolder.deviceNick = Utils.findRequiredViewAsType(view, 2131296485, "field 'deviceNick'", TextView.class);
        deviceHolder.remainPercent = Utils.findRequiredViewAsType(view, 2131296772, "field 'remainPercent'", TextView.class);
        deviceHolder.remainValue = Utils.findRequiredViewAsType(view, 2131296773, "field 'remainValue'", TextView.class);
        // Looked up only so that a missing view fails here; the result is not stored.
        Utils.findRequiredViewAsType(view, 2131296608, "field 'infoLinearLayout'", LinearLayout.class);
        deviceHolder.imageViewSignal = Utils.findRequiredViewAsType(view, 2131296582, "field 'imageViewSignal'", ImageView.class);
        deviceHolder.signalValue = Utils.findRequiredViewAsType(view, 2131296849, "field 'signalValue'", TextView.class);
        deviceHolder.imageViewBattery = Utils.findRequiredViewAsType(view, 2131296578, "field 'imageViewBattery'", ImageView.class);
        deviceHolder.imageViewBattery2 = Utils.findRequiredViewAsType(view, 2131296579, "field 'imageViewBattery2'", ImageView.class);
        deviceHolder.battery2Value = Utils.findRequiredViewAsType(view, 2131296365, "field 'battery2Value'", TextView.class);
        deviceHolder.tvBatt2Title = Utils.findRequiredViewAsType(view, 2131296966, "field 'tvBatt2Title'", TextView.class);
        deviceHolder.imageViewSDCard = Utils.findRequiredViewAsType(view, 2131296580, "field 'imageViewSDCard'", ImageView.class);
        deviceHolder.textViewDeviceID = Utils.findRequiredViewAsType(view, 2131296912, "field 'textViewDeviceID'", TextView.class);
        View textViewUpdate = Utils.findRequiredView(view, 2131296488, "field 'textViewUpdate' and method 'onViewClicked'");
        deviceHolder.textViewUpdate = Utils.castView(textViewUpdate, 2131296488, "field 'textViewUpdate'", TextView.class);
        this.updateView = textViewUpdate;
        // ButterKnife's debouncing listener drops further clicks until the current one has been
        // handled. Each of the four clickable views forwards to onViewClicked, which tells them
        // apart by id.
        textViewUpdate.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                deviceHolder.onViewClicked(view);
            }
        });
        deviceHolder.detailLayout = Utils.findRequiredViewAsType(view, 2131296481, "field 'detailLayout'", LinearLayout.class);
        deviceHolder.textViewICCID = Utils.findRequiredViewAsType(view, 2131296916, "field 'textViewICCID'", TextView.class);
        deviceHolder.textViewCarrier = Utils.findRequiredViewAsType(view, 2131296909, "field 'textViewCarrier'", TextView.class);
        deviceHolder.textViewIMEI = Utils.findRequiredViewAsType(view, 2131296917, "field 'textViewIMEI'", TextView.class);
        deviceHolder.textViewLastActivity = Utils.findRequiredViewAsType(view, 2131296919, "field 'textViewLastActivity'", TextView.class);
        deviceHolder.newVersionLayout = Utils.findRequiredViewAsType(view, 2131296708, "field 'newVersionLayout'", LinearLayout.class);
        deviceHolder.textViewModelNO = Utils.findRequiredViewAsType(view, 2131296922, "field 'textViewModelNO'", TextView.class);
        deviceHolder.textViewDSPVersion = Utils.findRequiredViewAsType(view, 2131296910, "field 'textViewDSPVersion'", TextView.class);
        deviceHolder.textViewBrand = Utils.findRequiredViewAsType(view, 2131296908, "field 'textViewBrand'", TextView.class);
        deviceHolder.battery1Value = Utils.findRequiredViewAsType(view, 2131296364, "field 'battery1Value'", TextView.class);
        View showMoreDetail = Utils.findRequiredView(view, 2131296847, "field 'showMoreDetail' and method 'onViewClicked'");
        deviceHolder.showMoreDetail = Utils.castView(showMoreDetail, 2131296847, "field 'showMoreDetail'", ImageView.class);
        this.showMoreDetailView = showMoreDetail;
        showMoreDetail.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                deviceHolder.onViewClicked(view);
            }
        });
        View planinforLayout = Utils.findRequiredView(view, 2131296744, "field 'planinforLayout' and method 'onViewClicked'");
        deviceHolder.planinforLayout = Utils.castView(planinforLayout, 2131296744, "field 'planinforLayout'", PlanInforLayout.class);
        this.planInfoView = planinforLayout;
        planinforLayout.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                deviceHolder.onViewClicked(view);
            }
        });
        deviceHolder.textViewHardWare = Utils.findRequiredViewAsType(view, 2131296915, "field 'textViewHardWare'", TextView.class);
        deviceHolder.textViewNewVersion = Utils.findRequiredViewAsType(view, 2131296487, "field 'textViewNewVersion'", TextView.class);
        View setting = Utils.findRequiredView(view, 2131296839, "field 'setting' and method 'onViewClicked'");
        // Cast only to check the view type. The holder keeps no field for it, so it is cleared
        // only through settingView.
        Utils.castView(setting, 2131296839, "field 'setting'", ImageView.class);
        this.settingView = setting;
        setting.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                deviceHolder.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceInforAdapter.DeviceHolder deviceHolder = this.target;
        // Nulling target first makes a second unbind throw "Bindings already cleared.".
        if (deviceHolder != null) {
            this.target = null;
            deviceHolder.deviceNick = null;
            deviceHolder.remainPercent = null;
            deviceHolder.remainValue = null;
            deviceHolder.imageViewSignal = null;
            deviceHolder.signalValue = null;
            deviceHolder.imageViewBattery = null;
            deviceHolder.imageViewBattery2 = null;
            deviceHolder.battery2Value = null;
            deviceHolder.tvBatt2Title = null;
            deviceHolder.imageViewSDCard = null;
            deviceHolder.textViewDeviceID = null;
            deviceHolder.textViewUpdate = null;
            deviceHolder.detailLayout = null;
            deviceHolder.textViewICCID = null;
            deviceHolder.textViewCarrier = null;
            deviceHolder.textViewIMEI = null;
            deviceHolder.textViewLastActivity = null;
            deviceHolder.newVersionLayout = null;
            deviceHolder.textViewModelNO = null;
            deviceHolder.textViewDSPVersion = null;
            deviceHolder.textViewBrand = null;
            deviceHolder.battery1Value = null;
            deviceHolder.showMoreDetail = null;
            deviceHolder.planinforLayout = null;
            deviceHolder.textViewHardWare = null;
            deviceHolder.textViewNewVersion = null;
            // Detaching the listeners drops their references to the holder before the stored views
            // are released.
            this.updateView.setOnClickListener(null);
            this.updateView = null;
            this.showMoreDetailView.setOnClickListener(null);
            this.showMoreDetailView = null;
            this.planInfoView.setOnClickListener(null);
            this.planInfoView = null;
            this.settingView.setOnClickListener(null);
            this.settingView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
