/*
 * Pairs a start and an end SelectDateLayout that act as a two-way toggle. selectModel records
 * which side is active, and only that side is highlighted. Dates are written into a shared
 * MessagePropertyBean as yyyyMMddHHmmss strings. Start dates are clamped to 00:00:00 and end dates
 * to 23:59:59, so the pair covers whole days. setMessagePropertyBean must be called before
 * setDate, because setDate writes into the bean.
 */
package com.fennodor.outdoorexp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fennodor.outdoorexp.R;

import app.model.bean.MessagePropertyBean;
import app.utils.general.common.helper.AppUtils;

import java.util.Calendar;
import java.util.Date;

public class SelectDateGroupLayout extends FrameLayout {

    public MessagePropertyBean messagePropertyBean;
    public OnDateSelectListener selectListener;
    /**
     * 0 means the start side is active and 1 means the end side. setSelectModel treats any value
     * other than 0 as the end side.
     */
    public int selectModel = 0;
    public SelectDateLayout startDateLayout;
    public SelectDateLayout endDateLayout;

    public SelectDateGroupLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.layout_date_group, null);
        startDateLayout = view.findViewById(R.id.view_start_date);
        endDateLayout = view.findViewById(R.id.view_end_date);

        // Tapping the already active side does nothing. Tapping the other side reports that side's
        // current date and then activates it.
        startDateLayout.setOnClickListener((v) -> {
            if (selectModel != 0) {
                if (selectListener != null) {
                    Date date = startDateLayout.getSelectDate();
                    selectListener.onDateSelected(date);
                }
                setSelectModel(0);
            }
        });
        endDateLayout.setOnClickListener((v) -> {
            if (selectModel != 1) {
                if (selectListener != null) {
                    Date date = endDateLayout.getSelectDate();
                    selectListener.onDateSelected(date);
                }
                setSelectModel(1);
            }
        });

        addView(view);
        // The start side is active until the end side is tapped.
        setSelectModel(0);
    }

    private void setSelectModel(int model) {
        if (model == 0) {
            selectModel = 0;
            startDateLayout.setSelectModel(true);
            endDateLayout.setSelectModel(false);
        } else {
            selectModel = 1;
            startDateLayout.setSelectModel(false);
            endDateLayout.setSelectModel(true);
        }
    }

    public MessagePropertyBean getMessagePropertyBean() {
        return messagePropertyBean;
    }

    /**
     * Index 0 holds the start date and index 1 the end date.
     */
    public Date[] getSelectDate() {
        return new Date[]{startDateLayout.getSelectDate(), endDateLayout.getSelectDate()};
    }

    /**
     * Mutates the passed calendar and writes to whichever side is active. A picked time of 14:30
     * becomes 00:00:00 for start or 23:59:59 for end, but milliseconds are not cleared, so the
     * stored Date can differ from the string kept in the bean.
     */
    public void setDate(Calendar calendar) {
        if (selectModel == 0) {
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            startDateLayout.setSelectDate(calendar.getTime());
            messagePropertyBean.fromTime = AppUtils.formatDate(calendar.getTime().getTime(), "yyyyMMddHHmmss");
        } else {
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            endDateLayout.setSelectDate(calendar.getTime());
            messagePropertyBean.toTime = AppUtils.formatDate(calendar.getTime().getTime(), "yyyyMMddHHmmss");
        }
    }

    /**
     * Both fromTime and toTime must be non-null. An empty string means unset and is replaced by
     * today's bounds, which are also written back into the bean. The active side is left
     * unchanged.
     */
    public void setMessagePropertyBean(MessagePropertyBean messagePropertyBean) {
        this.messagePropertyBean = messagePropertyBean;
        if (messagePropertyBean.fromTime.equals("")) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            startDateLayout.setSelectDate(calendar.getTime());
            messagePropertyBean.fromTime = AppUtils.formatDate(calendar.getTime().getTime(), "yyyyMMddHHmmss");

        } else {
            startDateLayout.setSelectDate(AppUtils.parseDate(messagePropertyBean.fromTime, "yyyyMMddHHmmss"));
        }

        if (messagePropertyBean.toTime.equals("")) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);

            endDateLayout.setSelectDate(calendar.getTime());
            messagePropertyBean.toTime = AppUtils.formatDate(calendar.getTime().getTime(), "yyyyMMddHHmmss");

        } else {
            endDateLayout.setSelectDate(AppUtils.parseDate(messagePropertyBean.toTime, "yyyyMMddHHmmss"));
        }

    }

    public void setOnDateSelectListener(OnDateSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Told the current date of the side that becomes active.
     */
    public interface OnDateSelectListener {
        void onDateSelected(Date date);
    }
}
