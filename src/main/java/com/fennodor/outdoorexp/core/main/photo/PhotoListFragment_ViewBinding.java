/*
 * Finds the three views of a PhotoListFragment inside the given root view, casts each to its
 * expected type and stores it in the fragment's fields. unbind later sets those fields and its own
 * target to null, so the fragment stops holding views it no longer shows.
 */
package com.fennodor.outdoorexp.core.main.photo;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.widget.EmptyRecyclerView;

public class PhotoListFragment_ViewBinding implements Unbinder {
  public PhotoListFragment target;

  @UiThread
  public PhotoListFragment_ViewBinding(PhotoListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // message names the field that failed.
    target.photoListRecyclerView = Utils.findRequiredViewAsType(source, R.id.photoListRecyclerView, "field 'photoListRecyclerView'", EmptyRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.photoListEmptyView, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoListFragment target = this.target;
    // target is set to null on the first call, so calling unbind a second time throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoListRecyclerView = null;
    target.refreshLayout = null;
    target.emptyView = null;
  }
}
