/*
 * Finds nine views of a PhotoMainFragment inside the root view and stores them in its fields. It
 * also wires selectAllOrNot, moreImageView, linearLayout_deviceName and clickable to onViewClicked
 * through debouncing click listeners. unbind sets the fields to null, removes the four listeners
 * and drops its own view references, so neither side keeps the other's views.
 */
package com.fennodor.outdoorexp.core.main.photo;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennodor.outdoorexp.R;

public class PhotoMainFragment_ViewBinding implements Unbinder {
  public PhotoMainFragment target;

  /**
   * These references are kept only so unbind can remove the listeners it set.
   */
  public View selectAllOrNotView;

  public View moreImageViewView;

  public View linearLayoutDeviceNameView;

  public View clickableView;

  @UiThread
  public PhotoMainFragment_ViewBinding(final PhotoMainFragment target, View source) {
    this.target = target;

    // A single local is reused for each view that needs both a field and a click listener.
    View view;
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.viewPager2, "field 'viewPager2'", ViewPager2.class);
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", RelativeLayout.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.deviceName, "field 'deviceName'", TextView.class);
    target.itemRadioGroup = Utils.findRequiredViewAsType(source, R.id.itemRadioGroup, "field 'itemRadioGroup'", RadioGroup.class);
    target.selectedCount = Utils.findRequiredViewAsType(source, R.id.selectedCount, "field 'selectedCount'", TextView.class);
    // The view is found once and then cast separately, because the same view is needed both as the
    // typed field and as the listener target.
    view = Utils.findRequiredView(source, R.id.selectAllOrNot, "field 'selectAllOrNot' and method 'onViewClicked'");
    target.selectAllOrNot = Utils.castView(view, R.id.selectAllOrNot, "field 'selectAllOrNot'", Button.class);
    selectAllOrNotView = view;
    // A debouncing listener drops rapid repeat taps, so one tap leads to a single onViewClicked
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.selectTopLayout = Utils.findRequiredViewAsType(source, R.id.selectTopLayout, "field 'selectTopLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.moreImageView, "field 'moreImageView' and method 'onViewClicked'");
    target.moreImageView = Utils.castView(view, R.id.moreImageView, "field 'moreImageView'", ImageView.class);
    moreImageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout_deviceName, "field 'linearLayout_deviceName' and method 'onViewClicked'");
    target.linearLayout_deviceName = Utils.castView(view, R.id.linearLayout_deviceName, "field 'linearLayout_deviceName'", LinearLayout.class);
    linearLayoutDeviceNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // clickable is bound only for its click and has no field in the fragment. Its view is
    // reachable only through clickableView.
    view = Utils.findRequiredView(source, R.id.clickable, "method 'onViewClicked'");
    clickableView = view;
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
    PhotoMainFragment target = this.target;
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager2 = null;
    target.actionbar = null;
    target.deviceName = null;
    target.itemRadioGroup = null;
    target.selectedCount = null;
    target.selectAllOrNot = null;
    target.selectTopLayout = null;
    target.moreImageView = null;
    target.linearLayout_deviceName = null;

    // The listeners capture target, so removing them keeps the views from holding the fragment
    // after unbind.
    selectAllOrNotView.setOnClickListener(null);
    selectAllOrNotView = null;
    moreImageViewView.setOnClickListener(null);
    moreImageViewView = null;
    linearLayoutDeviceNameView.setOnClickListener(null);
    linearLayoutDeviceNameView = null;
    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
