/*
 * Shows a list of devices as cards in a RecyclerView, followed by one extra row holding an
 * add-device button. setDevices takes the list, appends a sentinel bean whose id is "addItem" and
 * refreshes. getItemViewType maps that sentinel to type 2 and every other bean to type 1, and
 * onCreateViewHolder inflates the button row or a device card to match. onBindViewHolder fills a
 * card from its bean, turning the signal, battery, SD card and firmware fields into icons and
 * text, and restores expansion from expandedDeviceIds. Taps on a card's child views go through
 * DeviceHolder.onViewClicked, which opens other screens, toggles the details or requests a
 * firmware update.
 */
package com.fennodor.outdoorexp.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fennodor.outdoorexp.APP;
import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.base.BaseFragment;
import com.fennodor.outdoorexp.core.activity.DeviceDetailActivity;
import com.fennodor.outdoorexp.core.activity.DeviceSettingActivity;
import com.fennodor.outdoorexp.core.activity.PaymentActivity;
import com.fennodor.outdoorexp.core.main.account.addDevice.AddDeviceStep1withInputDeviceIDActivity;
import com.fennodor.outdoorexp.core.main.fragment.MyDeviceFragment;
import com.fennodor.outdoorexp.entity.DeviceStausBean;
import com.fennodor.outdoorexp.widget.PlanInforLayout;

import app.utils.general.common.helper.AppUtils;
import app.main.status.DeviceUpdateObserver;
import app.net.ApiProvider;
import app.session.UserSession;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Abstract, so the adapter in use is a subclass; onViewClicked casts this adapter to
 * MyDeviceFragment.DeviceListAdapter when it requests an update.
 */
