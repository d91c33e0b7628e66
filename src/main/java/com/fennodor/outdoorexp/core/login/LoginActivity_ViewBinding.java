/*
 * Links LoginActivity's annotated fields and click handler to views in the inflated layout. The
 * constructor looks up each required view by id, casts it to the field's type, stores it in the
 * activity, and routes clicks on the four clickable views to onViewClicked through debouncing
 * listeners. unbind reverses this by clearing the activity's fields and detaching those listeners,
 * and it may run only once.
 */
package com.fennodor.outdoorexp.core.login;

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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  public LoginActivity target;

  /**
   * The clickable views are kept separately so unbind can still detach their listeners after
   * nulling the activity's fields.
   */
  public View imageShowPasswordView;

  public View loginButtonView;

  public View findPasswordView;

  public View registerView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the given description when the id is missing or the view has another
    // type, so a layout mismatch fails at bind time.
    target.img_login_logo = Utils.findRequiredViewAsType(source, R.id.img_login_logo, "field 'img_login_logo'", ImageView.class);
    target.decorate = Utils.findRequiredViewAsType(source, R.id.decorate, "field 'decorate'", ImageView.class);
    target.editTextUserName = Utils.findRequiredViewAsType(source, R.id.editTextUserName, "field 'editTextUserName'", EditText.class);
    target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.editTextPassword, "field 'editTextPassword'", EditText.class);
    // This view is bound both as a field and as a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.imageShowPassword, "field 'imageShowPassword' and method 'onViewClicked'");
    target.imageShowPassword = Utils.castView(view, R.id.imageShowPassword, "field 'imageShowPassword'", ImageView.class);
    imageShowPasswordView = view;
    // The debouncing listener drops clicks posted in quick succession; every clickable view
    // funnels into the one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.userNameTips = Utils.findRequiredViewAsType(source, R.id.userNameTips, "field 'userNameTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.loginButton, "field 'loginButton' and method 'onViewClicked'");
    target.loginButton = Utils.castView(view, R.id.loginButton, "field 'loginButton'", AppCompatButton.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.findPassword, "field 'findPassword' and method 'onViewClicked'");
    target.findPassword = Utils.castView(view, R.id.findPassword, "field 'findPassword'", TextView.class);
    findPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onViewClicked'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_login_logo = null;
    target.decorate = null;
    target.editTextUserName = null;
    target.editTextPassword = null;
    target.imageShowPassword = null;
    target.userNameTips = null;
    target.loginButton = null;
    target.findPassword = null;
    target.register = null;

    // Listeners are removed so the views no longer hold the anonymous classes that reference the
    // activity.
    imageShowPasswordView.setOnClickListener(null);
    imageShowPasswordView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    findPasswordView.setOnClickListener(null);
    findPasswordView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
