/*
 * Binds a device card's views to its DeviceHolder for ButterKnife. The constructor looks up each
 * child by id, checks its type and stores it in the matching holder field. Four of the views also
 * get a click listener that forwards to the holder's onViewClicked. Those four views are kept in
 * this object so that unbind can detach them. unbind undoes all of this once, nulling the holder
 * fields and the listeners, and throws if it is called again.
 */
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

import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.widget.PlanInforLayout;

public class DeviceInforAdapter$DeviceHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled; it is set to null by unbind, which is how a repeated unbind is
     * detected.
     */
    public DeviceInforAdapter.DeviceHolder target;
    /**
     * The four clickable views are kept here, untyped, only so that unbind can remove their
     * listeners.
     */
    public View planInfoView;
    public View showMoreDetailView;
    public View updateView;
    public View settingView;

    @UiThread
    public DeviceInforAdapter$DeviceHolder_ViewBinding(final DeviceInforAdapter.DeviceHolder deviceHolder, View view) {
        this.target = deviceHolder;
        // Each required lookup fails with an IllegalStateException that names the quoted field if
        // the id is missing from the layout or the view has another type, so a layout change that
        // drops or retypes a view breaks holder creation.
        deviceHolder.deviceNick = Utils.findRequiredViewAsType(view, R.id.deviceNick, "field 'deviceNick'", TextView.class);
        deviceHolder.remainPercent = Utils.findRequiredViewAsType(view, R.id.remainPercent, "field 'remainPercent'", TextView.class);
        deviceHolder.remainValue = Utils.findRequiredViewAsType(view, R.id.remainValue, "field 'remainValue'", TextView.class);
        Utils.findRequiredViewAsType(view, R.id.infoLinearLayout, "field 'infoLinearLayout'", LinearLayout.class);
        deviceHolder.imageViewSignal = Utils.findRequiredViewAsType(view, R.id.imageViewSignal, "field 'imageViewSignal'", ImageView.class);
        deviceHolder.signalValue = Utils.findRequiredViewAsType(view, R.id.signalValue, "field 'signalValue'", TextView.class);
        deviceHolder.imageViewBattery = Utils.findRequiredViewAsType(view, R.id.imageViewBattery, "field 'imageViewBattery'", ImageView.class);
        deviceHolder.imageViewBattery2 = Utils.findRequiredViewAsType(view, R.id.imageViewBattery2, "field 'imageViewBattery2'", ImageView.class);
        deviceHolder.battery2Value = Utils.findRequiredViewAsType(view, R.id.battery2Value, "field 'battery2Value'", TextView.class);
        deviceHolder.tvBatt2Title = Utils.findRequiredViewAsType(view, R.id.tvBatt2Title, "field 'tvBatt2Title'", TextView.class);
        deviceHolder.imageViewSDCard = Utils.findRequiredViewAsType(view, R.id.imageViewSDCard, "field 'imageViewSDCard'", ImageView.class);
        deviceHolder.textViewDeviceID = Utils.findRequiredViewAsType(view, R.id.textViewDeviceID, "field 'textViewDeviceID'", TextView.class);
        // Clickable views are fetched as plain View first and then cast for the holder field, so
        // the same object can carry the listener and be kept for unbind.
        View textViewUpdate = Utils.findRequiredView(view, R.id.textViewUpdate, "field 'textViewUpdate' and method 'onViewClicked'");
        deviceHolder.textViewUpdate = Utils.castView(textViewUpdate, R.id.textViewUpdate, "field 'textViewUpdate'", TextView.class);
        this.updateView = textViewUpdate;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a quick double tap does not run the handler twice.
        textViewUpdate.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                // All four listeners call the same method, which tells the views apart by their
                // id.
                deviceHolder.onViewClicked(view);
            }
        });
        // detailLayout and showMoreDetail are the pair the adapter toggles together to expand or
        // collapse a card's details.
        deviceHolder.detailLayout = Utils.findRequiredViewAsType(view, R.id.detailLayout, "field 'detailLayout'", LinearLayout.class);
        deviceHolder.textViewICCID = Utils.findRequiredViewAsType(view, R.id.textViewICCID, "field 'textViewICCID'", TextView.class);
        deviceHolder.textViewCarrier = Utils.findRequiredViewAsType(view, R.id.textViewCarrier, "field 'textViewCarrier'", TextView.class);
        deviceHolder.textViewIMEI = Utils.findRequiredViewAsType(view, R.id.textViewIMEI, "field 'textViewIMEI'", TextView.class);
        deviceHolder.textViewLastActivity = Utils.findRequiredViewAsType(view, R.id.textViewLastActivity, "field 'textViewLastActivity'", TextView.class);
        deviceHolder.newVersionLayout = Utils.findRequiredViewAsType(view, R.id.newVersionLayout, "field 'newVersionLayout'", LinearLayout.class);
        deviceHolder.textViewModelNO = Utils.findRequiredViewAsType(view, R.id.textViewModelNO, "field 'textViewModelNO'", TextView.class);
        deviceHolder.textViewDSPVersion = Utils.findRequiredViewAsType(view, R.id.textViewDSPVersion, "field 'textViewDSPVersion'", TextView.class);
        deviceHolder.textViewBrand = Utils.findRequiredViewAsType(view, R.id.textViewBrand, "field 'textViewBrand'", TextView.class);
        deviceHolder.battery1Value = Utils.findRequiredViewAsType(view, R.id.battery1Value, "field 'battery1Value'", TextView.class);
        View showMoreDetail = Utils.findRequiredView(view, R.id.showMoreDetail, "field 'showMoreDetail' and method 'onViewClicked'");
        deviceHolder.showMoreDetail = Utils.castView(showMoreDetail, R.id.showMoreDetail, "field 'showMoreDetail'", ImageView.class);
        this.showMoreDetailView = showMoreDetail;
        showMoreDetail.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                deviceHolder.onViewClicked(view);
            }
        });
        // The plan layout is cast to the app's own PlanInforLayout widget, so the layout must use
        // that widget here and not a plain container.
        View planinforLayout = Utils.findRequiredView(view, R.id.planinforLayout, "field 'planinforLayout' and method 'onViewClicked'");
        deviceHolder.planinforLayout = Utils.castView(planinforLayout, R.id.planinforLayout, "field 'planinforLayout'", PlanInforLayout.class);
        this.planInfoView = planinforLayout;
        planinforLayout.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                deviceHolder.onViewClicked(view);
            }
        });
        deviceHolder.textViewHardWare = Utils.findRequiredViewAsType(view, R.id.textViewHardWare, "field 'textViewHardWare'", TextView.class);
        deviceHolder.textViewNewVersion = Utils.findRequiredViewAsType(view, R.id.textViewNewVersion, "field 'textViewNewVersion'", TextView.class);
        // The settings icon gets a listener and a type check, but the holder has no field for it;
        // only settingView keeps a reference, for unbind.
        View setting = Utils.findRequiredView(view, R.id.setting, "field 'setting' and method 'onViewClicked'");
        Utils.castView(setting, R.id.setting, "field 'setting'", ImageView.class);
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
            // Listeners are removed as well as the references, since the views can outlive this
            // binding and would otherwise keep calling the holder's onViewClicked.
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
        // Reached only when target is already null, which means unbind has already run.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
