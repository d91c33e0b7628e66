/*
 * Wires the step-three back arrow and register button to onViewClicked through debouncing click
 * listeners; no views are stored in the activity. unbind clears the target, detaches both
 * listeners, and throws if it is called a second time.
 */
package com.fennodor.outdoorexp.core.register;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennodor.outdoorexp.R;

public class RegisterStep3Activity_ViewBinding implements Unbinder {
  public RegisterStep3Activity target;

  public View backButtonView;
  public View registerButtonView;

  @UiThread
  public RegisterStep3Activity_ViewBinding(final RegisterStep3Activity target, View source) {
    this.target = target;

    View view;
    // Both lookups fail at bind time if their id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_button, "method 'onViewClicked'");
    registerButtonView = view;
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
    RegisterStep3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
  }
}
