package com.fennodor.outdoorexp.databinding;

import com.fennodor.outdoorexp.R;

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

/**
 * Holds the views of the phone login layout: phone, code and password inputs with their clear
 * icons, and the buttons and texts around them.
 */
public abstract class ActivityPhoneLoginBinding extends ViewDataBinding {

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout phoneLayout;

  @NonNull
  public final ConstraintLayout passwordLayout;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final AppCompatImageView clearPhoneIcon;

  @NonNull
  public final AppCompatImageView clearCodeIcon;

  @NonNull
  public final AppCompatImageView clearPasswordIcon;

  @NonNull
  public final AppCompatImageView eyeIcon;

  @NonNull
  public final TextView forgotText;

  @NonNull
  public final TextView protocolText;

  @NonNull
  public final TextView sendCodeText;

  @NonNull
  public final TextView switchModeText;

  @NonNull
  public final TextView hintText;

  /**
   * Twenty-two views arrive in a fixed order that must match the casts in the subclass's super
   * call. Each field takes the parameter named for its place in that order.
   */
  public ActivityPhoneLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textview, Button button, Button button1, CheckBox checkbox,
      ConstraintLayout constraintlayout, ConstraintLayout constraintlayout1,
      ConstraintLayout constraintlayout2, EditText edittext, EditText edittext1, EditText edittext2,
      AppCompatImageView imageview, AppCompatImageView imageview1, AppCompatImageView imageview2,
      AppCompatImageView imageview3, LinearLayoutCompat linearlayoutcompat, TextView textview1,
      TextView textview2, TextView textview3, TextView textview4, TextView textview5,
      TextView textview6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = textview;
    this.loginButton = button;
    this.registerButton = button1;
    this.agreeCheckBox = checkbox;
    this.rootLayout = constraintlayout;
    this.phoneLayout = constraintlayout1;
    this.passwordLayout = constraintlayout2;
    this.phoneEdit = edittext;
    this.codeEdit = edittext1;
    this.passwordEdit = edittext2;
    this.clearPhoneIcon = imageview;
    this.clearCodeIcon = imageview1;
    this.clearPasswordIcon = imageview2;
    this.eyeIcon = imageview3;
    this.forgotText = textview1;
    this.protocolText = textview2;
    // sendCodeText takes textview4, skipping textview3.
    this.sendCodeText = textview4;
    this.switchModeText = textview5;
    this.hintText = textview6;
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is not attached, so the caller must place it in a
    // container.
    return ViewDataBinding.<ActivityPhoneLoginBinding>inflateInternal(inflater, R.layout.activity_phone_login, null, false, DataBindingUtil.getDefaultComponent());
  }
}
