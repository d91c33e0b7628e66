/*
 * Wires SnapPhotoViewerActivity's fields to its layout when constructed and clears them again in
 * unbind. Each required lookup throws with the quoted field or method description if the id is
 * missing from the layout. The six clickable views are kept in this object so unbind can remove
 * their listeners. All six send the tapped view to target.onViewClicked, which must tell them
 * apart by id. Construct it on the UI thread after the layout is set, and call unbind exactly
 * once.
 */
package com.fennodor.outdoorexp.core.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennodor.outdoorexp.R;

/**
 * Binds SnapPhotoViewerActivity's views. The six buttons of the menu all call onViewClicked.
 */
public class SnapPhotoViewerActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which marks the binding as used.
   */
  public SnapPhotoViewerActivity target;

  /**
   * These are held only so unbind can drop their listeners. Of the six, only apply_HD_layout is
   * also exposed on the activity, as applyHDLayout.
   */
  public View applyHDLayoutView;
  public View downloadPhotoView;
  public View deletePhotoView;
  public View viewDetailView;
  public View btnCloseView;
  public View sharePhotoView;

  @UiThread
  public SnapPhotoViewerActivity_ViewBinding(final SnapPhotoViewerActivity target, View source) {
    this.target = target;

    // This variable is reused for each clickable view in turn. Each value is copied into its own
    // field before the next lookup overwrites it.
    View view;
    target.imageViewpager2 = Utils.findRequiredViewAsType(source, R.id.image_viewpager2, "field 'imageViewpager2'", ViewPager2.class);
    target.applyHDImg = Utils.findRequiredViewAsType(source, R.id.apply_hd_img, "field 'applyHDImg'", ImageView.class);
    target.applyHDText = Utils.findRequiredViewAsType(source, R.id.apply_hd_text, "field 'applyHDText'", TextView.class);
    target.layoutMenu = Utils.findRequiredViewAsType(source, R.id.layout_menu, "field 'layoutMenu'", LinearLayout.class);
    // The view is needed twice: as a plain View for the listener and cast to LinearLayout for the
    // activity field. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.apply_HD_layout, "field 'applyHDLayout' and method 'onViewClicked'");
    target.applyHDLayout = Utils.castView(view, R.id.apply_HD_layout, "field 'applyHDLayout'", LinearLayout.class);
    applyHDLayoutView = view;
    // Butter Knife's debouncing listener ignores clicks that arrive before it re-enables on the
    // next main-thread pass. A quick double tap therefore runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_hd = Utils.findRequiredViewAsType(source, R.id.tv_hd, "field 'tv_hd'", TextView.class);
    // This view is bound for its click only; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.download_photo, "method 'onViewClicked'");
    downloadPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_photo, "method 'onViewClicked'");
    deletePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_detail, "method 'onViewClicked'");
    viewDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_photo, "method 'onViewClicked'");
    sharePhotoView = view;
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
    SnapPhotoViewerActivity target = this.target;
    // A second unbind fails at once instead of dereferencing the view fields, which are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes the check above fail on any later call.
    this.target = null;

    // After this, the activity holds no references to its views.
    target.imageViewpager2 = null;
    target.applyHDImg = null;
    target.applyHDText = null;
    target.layoutMenu = null;
    target.applyHDLayout = null;
    target.tv_hd = null;

    // Each anonymous listener captures target, so removing it breaks the last link from the views
    // back to the activity.
    applyHDLayoutView.setOnClickListener(null);
    applyHDLayoutView = null;
    downloadPhotoView.setOnClickListener(null);
    downloadPhotoView = null;
    deletePhotoView.setOnClickListener(null);
    deletePhotoView = null;
    viewDetailView.setOnClickListener(null);
    viewDetailView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    sharePhotoView.setOnClickListener(null);
    sharePhotoView = null;
  }
}
