/*
 * Exposes the root container and one TextView, titleText, of the activity_account_cancellation4
 * layout; inflate creates an unattached instance with the default binding component.
 */
package com.fennodor.outdoorexp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fennodor.outdoorexp.R;

public abstract class ActivityAccountCancellation4Binding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView titleText;

  /**
   * Only textview is kept, as titleText; imageview and textview1 fill positions in the argument
   * order and are dropped.
   */
  public ActivityAccountCancellation4Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout container, AppCompatImageView imageview,
      TextView textview, TextView textview1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleText = textview;
  }

  @NonNull
  public static ActivityAccountCancellation4Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false returns a detached root.
    return ViewDataBinding.<ActivityAccountCancellation4Binding>inflateInternal(inflater, R.layout.activity_account_cancellation4, null, false, DataBindingUtil.getDefaultComponent());
  }
}
