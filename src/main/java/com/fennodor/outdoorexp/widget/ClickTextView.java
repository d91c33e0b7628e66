/*
 * The flag and the fade change together only through setEnableToUse; writing enableToUse directly
 * leaves the look as it was.
 */
package com.fennodor.outdoorexp.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A menu text button that stays clickable but can be marked unusable: enableToUse tells the click
 * handler whether to act, and an unusable button is drawn faded.
 */
public class ClickTextView extends AppCompatTextView {
    public boolean enableToUse = true;

    public ClickTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableToUse(boolean enableToUse) {
        this.enableToUse = enableToUse;
        // Alpha 0.4 fades the whole view, text and background alike.
        setAlpha(enableToUse ? 1f : 0.4f);
    }
}
