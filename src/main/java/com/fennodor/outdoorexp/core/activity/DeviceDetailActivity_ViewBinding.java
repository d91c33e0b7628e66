/*
 * Connects DeviceDetailActivity to its inflated layout. The constructor looks up each required
 * view by id, checks its type, stores it in the activity's fields and attaches click listeners
 * that forward to onViewClicked. unbind reverses this exactly once: it nulls the activity's view
 * fields and detaches both listeners, so this object no longer ties the activity to the views.
 */
package com.fennodor.outdoorexp.core.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennodor.outdoorexp.R;

public class DeviceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  public DeviceDetailActivity target;

  /**
   * Kept only so unbind can remove the listener; the back button itself is never stored on the
   * activity.
   */
  public View backButtonView;
  public View deviceUpdateView;

  @UiThread
  public DeviceDetailActivity_ViewBinding(final DeviceDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not the given class, so a
    // layout mismatch fails at bind time with the field name in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onViewClicked'");
    // The cast only checks that the back button is an ImageView; its result is discarded.
    Utils.castView(view, R.id.back_button, "field 'backButton'", ImageView.class);
    backButtonView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textViewDeviceID = Utils.findRequiredViewAsType(source, R.id.textView_deviceID, "field 'textViewDeviceID'", TextView.class);
    target.textViewIMEI = Utils.findRequiredViewAsType(source, R.id.textView_IMEI, "field 'textViewIMEI'", TextView.class);
    target.textViewIMSI = Utils.findRequiredViewAsType(source, R.id.textView_IMSI, "field 'textViewIMSI'", TextView.class);
    // The carrier view must exist as a TextView for binding to succeed, but it is not assigned to
    // any activity field.
    Utils.findRequiredViewAsType(source, R.id.textView_carrier, "field 'textViewCarrier'", TextView.class);
    target.textViewLastActivity = Utils.findRequiredViewAsType(source, R.id.textView_lastActivity, "field 'textViewLastActivity'", TextView.class);
    target.textViewSignal = Utils.findRequiredViewAsType(source, R.id.textView_signal, "field 'textViewSignal'", TextView.class);
    target.textViewLight = Utils.findRequiredViewAsType(source, R.id.textView_light, "field 'textViewLight'", TextView.class);
    target.textViewTemperature = Utils.findRequiredViewAsType(source, R.id.textView_temperature, "field 'textViewTemperature'", TextView.class);
    target.textViewModelNO = Utils.findRequiredViewAsType(source, R.id.textView_modelNO, "field 'textViewModelNO'", TextView.class);
    target.textViewBattery = Utils.findRequiredViewAsType(source, R.id.textView_battery, "field 'textViewBattery'", TextView.class);
    target.textViewSD = Utils.findRequiredViewAsType(source, R.id.textView_SD, "field 'textViewSD'", TextView.class);
    target.textViewMCUVersion = Utils.findRequiredViewAsType(source, R.id.textView_MCUVersion, "field 'textViewMCUVersion'", TextView.class);
    target.textViewDSPVersion = Utils.findRequiredViewAsType(source, R.id.textView_DSPVersion, "field 'textViewDSPVersion'", TextView.class);
    target.textViewBrand = Utils.findRequiredViewAsType(source, R.id.textView_brand, "field 'textViewBrand'", TextView.class);
    view = Utils.findRequiredView(source, R.id.device_update, "field 'deviceUpdate' and method 'onViewClicked'");
    // The same View object becomes the activity's deviceUpdate field and the listener holder
    // below.
    target.deviceUpdate = Utils.castView(view, R.id.device_update, "field 'deviceUpdate'", TextView.class);
    deviceUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceDetailActivity target = this.target;
    // A second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the activity's view fields are null, so code running after unbind must not
    // touch them.
    target.title = null;
    target.textViewDeviceID = null;
    target.textViewIMEI = null;
    target.textViewIMSI = null;
    target.textViewLastActivity = null;
    target.textViewSignal = null;
    target.textViewLight = null;
    target.textViewTemperature = null;
    target.textViewModelNO = null;
    target.textViewBattery = null;
    target.textViewSD = null;
    target.textViewMCUVersion = null;
    target.textViewDSPVersion = null;
    target.textViewBrand = null;
    target.deviceUpdate = null;

    // Clearing the listeners drops the anonymous listeners that capture target, so the views no
    // longer point back to the activity.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    deviceUpdateView.setOnClickListener(null);
    deviceUpdateView = null;
  }
}
