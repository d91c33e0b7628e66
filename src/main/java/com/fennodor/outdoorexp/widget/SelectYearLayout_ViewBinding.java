/*
 * Binds SelectYearLayout's year field to the tv_year TextView in the source view. unbind clears
 * that field and drops the target. A second unbind throws IllegalStateException.
 */
package com.fennodor.outdoorexp.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.fennodor.outdoorexp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SelectYearLayout_ViewBinding implements Unbinder {
    public SelectYearLayout target;

    @UiThread
    public SelectYearLayout_ViewBinding(SelectYearLayout target, View source) {
        this.target = target;

        // Throws if tv_year is missing from the source or is not a TextView.
        target.year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'year'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectYearLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.year = null;
    }
}
