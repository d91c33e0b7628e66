/*
 * Exposes four typed views of the activity_phone_verification layout, among them a VerifyCodeView,
 * and inflate creates an unattached instance with the default binding component.
 */
package com.fennodor.outdoorexp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fennodor.outdoorexp.R;

import com.linwei.inputboxview.widget.VerifyCodeView;

public abstract class ActivityPhoneVerificationBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final VerifyCodeView verifyCodeView;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView resendText;

  /**
   * Parameters map by position: imageview to backIcon, verifycodeview to verifyCodeView, textview
   * to phoneText and textview1 to resendText; textview2 and textview3 are dropped.
   */
  public ActivityPhoneVerificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView imageview, VerifyCodeView verifycodeview,
      TextView textview, TextView textview1, TextView textview2, TextView textview3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = imageview;
    this.verifyCodeView = verifycodeview;
    this.phoneText = textview;
    this.resendText = textview1;
  }

  @NonNull
  public static ActivityPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller places the returned root.
    return ViewDataBinding.<ActivityPhoneVerificationBinding>inflateInternal(inflater, R.layout.activity_phone_verification, null, false, DataBindingUtil.getDefaultComponent());
  }
}
