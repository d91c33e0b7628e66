/*
 * Connects the step-one activity to its layout. The constructor looks up each view in source,
 * stores it in the activity's public fields, and routes clicks on the eye icons, the register
 * button and the back arrow to onViewClicked; unbind undoes all of it. ButterKnife.bind in the
 * activity creates this object right after setContentView, on the UI thread. Clicks pass through
 * DebouncingOnClickListener, which drops further clicks that arrive before the previous one has
 * been handled.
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

public class RegisterStep1Activity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  public RegisterStep1Activity target;

  /**
   * Click targets are kept here, apart from the activity fields, so unbind can detach their
   * listeners. backButtonView has no matching activity field at all.
   */
  public View imageShowPasswordView;
  public View imageShowPasswordAgainView;
  public View registerButtonView;
  public View backButtonView;

  @UiThread
  public RegisterStep1Activity_ViewBinding(final RegisterStep1Activity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw at bind time if the id is missing from the layout or the view has
    // another type, instead of leaving a field null.
    target.editTextUserName = Utils.findRequiredViewAsType(source, R.id.edit_text_user_name, "field 'editTextUserName'", EditText.class);
    target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.edit_text_password, "field 'editTextPassword'", EditText.class);
    // A view that is both a field and a click target is found once, then cast into the field and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.image_show_password, "field 'imageShowPassword' and method 'onViewClicked'");
    target.imageShowPassword = Utils.castView(view, R.id.image_show_password, "field 'imageShowPassword'", ImageView.class);
    imageShowPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.editTextPasswordAgain = Utils.findRequiredViewAsType(source, R.id.edit_text_password_again, "field 'editTextPasswordAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.image_show_password_again, "field 'imageShowPasswordAgain' and method 'onViewClicked'");
    target.imageShowPasswordAgain = Utils.castView(view, R.id.image_show_password_again, "field 'imageShowPasswordAgain'", ImageView.class);
    imageShowPasswordAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_button, "field 'registerButton' and method 'onViewClicked'");
    target.registerButton = Utils.castView(view, R.id.register_button, "field 'registerButton'", AppCompatButton.class);
    registerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.userNameTips = Utils.findRequiredViewAsType(source, R.id.user_name_tips, "field 'userNameTips'", TextView.class);
    target.editTextPasswordTips = Utils.findRequiredViewAsType(source, R.id.edit_text_password_tips, "field 'editTextPasswordTips'", TextView.class);
    target.editTextPasswordAgainTips = Utils.findRequiredViewAsType(source, R.id.edit_text_password_again_tips, "field 'editTextPasswordAgainTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backButtonView = view;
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
    RegisterStep1Activity target = this.target;
    // A second unbind fails here, because the first call already cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's view references, so any handler that runs after this
    // point sees null fields.
    target.editTextUserName = null;
    target.editTextPassword = null;
    target.imageShowPassword = null;
    target.editTextPasswordAgain = null;
    target.imageShowPasswordAgain = null;
    target.registerButton = null;
    target.userNameTips = null;
    target.editTextPasswordTips = null;
    target.editTextPasswordAgainTips = null;

    // The listeners reach the activity through target, so they are detached before the view
    // references are released.
    imageShowPasswordView.setOnClickListener(null);
    imageShowPasswordView = null;
    imageShowPasswordAgainView.setOnClickListener(null);
    imageShowPasswordAgainView = null;
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
