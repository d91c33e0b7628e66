// Stand-in for the wheel picker's com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout (not served): only the members the app and TimePicker use.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;

import java.util.Locale;

/**
 * Wheels for hour, minute and second, each followed by its label, and an AM/PM wheel in the
 * 12-hour modes. Time modes: 0 24-hour without seconds, 1 24-hour with seconds, 2 12-hour
 * without seconds, 3 12-hour with seconds.
 */
public class TimeWheelLayout extends LinearLayout {

    private final NumberPicker hourWheelView;
    private final NumberPicker minuteWheelView;
    private final NumberPicker secondWheelView;
    private final NumberPicker meridiemWheelView;
    private final TextView hourLabelView;
    private final TextView minuteLabelView;
    private final TextView secondLabelView;

    private boolean hour12 = false;
    private int hourStep = 1;
    private int minuteStep = 1;
    private int secondStep = 1;

    public TimeWheelLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        hourWheelView = addWheel(context);
        hourLabelView = addLabel(context);
        minuteWheelView = addWheel(context);
        minuteLabelView = addLabel(context);
        secondWheelView = addWheel(context);
        secondLabelView = addLabel(context);
        meridiemWheelView = addWheel(context);
        meridiemWheelView.setMinValue(0);
        meridiemWheelView.setMaxValue(1);
        meridiemWheelView.setDisplayedValues(new String[]{"AM", "PM"});
        setTimeMode(0);
        setDefaultValue(TimeEntity.now());
    }

    public void setTimeMode(int timeMode) {
        TimeEntity selected = getSelectedTime();
        hour12 = timeMode == 2 || timeMode == 3;
        int secondVisibility = timeMode == 1 || timeMode == 3 ? View.VISIBLE : View.GONE;
        secondWheelView.setVisibility(secondVisibility);
        secondLabelView.setVisibility(secondVisibility);
        meridiemWheelView.setVisibility(hour12 ? View.VISIBLE : View.GONE);
        fillWheels();
        setDefaultValue(selected);
    }

    public void setTimeLabel(CharSequence hour, CharSequence minute, CharSequence second) {
        hourLabelView.setText(hour);
        minuteLabelView.setText(minute);
        secondLabelView.setText(second);
    }

    public void setTimeStep(int hourStep, int minuteStep, int secondStep) {
        TimeEntity selected = getSelectedTime();
        this.hourStep = hourStep;
        this.minuteStep = minuteStep;
        this.secondStep = secondStep;
        fillWheels();
        setDefaultValue(selected);
    }

    /**
     * Turns the wheels to the given time (to the step at or below it).
     */
    public void setDefaultValue(TimeEntity time) {
        int hour = time.getHour();
        if (hour12) {
            meridiemWheelView.setValue(hour < 12 ? 0 : 1);
            hourWheelView.setValue(((hour % 12 == 0 ? 12 : hour % 12) - 1) / hourStep);
        } else {
            hourWheelView.setValue(hour / hourStep);
        }
        minuteWheelView.setValue(time.getMinute() / minuteStep);
        secondWheelView.setValue(time.getSecond() / secondStep);
    }

    /**
     * 0-23 in every mode; the 12-hour wheels give 12 AM as 0 and 12 PM as 12.
     */
    public int getSelectedHour() {
        if (hour12) {
            int hour = 1 + hourWheelView.getValue() * hourStep;
            return hour % 12 + (meridiemWheelView.getValue() == 1 ? 12 : 0);
        }
        return hourWheelView.getValue() * hourStep;
    }

    public int getSelectedMinute() {
        return minuteWheelView.getValue() * minuteStep;
    }

    /**
     * 0 when the mode shows no seconds.
     */
    public int getSelectedSecond() {
        return secondWheelView.getVisibility() == View.VISIBLE ? secondWheelView.getValue() * secondStep : 0;
    }

    private TimeEntity getSelectedTime() {
        return TimeEntity.target(getSelectedHour(), getSelectedMinute(), getSelectedSecond());
    }

    private void fillWheels() {
        if (hour12) {
            fillWheel(hourWheelView, 1, 12, hourStep);
        } else {
            fillWheel(hourWheelView, 0, 23, hourStep);
        }
        fillWheel(minuteWheelView, 0, 59, minuteStep);
        fillWheel(secondWheelView, 0, 59, secondStep);
    }

    /**
     * Wheel value i shows from + i * step, two digits.
     */
    private static void fillWheel(NumberPicker wheel, int from, int to, int step) {
        String[] values = new String[(to - from) / step + 1];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.format(Locale.US, "%02d", from + i * step);
        }
        // Displayed values must never be shorter than the range, so they are cleared first.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
    }

    /**
     * Builds each wheel from the platform's NumberPicker. The library draws its wheels with its
     * own wheel view classes.
     */
    private NumberPicker addWheel(Context context) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private TextView addLabel(Context context) {
        TextView label = new TextView(context);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return label;
    }
}
