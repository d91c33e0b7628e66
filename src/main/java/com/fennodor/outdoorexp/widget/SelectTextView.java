/*
 * setSelectFlag keeps selectFlag and the selected state in step, so a selector drawable or colour
 * list can show the choice; setting the field alone changes nothing on screen.
 */
package com.fennodor.outdoorexp.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text option that can be toggled on and off; the flag is also shown as the view's selected state.
 */
public class SelectTextView extends AppCompatTextView {
    public boolean selectFlag = false;

    public SelectTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectFlag(boolean selectFlag) {
        this.selectFlag = selectFlag;
        setSelected(selectFlag);
    }
}
