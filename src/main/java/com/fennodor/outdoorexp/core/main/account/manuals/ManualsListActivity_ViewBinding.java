/*
 * Fills the activity's list, refresh layout and title fields from the root view, and makes the
 * back view call onBackPressed() directly instead of onViewClicked. The back view is checked to be
 * an ImageView but is kept only in this binding. unbind() uses that reference to detach its
 * listener after clearing the three activity fields.
 */
package com.fennodor.outdoorexp.core.main.account.manuals;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennodor.outdoorexp.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ManualsListActivity_ViewBinding implements Unbinder {
  public ManualsListActivity target;

  public View backButton;

  @UiThread
  public ManualsListActivity_ViewBinding(ManualsListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'backButton' and method 'onViewClicked'");
    // The cast result is dropped; the call only fails with an exception if the view is not an
    // ImageView.
    Utils.castView(view, R.id.btn_back, "field 'backButton'", ImageView.class);
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
    // onCreate sets this text right after binding, so the title must be bound by then.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManualsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
    target.title = null;

    backButton.setOnClickListener(null);
    backButton = null;
  }
}
