/*
 * Binds MainActivity's views when ButterKnife.bind(this) runs in onCreate. The constructor finds
 * the pager, the tab layout and the menu by id and assigns them to the activity's fields. It also
 * gives the share, delete and save layouts debounced click listeners that all call onViewClicked.
 * unbind undoes this once, clearing the fields and the listeners.
 */
package com.fennodor.outdoorexp.core.main;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.fennodor.outdoorexp.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, so a second unbind throws.
   */
  public MainActivity target;

  public View shareView;
  public View deleteView;
  public View saveView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type fails here, so the layout must contain all of these ids.
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.viewPager2, "field 'viewPager2'", ViewPager2.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.selectModelMenu= Utils.findRequiredViewAsType(source, R.id.selectModelMenu, "field 'selectModelMenu'", LinearLayout.class);
    View view;
     view = Utils.findRequiredView(source, R.id.shareLayout, "field 'shareLayout' and method 'onViewClicked'");
    Utils.castView( view, R.id.shareLayout, "field 'shareLayout'", LinearLayout.class);
    shareView = view;
    // The debouncing listener ignores a click that follows another too closely, before
    // onViewClicked applies its own isValidClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteLayout, "field 'deleteLayout' and method 'onViewClicked'");
    Utils.castView(view, R.id.deleteLayout, "field 'deleteLayout'", LinearLayout.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.saveLayout, "field 'saveLayout' and method 'onViewClicked'");
    Utils.castView(view, R.id.saveLayout, "field 'saveLayout'", LinearLayout.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
  }

  @CallSuper
  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager2 = null;
    target.tabLayout = null;
    target.selectModelMenu = null;

    shareView.setOnClickListener(null);
    shareView = null;

    deleteView.setOnClickListener(null);
    deleteView = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
