/*
 * Binds the add-device row for ButterKnife: the constructor finds the button by id, checks that it
 * is an ImageView and stores it in the holder, and unbind drops both the holder reference and the
 * button.
 */
package com.fennodor.outdoorexp.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennodor.outdoorexp.R;

public class DeviceInforAdapter$AddDeviceHolder_ViewBinding implements Unbinder {
    public DeviceInforAdapter.AddDeviceHolder target;

    @UiThread
    public DeviceInforAdapter$AddDeviceHolder_ViewBinding(DeviceInforAdapter.AddDeviceHolder addDeviceHolder, View view) {
        this.target = addDeviceHolder;
        addDeviceHolder.addDeviceButton = Utils.findRequiredViewAsType(view, R.id.add_device_button_alt, "field 'addDeviceButton'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceInforAdapter.AddDeviceHolder addDeviceHolder = this.target;
        if (addDeviceHolder != null) {
            // Clearing target first means a second unbind finds it null and reaches the exception
            // below instead of quietly succeeding.
            this.target = null;
            addDeviceHolder.addDeviceButton = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
