/*
 * Shows a single date as yyyy-MM-dd, coloured orange while active and dark grey otherwise. It
 * starts at the current date and unselected. SelectDateGroupLayout drives it through setSelectDate
 * and setSelectModel.
 */
package com.fennodor.outdoorexp.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fennodor.outdoorexp.R;

import app.utils.general.common.helper.AppUtils;

import java.util.Date;

public class SelectDateLayout extends FrameLayout {

    public boolean isSelect = false;
    public TextView dateText;
    public Date selectDate;

    public SelectDateLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.layout_start_date, null);
        dateText = view.findViewById(R.id.tv_value);

        selectDate = new Date();
        dateText.setText(AppUtils.formatDate(selectDate.getTime(), "yyyy-MM-dd"));

        addView(view);
        // Applies the unselected colour at construction, since isSelect starts false.
        updateTextColor();
    }


    public final void updateTextColor() {
        if (isSelect) {
            dateText.setTextColor(Color.parseColor("#FF4D00"));
        } else {
            dateText.setTextColor(Color.parseColor("#222222"));
        }
    }

    public Date getSelectDate() {
        return selectDate;
    }

    /**
     * The date must be non-null because getTime is called on it, and the text is refreshed at
     * once.
     */
    public void setSelectDate(Date selectDate) {
        this.selectDate = selectDate;
        dateText.setText(AppUtils.formatDate(selectDate.getTime(), "yyyy-MM-dd"));
    }

    /**
     * Recolours immediately, so the caller needs no separate redraw.
     */
    public void setSelectModel(boolean isSelect) {
        this.isSelect = isSelect;
        updateTextColor();
    }

}
