/*
 * Lets the user pick a device and a date range for filtering messages, then returns the choice to
 * the caller. It edits the MessagePropertyBean received in the Intent. A device tap sets its
 * deviceId, and the date group and the CalendarView keep each other in sync. Confirm writes from
 * and to times in order and returns the bean with result code 1, and reset clears it and returns
 * it the same way. The device list is first filled from the cached bind-device response with an
 * all-devices row on top, then requested again through DeviceListObserver.
 */
package com.fennodor.outdoorexp.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CalendarView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.adapter.DeviceAdapter;
import com.fennodor.outdoorexp.base.BaseActivity;
import com.fennodor.outdoorexp.dao.DeviceListDaoController;
import com.fennodor.outdoorexp.entity.DeviceBean;
import com.fennodor.outdoorexp.model.DeviceResultBean;
import com.fennodor.outdoorexp.net.cache.ApiServiceCache;
import com.fennodor.outdoorexp.widget.SelectDateGroupLayout;

import app.utils.general.common.helper.AppUtils;
import app.model.bean.MessagePropertyBean;
import app.net.ApiProvider;
import app.session.UserSession;
import app.ui.callback.DeviceListObserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

//消息过滤选择
public class MessageFilterActivity extends BaseActivity {
    @BindView(R.id.selectDateGroup)
    public SelectDateGroupLayout selectDateGroup;
    @BindView(R.id.calendarView)
    public CalendarView calendarView;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    public DeviceAdapter deviceAdapter;
    /**
     * The caller must always pass "MessagePropertyBean", because onCreate and the click handlers
     * use it without a null check.
     */
    public MessagePropertyBean messageProperty;//用于存储筛选的字段信息

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_filter);
        ButterKnife.bind(this);
        //获取筛选属性
        messageProperty = getIntent().getParcelableExtra("MessagePropertyBean");

        new DeviceListDaoController();
        // Records the tapped row as selected and maps it to deviceId. The sentinel id
        // "all_device_select_item" is stored as an empty deviceId, the same value reset uses.
        deviceAdapter = new DeviceAdapter() {
            @Override
            public void onItemClick(int position, DeviceBean deviceBean) {
                //选中item的实现
                deviceAdapter.selectedPosition = position;//前者用于信息存储
                deviceAdapter.notifyDataSetChanged();//后者用于刷新
                if (deviceBean.getDeviceId().equals("all_device_select_item")) {
                    messageProperty.deviceId = "";//全部设备
                } else {
                    messageProperty.deviceId = deviceBean.getDeviceId();
                }
            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(deviceAdapter);

        //更新设备
        if (deviceAdapter.getItemCount() == 0) {
            ApiServiceCache apiServiceCache = ApiServiceCache.getInstance(ApiProvider.retrofit);
            DeviceResultBean cacheDeviceResultBean = apiServiceCache.getBindDeviceCache(UserSession.INSTANCE.getUserName(), "OutdoorEXP", UserSession.INSTANCE.getUserId());
            // Only a cached result with code 1 and a non-null list is used; otherwise the screen
            // waits for the network request.
            if (cacheDeviceResultBean != null && cacheDeviceResultBean.getCode() == 1) {
                // The cast requires getDeviceList to return an ArrayList; the sentinel row is
                // inserted into that same list at index 0.
                ArrayList<DeviceBean> devices = (ArrayList<DeviceBean>) cacheDeviceResultBean.getContent().getDeviceList();
                if (devices != null) {
                    //加在第一位
                    DeviceBean allDeviceItem = new DeviceBean();
                    allDeviceItem.setDeviceId("all_device_select_item");
                    allDeviceItem.setNick(getString(R.string.all_device));
                    devices.add(0, allDeviceItem);
                    deviceAdapter.devices = devices;
                    deviceAdapter.notifyDataSetChanged();
                    // Runs after the list is set, so the saved deviceId can be matched to a row
                    // index.
                    selectCurrentDevice();
                }
            }
        }
        ApiProvider.getApi().getBindDevice(UserSession.INSTANCE.getUserName(),
                "OutdoorEXP",
                UserSession.INSTANCE.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeviceListObserver(this));

        //日期选择变化时同步日历
        selectDateGroup.setOnDateSelectListener(new SelectLayoutChangeListener() {
            @Override
            public void onDateSelected(Date date) {
                calendarView.setDate(date.getTime());
            }
        });
        //放入Message属性后展现数据
        selectDateGroup.setMessagePropertyBean(messageProperty);

        // The calendar starts on fromTime's day, parsed with the same yyyyMMddHHmmss pattern used
        // when writing it on confirm.
        long time = AppUtils.parseDate(messageProperty.fromTime, "yyyyMMddHHmmss").getTime();
        calendarView.setDate(time); // 初始化
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
                // Calendar.getInstance starts from now, so only the date changes and the current
                // time of day is kept. The month is zero-based, as CalendarView supplies it.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DATE, dayOfMonth);
                selectDateGroup.setDate(calendar);
            }
        });
    }


    //选中当前设备
    public final void selectCurrentDevice() {
        // Selects the first row whose id equals the saved deviceId; if no row matches,
        // selectedPosition is left unchanged.
        for (int i = 0; i < deviceAdapter.devices.size(); i++) {
            if (deviceAdapter.devices.get(i).getDeviceId().equals(messageProperty.deviceId)) {
                deviceAdapter.selectedPosition = i;
                deviceAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @OnClick({R.id.backButton, R.id.postButton, R.id.goSetting})
    public void onClick(View view) {
        //创建一个属性信息,用于存储信息筛选的
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.backButton:
                onBackPressed();
                break;
            case R.id.postButton: {//确定
                Date fromDate = selectDateGroup.startDateLayout.getSelectDate();
                Date toDate = selectDateGroup.endDateLayout.getSelectDate();
                if (fromDate.getTime() > toDate.getTime()) {
                    //开始时间晚于结束时间时交换两者的日期部分,时刻不变;同一天时交换时刻
                    String fromStr = AppUtils.formatDate(fromDate.getTime(), "yyyyMMddHHmmss");
                    String toStr = AppUtils.formatDate(toDate.getTime(), "yyyyMMddHHmmss");
                    // In the 14-character yyyyMMddHHmmss string, the first 8 characters are the
                    // day and the last 6 the clock, so substring(8) equals the last 6.
                    String fromClock = fromStr.substring(fromStr.length() - 6, fromStr.length());
                    String toClock = toStr.substring(toStr.length() - 6, toStr.length());
                    String fromDay = fromStr.substring(0, 8);
                    String toDay = toStr.substring(0, 8);
                    if (fromDay.equals(toDay)) {
                        fromClock = toStr.substring(8);
                        toClock = fromStr.substring(8);
                    }
                    // Example: from day B 18:30:00 and to day A 09:00:00 give newFrom day A
                    // 18:30:00 and newTo day B 09:00:00. On a single day, from 18:30:00 and to
                    // 09:00:00 give 09:00:00 to 18:30:00.
                    Date newToDate = AppUtils.parseDate(fromDay + toClock, "yyyyMMddHHmmss");
                    Date newFromDate = AppUtils.parseDate(toDay + fromClock, "yyyyMMddHHmmss");
                    // The two layouts are updated to the same values that are written into the
                    // group's bean.
                    selectDateGroup.startDateLayout.setSelectDate(newFromDate);
                    selectDateGroup.endDateLayout.setSelectDate(newToDate);
                    selectDateGroup.messagePropertyBean.toTime = AppUtils.formatDate(newToDate.getTime(), "yyyyMMddHHmmss");
                    selectDateGroup.messagePropertyBean.fromTime = AppUtils.formatDate(newFromDate.getTime(), "yyyyMMddHHmmss");
                } else {
                    selectDateGroup.messagePropertyBean.toTime = AppUtils.formatDate(toDate.getTime(), "yyyyMMddHHmmss");
                    selectDateGroup.messagePropertyBean.fromTime = AppUtils.formatDate(fromDate.getTime(), "yyyyMMddHHmmss");
                }

                // Result code 1 is also used by reset, so the caller cannot tell confirm from
                // reset by the code alone.
                Intent resultIntent = new Intent();
                resultIntent.putExtra("MessagePropertyBean", messageProperty);
                setResult(1, resultIntent);

                finish();
                break;
            }
            case R.id.goSetting: {//重置
                // Reset uses empty strings, not null, for all three filter fields.
                messageProperty.deviceId = "";
                messageProperty.fromTime = "";
                messageProperty.toTime = "";
                intent.putExtra("MessagePropertyBean", messageProperty);
                setResult(1, intent);
                finish();
                break;
            }
        }
    }

    /**
     * The listener the date group calls when the other date side is picked.
     */
    public interface SelectLayoutChangeListener extends SelectDateGroupLayout.OnDateSelectListener {
    }
}