public abstract class DeviceInforAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type returned for the trailing add-device row; device cards use 1.
     */
    public int addItemViewType = 2;
    /**
     * Device beans in display order, ending with the add-item sentinel once setDevices has run;
     * adapter positions index straight into this list.
     */
    public ArrayList<DeviceStausBean> devices = new ArrayList<>();
    public Context context;
    /**
     * Ids of devices whose details are expanded; only the keys matter, and the values are empty
     * strings. The state is keyed by device id, not by position, so it follows the device when
     * holders are recycled or the list is replaced.
     */
    public HashMap<String, String> expandedDeviceIds = new HashMap<>();
    // Hosting fragment, used to show the loading dialog while a firmware update is requested
    private BaseFragment fragment;

    public DeviceInforAdapter(Context context, BaseFragment baseFragment) {
        this.context = context;
        this.fragment = baseFragment;
    }

    /**
     * A null list is ignored and the current one is kept. Otherwise the given list itself is kept,
     * not copied, and the sentinel is appended to it, so the caller's list grows by one: three
     * devices give a count of four, the last row being the add button.
     */
    public void setDevices(ArrayList<DeviceStausBean> deviceList) {
        if (deviceList == null) {
            return;
        }
        Log.d("DeviceInforAdapter", "setDeviceStausBeanArrayList: 设置信息");
        this.devices = deviceList;
        DeviceStausBean deviceStausBean = new DeviceStausBean();
        deviceStausBean.setDeviceId("addItem");
        this.devices.add(deviceStausBean);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Includes the sentinel row; before the first setDevices the list is empty, so nothing
        // shows, not even the add button.
        return this.devices.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A bean whose device id is exactly "addItem" becomes the add row, so getDeviceId must not
        // return null for any item.
        if (this.devices.get(position).getDeviceId().equals("addItem")) {
            return this.addItemViewType;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The add-device holder has no per-item data, so only device cards are bound.
        if (!(viewHolder instanceof DeviceHolder)) return;
        DeviceHolder deviceHolder = (DeviceHolder) viewHolder;
        DeviceStausBean deviceStausBean = this.devices.get(position);
        deviceHolder.deviceNick.setText(deviceStausBean.getNick());
        deviceHolder.textViewDeviceID.setText(deviceStausBean.getDeviceId());
        deviceHolder.textViewIMEI.setText(deviceStausBean.getImei());
        deviceHolder.textViewHardWare.setText(deviceStausBean.getHardVer());
        deviceStausBean.getIccid();
        deviceHolder.textViewICCID.setText(deviceStausBean.getIccid());
        try {
            // The last-activity value is in seconds and is scaled to milliseconds for formatting;
            // if it is null or not a number, the raw string is shown instead.
            long lastActivity = Long.valueOf(deviceStausBean.getLastActivity());
            deviceHolder.textViewLastActivity.setText(AppUtils.formatDate(lastActivity * 1000L, "dd/MM/yyyy HH:mm"));
        } catch (Exception e) {
            e.printStackTrace();
            deviceHolder.textViewLastActivity.setText(deviceStausBean.getLastActivity());
        }
        deviceHolder.textViewModelNO.setText(deviceStausBean.getModel());
        // The current DSP and MCU versions are joined with no separator, and a null part becomes
        // empty: "D2" and null give "D2". The new-version text below is built the same way.
        String dspVersion = new StringBuilder().append(deviceStausBean.getDspVer() == null ? "" : deviceStausBean.getDspVer())
                .append(deviceStausBean.getMcuVer() == null ? "" : deviceStausBean.getMcuVer()).toString();
        deviceHolder.textViewDSPVersion.setText(dspVersion);
        String newVersion = new StringBuilder().append(deviceStausBean.getLastDspVer() == null ? "" : deviceStausBean.getLastDspVer())
                .append(deviceStausBean.getLastMcu() == null ? "" : deviceStausBean.getLastMcu()).toString();
        deviceHolder.textViewNewVersion.setText(newVersion);
        deviceHolder.textViewCarrier.setText(deviceStausBean.getCarrier());
        deviceHolder.textViewBrand.setText(deviceStausBean.getBrand());
        deviceHolder.battery1Value.setText(deviceStausBean.getBatteryLevel() + "%");
        deviceHolder.battery2Value.setText(deviceStausBean.getSolarBattery() + "%");
        try {
            // The signal is a dBm reading mapped to bars: 0 or above is unknown, -1 to -99 is four
            // bars, -100 to -104 three, -105 to -109 two, -110 to -114 one, and anything lower
            // none. For example, "-107" gives the two-bar icon and "-107dBm". A non-numeric value
            // goes to the catch and shows unknown.
            int signal = Integer.parseInt(deviceStausBean.getSignalInfo());
            if (signal >= 0) {
                deviceHolder.imageViewSignal.setImageResource(R.drawable.ic_signal_0);
                deviceHolder.signalValue.setText(APP.context.getString(R.string.unknow));
            } else if (signal >= -99) {
                deviceHolder.imageViewSignal.setImageResource(R.drawable.ic_signal_4);
                deviceHolder.signalValue.setText(signal + "dBm");
            } else if (-100 >= signal && signal >= -104) {
                deviceHolder.imageViewSignal.setImageResource(R.drawable.ic_signal_3);
                deviceHolder.signalValue.setText(signal + "dBm");
            } else if (-105 >= signal && signal >= -109) {
                deviceHolder.imageViewSignal.setImageResource(R.drawable.ic_signal_2);
                deviceHolder.signalValue.setText(signal + "dBm");
            } else if (-110 >= signal && signal >= -114) {
                deviceHolder.imageViewSignal.setImageResource(R.drawable.ic_signal_1);
                deviceHolder.signalValue.setText(signal + "dBm");
            } else {
                deviceHolder.imageViewSignal.setImageResource(R.drawable.ic_signal_0);
                deviceHolder.signalValue.setText(signal + "dBm");
            }
        } catch (Exception e) {
            deviceHolder.imageViewSignal.setImageResource(R.drawable.ic_signal_0);
            deviceHolder.signalValue.setText(APP.context.getString(R.string.unknow));
        }
        // The plan text reads the formatted number of photos left this month, then "/", then the
        // total, each followed by the localised word for picture.
        deviceHolder.planinforLayout.updatePlanInfo(deviceStausBean.getSimStatus(), deviceStausBean.getCloudStorageType(), deviceStausBean.getPlanExpireTime(), new StringBuilder().append(AppUtils.formatCount(deviceStausBean.getMonthPhotoRemain())).append(" ").append(APP.context.getString(R.string.picture)).append("/").append(deviceStausBean.getTotalPhoto()).append(" ").append(APP.context.getString(R.string.picture)).toString(), deviceStausBean.getRemainPercent(), deviceStausBean.getCloudStorageExpires());
        // Battery bands: 0 is empty, then 1-19, 20-39, 40-59, 60-79 and 80 or more. A negative
        // level matches no branch and leaves whatever icon the recycled view already had.
        int batteryLevel = deviceStausBean.getBatteryLevel();
        if (batteryLevel == 0) {
            deviceHolder.imageViewBattery.setImageResource(R.drawable.ic_battery_0);
        } else if (batteryLevel > 0 && batteryLevel <= 19) {
            deviceHolder.imageViewBattery.setImageResource(R.drawable.ic_battery_20);
        } else if (batteryLevel >= 20 && batteryLevel <= 39) {
            deviceHolder.imageViewBattery.setImageResource(R.drawable.ic_battery_40);
        } else if (batteryLevel >= 40 && batteryLevel <= 59) {
            deviceHolder.imageViewBattery.setImageResource(R.drawable.ic_battery_60);
        } else if (batteryLevel >= 60 && batteryLevel <= 79) {
            deviceHolder.imageViewBattery.setImageResource(R.drawable.ic_battery_80);
        } else if (batteryLevel >= 80) {
            deviceHolder.imageViewBattery.setImageResource(R.drawable.ic_battery_100);
        }
        int solarBattery = deviceStausBean.getSolarBattery();
        Log.d("DeviceInforAdapter", "initImageView:solarBattery： " + solarBattery);
        // The solar reading uses the same bands. At 0 its value and title turn to the light
        // colour, and otherwise to the dark one, so both colours are set on every bind to override
        // a recycled view's state.
        if (solarBattery == 0) {
            deviceHolder.imageViewBattery2.setImageResource(R.drawable.ic_solar_0);
            deviceHolder.battery2Value.setTextColor(Color.parseColor("#f0f0f0"));
            deviceHolder.tvBatt2Title.setTextColor(Color.parseColor("#f0f0f0"));
        } else if (solarBattery > 0 && solarBattery <= 19) {
            deviceHolder.imageViewBattery2.setImageResource(R.drawable.ic_solar_20);
            deviceHolder.battery2Value.setTextColor(Color.parseColor("#282828"));
            deviceHolder.tvBatt2Title.setTextColor(Color.parseColor("#282828"));
        } else if (solarBattery >= 20 && solarBattery <= 39) {
            deviceHolder.imageViewBattery2.setImageResource(R.drawable.ic_solar_40);
            deviceHolder.battery2Value.setTextColor(Color.parseColor("#282828"));
            deviceHolder.tvBatt2Title.setTextColor(Color.parseColor("#282828"));
        } else if (solarBattery >= 40 && solarBattery <= 59) {
            deviceHolder.imageViewBattery2.setImageResource(R.drawable.ic_solar_60);
            deviceHolder.battery2Value.setTextColor(Color.parseColor("#282828"));
            deviceHolder.tvBatt2Title.setTextColor(Color.parseColor("#282828"));
        } else if (solarBattery >= 60 && solarBattery <= 79) {
            deviceHolder.imageViewBattery2.setImageResource(R.drawable.ic_solar_80);
            deviceHolder.battery2Value.setTextColor(Color.parseColor("#282828"));
            deviceHolder.tvBatt2Title.setTextColor(Color.parseColor("#282828"));
        } else if (solarBattery >= 80) {
            deviceHolder.imageViewBattery2.setImageResource(R.drawable.ic_solar_100);
            deviceHolder.battery2Value.setTextColor(Color.parseColor("#282828"));
            deviceHolder.tvBatt2Title.setTextColor(Color.parseColor("#282828"));
        }
        // The SD percentage is floor(100 * remaining / total): a total of 4000 with 1000 remaining
        // gives 25. If either string fails to parse, the percentage stays 0 and the remaining size
        // becomes 0. A total of 0 throws nothing: float division gives infinity, which casts to
        // Integer.MAX_VALUE, or NaN when remaining is also 0, which casts to 0.
        String sdInfo = deviceStausBean.getSdInfo();
        String sdRemain = deviceStausBean.getSdRemain();
        int sdPercent = 0;
        float remainSize;
        try {
            int sdTotal = Integer.parseInt(sdInfo);
            remainSize = Float.parseFloat(sdRemain);
            sdPercent = (int) Math.floor(100.0f * remainSize / sdTotal);
        } catch (Exception e) {
            remainSize = 0.0f;
        }
        // The remaining size is treated as kilobytes: above 1024 MB it is shown in GB to one
        // decimal, otherwise in whole MB. For example, 2,621,440 is 2560 MB, so 26,214,400 /
        // 1,048,576 = 25, giving "(2.5G)"; 512,000 gives "(500M)".
        float remainMegabytes = remainSize / 1024.0f;
        String remainText;
        if (remainMegabytes > 1024.0f) {
            remainText = new StringBuilder().append("(").append(Math.round(remainSize * 10.0f / 1048576.0f) / 10.0f).append("G)").toString();
        } else {
            remainText = new StringBuilder().append("(").append(Math.round(remainMegabytes)).append("M)").toString();
        }
        // DVR mode 1 replaces the SD figures with a mode label, and mode 0 shows them; any other
        // mode leaves the SD views as an earlier bind left them.
        if (deviceStausBean.getDvrMode() == 1) {
            deviceHolder.imageViewSDCard.setImageResource(R.drawable.ic_sd_dvr);
            deviceHolder.remainValue.setText(APP.context.getString(R.string.dvrmode));
            deviceHolder.remainPercent.setText("");
        } else if (deviceStausBean.getDvrMode() == 0) {
            deviceHolder.remainPercent.setText(sdPercent + "%");
            deviceHolder.remainValue.setText(remainText);
            // An empty card and one below 20% share the lowest SD icon.
            if (sdPercent == 0) {
                deviceHolder.imageViewSDCard.setImageResource(R.drawable.ic_sd_20);
            } else if (sdPercent > 0 && sdPercent <= 19) {
                deviceHolder.imageViewSDCard.setImageResource(R.drawable.ic_sd_20);
            } else if (sdPercent >= 20 && sdPercent <= 39) {
                deviceHolder.imageViewSDCard.setImageResource(R.drawable.ic_sd_40);
            } else if (sdPercent >= 40 && sdPercent <= 59) {
                deviceHolder.imageViewSDCard.setImageResource(R.drawable.ic_sd_60);
            } else if (sdPercent >= 60 && sdPercent <= 79) {
                deviceHolder.imageViewSDCard.setImageResource(R.drawable.ic_sd_80);
            } else if (sdPercent >= 80) {
                deviceHolder.imageViewSDCard.setImageResource(R.drawable.ic_sd_100);
            }
        }
        // Update status 0 hides the update row, 1 shows an enabled update button, and 2 shows a
        // disabled no-update label; onViewClicked checks for status 1 again before requesting an
        // update.
        if (deviceStausBean.getUpdateVersionStatus() == 0) {
            deviceHolder.newVersionLayout.setVisibility(View.GONE);
        } else if (deviceStausBean.getUpdateVersionStatus() == 1) {
            deviceHolder.newVersionLayout.setVisibility(View.VISIBLE);
            deviceHolder.textViewUpdate.setText(APP.context.getString(R.string.needupdate));
            deviceHolder.textViewUpdate.setEnabled(true);
        } else if (deviceStausBean.getUpdateVersionStatus() == 2) {
            deviceHolder.newVersionLayout.setVisibility(View.VISIBLE);
            deviceHolder.textViewUpdate.setText(APP.context.getString(R.string.no_update));
            deviceHolder.textViewUpdate.setEnabled(false);
        }
        // Expansion is read back from expandedDeviceIds on every bind, so a recycled holder shows
        // the right state for its device.
        if (this.expandedDeviceIds.containsKey(this.devices.get(position).getDeviceId())) {
            deviceHolder.detailLayout.setVisibility(View.VISIBLE);
            deviceHolder.showMoreDetail.setImageResource(R.drawable.ic_detail_collapse);
            return;
        }
        deviceHolder.detailLayout.setVisibility(View.GONE);
        deviceHolder.showMoreDetail.setImageResource(R.drawable.ic_detail_expand);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Every view type other than 1, including addItemViewType, inflates the add-device button
        // row.
        if (viewType == 1) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_device, viewGroup, false);
            return new DeviceHolder(view);
        }
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_button, viewGroup, false);
        return new AddDeviceHolder(view);
    }

    /**
     * The row shown after the last device; its button opens the add-device screen through the
     * adapter's context.
     */
    public class AddDeviceHolder
            extends RecyclerView.ViewHolder {
        @BindView(R.id.add_device_button_alt)
        public ImageView addDeviceButton;

        public AddDeviceHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.addDeviceButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(DeviceInforAdapter.this.context, AddDeviceStep1withInputDeviceIDActivity.class);
                    DeviceInforAdapter.this.context.startActivity(intent);
                }
            });
        }
    }

    /**
     * The card for one device; ButterKnife fills its fields from the layout, and clicks on its
     * child views arrive in onViewClicked.
     */
    public class DeviceHolder
            extends RecyclerView.ViewHolder {
        @BindView(R.id.battery1Value)
        public TextView battery1Value;
        @BindView(R.id.battery2Value)
        public TextView battery2Value;
        @BindView(R.id.detailLayout)
        public LinearLayout detailLayout;
        @BindView(R.id.deviceNick)
        public TextView deviceNick;
        @BindView(R.id.imageViewBattery)
        public ImageView imageViewBattery;
        @BindView(R.id.imageViewBattery2)
        public ImageView imageViewBattery2;
        @BindView(R.id.imageViewSDCard)
        public ImageView imageViewSDCard;
        @BindView(R.id.imageViewSignal)
        public ImageView imageViewSignal;
        /**
         * Reused by the click handlers for the screen they start, so it holds only the most recent
         * intent.
         */
        public Intent intent;
        @BindView(R.id.newVersionLayout)
        public LinearLayout newVersionLayout;
        @BindView(R.id.planinforLayout)
        public PlanInforLayout planinforLayout;
        @BindView(R.id.remainPercent)
        public TextView remainPercent;
        @BindView(R.id.remainValue)
        public TextView remainValue;
        @BindView(R.id.showMoreDetail)
        public ImageView showMoreDetail;
        @BindView(R.id.signalValue)
        public TextView signalValue;
        @BindView(R.id.textViewBrand)
        public TextView textViewBrand;
        @BindView(R.id.textViewCarrier)
        public TextView textViewCarrier;
        @BindView(R.id.textViewDSPVersion)
        public TextView textViewDSPVersion;
        @BindView(R.id.textViewDeviceID)
        public TextView textViewDeviceID;
        @BindView(R.id.textViewHardWare)
        public TextView textViewHardWare;
        @BindView(R.id.textViewICCID)
        public TextView textViewICCID;
        @BindView(R.id.textViewIMEI)
        public TextView textViewIMEI;
        @BindView(R.id.textViewLastActivity)
        public TextView textViewLastActivity;
        @BindView(R.id.textViewModelNO)
        public TextView textViewModelNO;
        @BindView(R.id.textViewNewVersion)
        public TextView textViewNewVersion;
        @BindView(R.id.textViewUpdate)
        public TextView textViewUpdate;
        @BindView(R.id.tvBatt2Title)
        public TextView tvBatt2Title;

        public DeviceHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
            // A tap on the card opens the device's details
            view.setOnClickListener(v -> {
                // NO_POSITION means the holder is not currently tied to an item, for example while
                // it is being removed, so there is no bean to read.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                intent = new Intent(DeviceInforAdapter.this.context, DeviceDetailActivity.class);
                // The bean at the holder's current position is passed whole, under the key
                // "deviceStausBean".
                intent.putExtra("deviceStausBean", DeviceInforAdapter.this.devices.get(getAdapterPosition()));
                DeviceInforAdapter.this.context.startActivity(intent);
            });
        }

        /**
         * Receives clicks forwarded by the binding for the plan layout, the detail toggle, the
         * settings icon and the update button, and acts on the clicked view's id; any other id
         * falls to default and does nothing.
         */
        @OnClick(value = {R.id.planinforLayout, R.id.showMoreDetail, R.id.setting, R.id.textViewUpdate})
        public void onViewClicked(final View v) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            switch (v.getId()) {
                default: {
                    break;
                }
                case R.id.textViewUpdate:
                    // An update is requested only for status 1, which matches the enabled button
                    // set in onBindViewHolder.
                    if (devices.get(getAdapterPosition()).getUpdateVersionStatus() == 1) {
                        devices.get(getAdapterPosition()).getDeviceId();
                        DeviceStausBean deviceStausBean = DeviceInforAdapter.this.devices.get(this.getAdapterPosition());
                        // Requires the host fragment to be a MyDeviceFragment and this adapter to
                        // be a MyDeviceFragment.DeviceListAdapter; any other host or subclass
                        // fails here with a ClassCastException.
                        MyDeviceFragment myDeviceFragment = (MyDeviceFragment) DeviceInforAdapter.this.fragment;
                        myDeviceFragment.showWaitingDialog(myDeviceFragment.getString(R.string.loading));
                        // Request the firmware update off the main thread and handle the result on it
                        ApiProvider.getApi().applyDeviceUpdate(UserSession.getUserName(), "OutdoorEXP", UserSession.getUserId(), deviceStausBean.getDeviceId())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new DeviceUpdateObserver((MyDeviceFragment.DeviceListAdapter) DeviceInforAdapter.this, deviceStausBean));
                    }
                    break;
                case R.id.setting:
                    intent = new Intent(DeviceInforAdapter.this.context, DeviceSettingActivity.class);
                    // The settings screen gets only the device id, under "deviceID".
                    intent.putExtra("deviceID", DeviceInforAdapter.this.devices.get(this.getAdapterPosition()).getDeviceId());
                    DeviceInforAdapter.this.context.startActivity(intent);
                    return;
                case R.id.planinforLayout:
                    this.intent = new Intent(DeviceInforAdapter.this.context, PaymentActivity.class);
                    this.intent.putExtra("deviceID", DeviceInforAdapter.this.devices.get(this.getAdapterPosition()).getDeviceId());
                    // The payment screen gets the device id and a type of 1.
                    this.intent.putExtra("type", 1);
                    DeviceInforAdapter.this.context.startActivity(this.intent);
                    break;
                case R.id.showMoreDetail:
                    // Toggles expansion: a stored id is removed and the details are hidden;
                    // otherwise the id is added and the details are shown. Only this holder is
                    // updated directly, and the map keeps the state for later binds.
                    if (DeviceInforAdapter.this.expandedDeviceIds.containsKey(DeviceInforAdapter.this.devices.get(this.getAdapterPosition()).getDeviceId())) {
                        DeviceInforAdapter.this.expandedDeviceIds.remove(DeviceInforAdapter.this.devices.get(this.getAdapterPosition()).getDeviceId());
                        this.detailLayout.setVisibility(View.GONE);
                        this.showMoreDetail.setImageResource(R.drawable.ic_down);
                        return;
                    }
                    DeviceInforAdapter.this.expandedDeviceIds.put(DeviceInforAdapter.this.devices.get(this.getAdapterPosition()).getDeviceId(), "");
                    this.detailLayout.setVisibility(View.VISIBLE);
                    this.showMoreDetail.setImageResource(R.drawable.ic_up);
                    return;
            }
        }
    }

}
