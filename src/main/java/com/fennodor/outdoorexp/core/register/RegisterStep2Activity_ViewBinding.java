/*
 * Binds the step-two activity's views: back arrow, account label, code field, send-code view and
 * register button. The back arrow and register button are routed to onViewClicked through
 * debouncing click listeners. unbind clears the target, nulls the activity fields it lists, and
 * detaches both click listeners.
 */
package com.fennodor.outdoorexp.core.register;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennodor.outdoorexp.R;

import com.fennodor.outdoorexp.widget.SendCodeTextView;

public class RegisterStep2Activity_ViewBinding implements Unbinder {
  public RegisterStep2Activity target;

  /**
   * Kept so unbind can remove the click listeners from these two views.
   */
  public View backButtonView;
  public View registerButtonView;

  @UiThread
  public RegisterStep2Activity_ViewBinding(final RegisterStep2Activity target, View source) {
    this.target = target;

    View view;
    // Here the back arrow is both a field and a click target, so it is found once and used for
    // both.
    view = Utils.findRequiredView(source, R.id.back, "field 'backButton' and method 'onViewClicked'");
    target.backButton = Utils.castView(view, R.id.back, "field 'backButton'", ImageView.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.userAccount = Utils.findRequiredViewAsType(source, R.id.user_account, "field 'userAccount'", TextView.class);
    target.editTextVerifyCode = Utils.findRequiredViewAsType(source, R.id.edit_text_verify_code, "field 'editTextVerifyCode'", EditText.class);
    target.sendCodeTextView = Utils.findRequiredViewAsType(source, R.id.send_code_text_view, "field 'sendCodeTextView'", SendCodeTextView.class);
    view = Utils.findRequiredView(source, R.id.register_button, "field 'registerButton' and method 'onViewClicked'");
    target.registerButton = Utils.castView(view, R.id.register_button, "field 'registerButton'", AppCompatButton.class);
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
    RegisterStep2Activity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAccount = null;
    target.editTextVerifyCode = null;
    target.sendCodeTextView = null;
    target.registerButton = null;

    // Detaching the listeners cuts their link to the activity through target.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
  }
}
