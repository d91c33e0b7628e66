/*
 * The group only collects its checkable children and sets no listener on them, so checking and
 * reading the choices happen through items.
 */
package com.fennodor.outdoorexp.widget.MultiCheckGroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of checkable options that may be checked together. items lists the checkable children in
 * layout order; keepSelection asks a reset to leave them as they are.
 */
public class SelectMultiCheckGroup extends LinearLayout {
    public List<Checkable> items = new ArrayList<>();
    public boolean keepSelection = false;

    public SelectMultiCheckGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Cleared first so a repeated pass cannot list a child twice; only direct children are
        // scanned, so a Checkable nested in another layout is not listed.
        items.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Checkable) {
                items.add((Checkable) child);
            }
        }
    }
}
