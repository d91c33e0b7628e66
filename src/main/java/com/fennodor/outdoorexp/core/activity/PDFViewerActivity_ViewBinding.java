/*
 * Binds the PDF view, title, spinner and page label of PDFViewerActivity's layout to its fields
 * and clears them in unbind. The back button is not stored on the activity. Its click calls
 * onBackPressed directly, and this class keeps the view only so unbind can remove that listener.
 * Calling unbind a second time throws, since the first call sets target to null.
 */
package com.fennodor.outdoorexp.core.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennodor.outdoorexp.R;

import com.github.barteksc.pdfviewer.PDFView;

public class PDFViewerActivity_ViewBinding implements Unbinder {
    public PDFViewerActivity target;

    public View backButtonView;

    @UiThread
    public PDFViewerActivity_ViewBinding(final PDFViewerActivity target, View source) {
        this.target = target;

        View view;
        target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
        view = Utils.findRequiredView(source, R.id.backButton, "field 'backButton' and method 'onViewClicked'");
        Utils.castView(view, R.id.backButton, "field 'backButton'", ImageView.class);
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The click goes straight to the activity's onBackPressed rather than through a
                // click handler method on the activity.
                target.onBackPressed();
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loadingProgress, "field 'loadingProgress'", ProgressBar.class);
        target.pageProgress = Utils.findRequiredViewAsType(source, R.id.pageProgress, "field 'pageProgress'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PDFViewerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's fields are set to null so it no longer holds the old layout's views after
        // unbind.
        target.pdfView = null;
        target.title = null;
        target.loadingProgress = null;
        target.pageProgress = null;

        // Detaching the listener drops the view's reference to the anonymous class, which holds
        // the activity.
        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
