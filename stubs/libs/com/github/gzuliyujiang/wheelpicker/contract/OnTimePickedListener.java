// Stand-in for the wheel picker's com.github.gzuliyujiang.wheelpicker.contract.OnTimePickedListener (not served).
package com.github.gzuliyujiang.wheelpicker.contract;

/**
 * The time confirmed in a TimePicker; hour is 0-23 in every time mode.
 */
public interface OnTimePickedListener {
    void onTimePicked(int hour, int minute, int second);
}
