/*
 * Gives typed access to the views of the activity_phone_login layout. A subclass passes twenty-one
 * views in the constructor's exact parameter order; nineteen are kept in final fields for the life
 * of the binding and two are dropped. inflate builds an instance unattached to any parent, using
 * the default binding component.
 */
package com.fennodor.outdoorexp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fennodor.outdoorexp.R;

/**
 * Holds the views of the phone login layout: the phone input of each mode and the password input
 * with their clear icons, and the buttons and texts around them.
 */
public abstract class ActivityPhoneLoginBinding extends ViewDataBinding {

  @NonNull
  public final TextView titleText;

  /**
   * sendCodeButton and registerButton are both plain Buttons, so swapping their arguments compiles
   * but exchanges the views.
   */
  @NonNull
  public final Button sendCodeButton;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final CheckBox agreeCheckBox;

  /**
   * rootLayout is the layout root; the subclass clears its tag before tagging the root with this
   * binding.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout phoneLayout;

  @NonNull
  public final ConstraintLayout passwordLayout;

  /**
   * Three EditText fields: which view fills each depends only on the argument order in the
   * subclass's super call, not on the field name.
   */
  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final EditText codePhoneEdit;

  @NonNull
  public final EditText passwordPhoneEdit;

  /**
   * The three clear icons follow the same rule: the position in the argument list picks the view.
   */
  @NonNull
  public final AppCompatImageView clearPasswordPhoneIcon;

  @NonNull
  public final AppCompatImageView clearPasswordIcon;

  @NonNull
  public final AppCompatImageView clearCodePhoneIcon;

  @NonNull
  public final AppCompatImageView eyeIcon;

  /**
   * Five TextView fields share one type, so a misordered argument compiles and binds a different
   * view.
   */
  @NonNull
  public final TextView forgotText;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView codePhoneErrorText;

  @NonNull
  public final TextView passwordPhoneErrorText;

  @NonNull
  public final TextView switchModeText;

  /**
   * Twenty-two views arrive in a fixed order that must match the casts in the subclass's super
   * call. Each field takes the parameter of its name; loginForm and autoRegisterText are not kept.
   */
  public ActivityPhoneLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, Button sendCodeButton, Button registerButton, CheckBox agreeCheckBox,
      ConstraintLayout rootLayout, ConstraintLayout phoneLayout,
      ConstraintLayout passwordLayout, EditText passwordEdit, EditText codePhoneEdit, EditText passwordPhoneEdit,
      AppCompatImageView clearPasswordPhoneIcon, AppCompatImageView clearPasswordIcon, AppCompatImageView clearCodePhoneIcon,
      AppCompatImageView eyeIcon, LinearLayoutCompat loginForm, TextView forgotText,
      TextView agreementText, TextView autoRegisterText, TextView codePhoneErrorText, TextView passwordPhoneErrorText,
      TextView switchModeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.sendCodeButton = sendCodeButton;
    this.registerButton = registerButton;
    this.agreeCheckBox = agreeCheckBox;
    this.rootLayout = rootLayout;
    this.phoneLayout = phoneLayout;
    this.passwordLayout = passwordLayout;
    this.passwordEdit = passwordEdit;
    this.codePhoneEdit = codePhoneEdit;
    this.passwordPhoneEdit = passwordPhoneEdit;
    this.clearPasswordPhoneIcon = clearPasswordPhoneIcon;
    this.clearPasswordIcon = clearPasswordIcon;
    this.clearCodePhoneIcon = clearCodePhoneIcon;
    this.eyeIcon = eyeIcon;
    this.forgotText = forgotText;
    this.agreementText = agreementText;
    this.codePhoneErrorText = codePhoneErrorText;
    this.passwordPhoneErrorText = passwordPhoneErrorText;
    this.switchModeText = switchModeText;
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false for attach, so the caller must add the returned root.
    return ViewDataBinding.<ActivityPhoneLoginBinding>inflateInternal(inflater, R.layout.activity_phone_login, null, false, DataBindingUtil.getDefaultComponent());
  }
}
