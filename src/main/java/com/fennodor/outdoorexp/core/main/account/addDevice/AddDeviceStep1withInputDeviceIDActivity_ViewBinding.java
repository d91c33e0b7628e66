/*
 * Looks up this activity's device-ID input, info text and confirm button in the given root view
 * and stores them on the activity. It then sends clicks on the confirm, back and scan views to the
 * activity's one onViewClicked(View) handler, which tells them apart by the view passed in. The
 * binding keeps its own references to the three clickable views, so unbind() can detach their
 * listeners after it has cleared the activity's fields. unbind() works once; a second call throws
 * because target is already null.
 */
package com.fennodor.outdoorexp.core.main.account.addDevice;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennodor.outdoorexp.R;

public class AddDeviceStep1withInputDeviceIDActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; the first unbind() sets it to null, and that is how a repeat call is
   * detected.
   */
  public AddDeviceStep1withInputDeviceIDActivity target;

  /**
   * Same view as target.compatButton, kept as a plain View so its listener can still be removed
   * after that activity field is cleared.
   */
  public View compatButton;

  public View backButton;

  public View scanButton;

  @UiThread
  public AddDeviceStep1withInputDeviceIDActivity_ViewBinding(AddDeviceStep1withInputDeviceIDActivity target, View source) {
    this.target = target;

    View view;
    target.editTextDeviceID = Utils.findRequiredViewAsType(source, R.id.et_deviceId, "field 'editTextDeviceID'", EditText.class);
    target.add_deviceInfor = Utils.findRequiredViewAsType(source, R.id.add_deviceInfor, "field 'add_deviceInfor'", TextView.class);
    // The description string only feeds the exception Butter Knife throws when the id is missing
    // from source.
    view = Utils.findRequiredView(source, R.id.btn_compat, "field 'compatButton' and method 'onViewClicked'");
    target.compatButton = Utils.castView(view, R.id.btn_compat, "field 'compatButton'", AppCompatButton.class);
    compatButton = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back and scan views are never stored on the activity, so only this binding can reach
    // them.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.deviceIDSignPoint, "method 'onViewClicked'");
    scanButton = view;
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
    // Copied to a local first, so the activity fields can still be cleared after this.target is
    // nulled.
    AddDeviceStep1withInputDeviceIDActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextDeviceID = null;
    target.add_deviceInfor = null;
    target.compatButton = null;

    compatButton.setOnClickListener(null);
    compatButton = null;
    backButton.setOnClickListener(null);
    backButton = null;
    scanButton.setOnClickListener(null);
    scanButton = null;
  }
}
