/*
 * Exposes six typed views of the activity_account_cancellation2 layout, which a subclass passes to
 * the constructor in a fixed order; inflate builds an instance without a parent using the default
 * binding component.
 */
package com.fennodor.outdoorexp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fennodor.outdoorexp.R;

public abstract class ActivityAccountCancellation2Binding extends ViewDataBinding {

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText reasonEdit;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatImageView closeIcon;

  /**
   * Two TextViews are accepted only to match the subclass's argument order and are not kept;
   * imageview becomes backIcon and imageview1 becomes closeIcon, so swapping those two arguments
   * would swap the icons.
   */
  public ActivityAccountCancellation2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkBox, AppCompatButton button,
      ConstraintLayout container, EditText reasonEdit, AppCompatImageView imageview,
      AppCompatImageView imageview1, TextView textview, TextView textview1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.button = button;
    this.container = container;
    this.reasonEdit = reasonEdit;
    this.backIcon = imageview;
    this.closeIcon = imageview1;
  }

  @NonNull
  public static ActivityAccountCancellation2Binding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached because no parent is given and attachToParent is false.
    return ViewDataBinding.<ActivityAccountCancellation2Binding>inflateInternal(inflater, R.layout.activity_account_cancellation2, null, false, DataBindingUtil.getDefaultComponent());
  }
}
