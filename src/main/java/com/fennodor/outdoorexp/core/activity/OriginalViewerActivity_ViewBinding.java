/*
 * Binds the single ViewPager2 of OriginalViewerActivity's layout to its imageViewpager2 field and
 * clears it again in unbind. There are no click listeners, so unbind only sets that field to null.
 * A second call throws because target is already null.
 */
package com.fennodor.outdoorexp.core.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennodor.outdoorexp.R;

public class OriginalViewerActivity_ViewBinding implements Unbinder {
    public OriginalViewerActivity target;

    @UiThread
    public OriginalViewerActivity_ViewBinding(OriginalViewerActivity target, View source) {
        this.target = target;

        target.imageViewpager2 = Utils.findRequiredViewAsType(source, R.id.imageViewpager2, "field 'imageViewpager2'", ViewPager2.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OriginalViewerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageViewpager2 = null;
    }
}
