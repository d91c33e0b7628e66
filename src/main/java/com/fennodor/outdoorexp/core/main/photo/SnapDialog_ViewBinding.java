/*
 * Connects SnapDialog's five ClickTextView fields to the views in an inflated layout and sends
 * every click on them to SnapDialog.onViewClicked. The constructor finds, casts and wires each
 * view, keeping its own reference to each one. unbind undoes this by clearing the dialog's fields
 * and the listeners, and it may run only once.
 */
package com.fennodor.outdoorexp.core.main.photo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.widget.ClickTextView;

public class SnapDialog_ViewBinding implements Unbinder {
  public SnapDialog target;

  public View originalView;

  public View requestHDView;

  public View deleteView;

  public View detailView;

  public View shareView;

  @UiThread
  public SnapDialog_ViewBinding(final SnapDialog target, View source) {
    this.target = target;

    View view;
    // If the id is missing from source, the description string names the field and method in the
    // error that findRequiredView raises.
    view = Utils.findRequiredView(source, R.id.original, "field 'original' and method 'onViewClicked'");
    // castView checks that the found view really is a ClickTextView before it is stored in the
    // dialog's field.
    target.original = Utils.castView(view, R.id.original, "field 'original'", ClickTextView.class);
    // The binding keeps its own reference, so unbind can still remove the listener after the
    // dialog's field has been nulled.
    originalView = view;
    // ButterKnife's debouncing listener drops a click that comes immediately after an accepted
    // one, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.requestHD, "field 'requestHD' and method 'onViewClicked'");
    target.requestHD = Utils.castView(view, R.id.requestHD, "field 'requestHD'", ClickTextView.class);
    requestHDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ClickTextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail, "field 'detail' and method 'onViewClicked'");
    target.detail = Utils.castView(view, R.id.detail, "field 'detail'", ClickTextView.class);
    detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ClickTextView.class);
    shareView = view;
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
    SnapDialog target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a second call is refused by the check above.
    this.target = null;

    target.original = null;
    target.requestHD = null;
    target.delete = null;
    target.detail = null;
    target.share = null;

    // The listeners are removed because each anonymous listener holds the dialog, and leaving them
    // would keep the dialog reachable from its views.
    originalView.setOnClickListener(null);
    originalView = null;
    requestHDView.setOnClickListener(null);
    requestHDView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    detailView.setOnClickListener(null);
    detailView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
