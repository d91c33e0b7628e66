/*
 * Exposes seven typed views of the activity_account_cancellation3 layout, among them a password
 * field and eye, back and close icons; a subclass passes them to the constructor in a fixed order,
 * and inflate creates an unattached instance with the default binding component.
 */
package com.fennodor.outdoorexp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fennodor.outdoorexp.R;

public abstract class ActivityAccountCancellation3Binding extends ViewDataBinding {

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatImageView eyeIcon;

  @NonNull
  public final TextView messageText;

  /**
   * Field names differ from parameter names: imageview, imageview1 and imageview2 become backIcon,
   * closeIcon and eyeIcon, and textview1 becomes messageText while textview is dropped, so the
   * argument order alone decides which view lands in which field.
   */
  public ActivityAccountCancellation3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton button, ConstraintLayout container,
      EditText passwordEdit, AppCompatImageView imageview, AppCompatImageView imageview1,
      AppCompatImageView imageview2, TextView textview, TextView textview1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.container = container;
    this.passwordEdit = passwordEdit;
    this.backIcon = imageview;
    this.closeIcon = imageview1;
    this.eyeIcon = imageview2;
    this.messageText = textview1;
  }

  @NonNull
  public static ActivityAccountCancellation3Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent keeps the root detached.
    return ViewDataBinding.<ActivityAccountCancellation3Binding>inflateInternal(inflater, R.layout.activity_account_cancellation3, null, false, DataBindingUtil.getDefaultComponent());
  }
}
