/*
 * Connects MyDeviceFragment to its layout. The constructor looks up the three views by id, stores
 * them in the fragment's fields, and gives both add-device buttons click listeners that forward to
 * onViewClicked. unbind undoes this by clearing the fragment's fields and detaching the listeners,
 * and can run only once per binding.
 */
package com.fennodor.outdoorexp.core.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fennodor.outdoorexp.R;

public class MyDeviceFragment_ViewBinding implements Unbinder {
    public MyDeviceFragment target;

    /**
     * Both button views are kept so unbind can remove their listeners.
     */
    public View addDeviceButtonView;
    public View addDeviceButtonAltView;

    @UiThread
    public MyDeviceFragment_ViewBinding(final MyDeviceFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing from the layout or has another type;
        // the quoted string names the field in that failure message.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.add_device_button, "method 'onViewClicked'");
        addDeviceButtonView = view;
        // A DebouncingOnClickListener ignores a second click that arrives in quick succession, so
        // a double tap opens the add-device screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_device_button_alt, "method 'onViewClicked'");
        addDeviceButtonAltView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        final MyDeviceFragment target = this.target;
        // target is cleared on the first call, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.refreshLayout = null;
        target.emptyView = null;
        addDeviceButtonView.setOnClickListener(null);
        addDeviceButtonView = null;
        addDeviceButtonAltView.setOnClickListener(null);
        addDeviceButtonAltView = null;
    }
}
