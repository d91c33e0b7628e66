/*
 * Fills the fragment's list, refresh layout, empty view and filter icon from the inflated view.
 * Clicks on the filter icon and the settings view go to the fragment's onViewClicked(View) through
 * debouncing listeners. The settings view is never stored on the fragment, so this binding's
 * settingButton is its only reference. unbind() nulls the four fragment fields, then detaches both
 * listeners through the binding's own references, and throws on a second call.
 */
package com.fennodor.outdoorexp.core.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.widget.EmptyRecyclerView;

public class MessageMainFragment_ViewBinding implements Unbinder {
  /**
   * Null after the first unbind(), which is what makes a repeat call throw.
   */
  public MessageMainFragment target;

  /**
   * The same view as target.moreImageView, kept so its listener can be removed after that field is
   * cleared.
   */
  public View moreButton;

  public View settingButton;

  @UiThread
  public MessageMainFragment_ViewBinding(MessageMainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type.
    target.photoListRecyclerView = Utils.findRequiredViewAsType(source, R.id.photoListRecyclerView, "field 'photoListRecyclerView'", EmptyRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.moreImageView, "field 'moreImageView' and method 'onViewClicked'");
    target.moreImageView = Utils.castView(view, R.id.moreImageView, "field 'moreImageView'", ImageView.class);
    moreButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_setting, "method 'onViewClicked'");
    settingButton = view;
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
    MessageMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoListRecyclerView = null;
    target.refreshLayout = null;
    target.emptyView = null;
    target.moreImageView = null;

    moreButton.setOnClickListener(null);
    moreButton = null;
    settingButton.setOnClickListener(null);
    settingButton = null;
  }
}
