/*
 * Links the views of OriginalListActivity's layout to its fields, routes their clicks to the
 * activity, and undoes both in unbind. The constructor finds the views for six fields by id in the
 * source view. The select-all, edit, cancel, delete, more and back views each get a listener that
 * calls onViewClicked with the clicked view, and its id picks the action there. Each clickable
 * view is kept in a field of this class only so unbind can detach its listener. A second unbind
 * throws, because the first sets target to null.
 */
package com.fennodor.outdoorexp.core.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennodor.outdoorexp.R;

public class OriginalListActivity_ViewBinding implements Unbinder {
    public OriginalListActivity target;

    public View moreButtonView;

    public View backButtonView;

    public View allTvView;

    public View deleteButtonView;

    public View cancelButtonView;

    public View editButtonView;

    @UiThread
    public OriginalListActivity_ViewBinding(final OriginalListActivity target, View source) {
        this.target = target;

        View view;
        // Every lookup is required: if a view is absent or of the wrong type, Utils throws, and
        // the quoted text names the field or method involved.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.selectCountTv = Utils.findRequiredViewAsType(source, R.id.selectCountTv, "field 'selectCountTv'", TextView.class);
        target.topMenu = Utils.findRequiredViewAsType(source, R.id.topMenu, "field 'topMenu'", LinearLayout.class);
        // allTv is both a bound field and a click target. It is found once as a plain View, cast
        // for the activity's field, and the same view gets the listener.
        view = Utils.findRequiredView(source, R.id.allTv, "field 'allTv' and method 'onViewClicked'");
        target.allTv = Utils.castView(view, R.id.allTv, "field 'allTv'", TextView.class);
        allTvView = view;
        // Each listener passes the clicked view itself, so onViewClicked tells the buttons apart
        // by view.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.bottomMenu = Utils.findRequiredViewAsType(source, R.id.bottomMenu, "field 'bottomMenu'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.editButton, "method 'onViewClicked'");
        editButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancelButton, "method 'onViewClicked'");
        cancelButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.deleteButton, "method 'onViewClicked'");
        deleteButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.moreButton, "method 'onViewClicked'");
        moreButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.backButton, "method 'onViewClicked'");
        backButtonView = view;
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
        OriginalListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields are set to null so it no longer holds the old layout's views
        // after unbind.
        target.title = null;
        target.recyclerview = null;
        target.selectCountTv = null;
        target.topMenu = null;
        target.allTv = null;
        target.bottomMenu = null;

        // Removing each listener drops the view's reference to the anonymous class, which holds
        // the activity.
        allTvView.setOnClickListener(null);
        allTvView = null;
        editButtonView.setOnClickListener(null);
        editButtonView = null;
        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
        deleteButtonView.setOnClickListener(null);
        deleteButtonView = null;
        moreButtonView.setOnClickListener(null);
        moreButtonView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
