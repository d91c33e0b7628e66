/*
 * Routes clicks on the select-plan and back buttons to the activity's onViewClicked(View) through
 * debouncing listeners. No view is stored on the activity, so the binding's own two fields are the
 * only references it holds. unbind() detaches both listeners and throws if called a second time.
 */
package com.fennodor.outdoorexp.core.main.account.addDevice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennodor.outdoorexp.R;

public class AddDeviceStep2SelectPlanActivity_ViewBinding implements Unbinder {
  public AddDeviceStep2SelectPlanActivity target;

  public View nextButton;

  public View backButton;

  @UiThread
  public AddDeviceStep2SelectPlanActivity_ViewBinding(AddDeviceStep2SelectPlanActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_select_plan, "method 'onViewClicked'");
    nextButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_plan_back, "method 'onViewClicked'");
    backButton = view;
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
    // No activity fields need clearing here, so target is checked and nulled directly, without a
    // local copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    nextButton.setOnClickListener(null);
    nextButton = null;
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
