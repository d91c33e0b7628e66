/*
 * Exposes typed views of the activity_account_cancellation1 layout; a subclass hands the views to
 * the constructor in a fixed order, and inflate creates an instance through ViewDataBinding with
 * the default binding component.
 */
package com.fennodor.outdoorexp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fennodor.outdoorexp.R;

/**
 * Holds the views of one layout. Only button, container and backIcon are kept as fields.
 */
public abstract class ActivityAccountCancellation1Binding extends ViewDataBinding {

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView backIcon;

  /**
   * icon1, textview and textview1 only fill their parameter positions and are dropped after the
   * call.
   */
  public ActivityAccountCancellation1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton button, ConstraintLayout container,
      AppCompatImageView backIcon, AppCompatImageView icon1, TextView textview, TextView textview1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.container = container;
    this.backIcon = backIcon;
  }

  @NonNull
  public static ActivityAccountCancellation1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and attachToParent false, so the returned root is detached and the caller must
    // place it, for example with setContentView(getRoot()).
    return ViewDataBinding.<ActivityAccountCancellation1Binding>inflateInternal(inflater, R.layout.activity_account_cancellation1, null, false, DataBindingUtil.getDefaultComponent());
  }
}
