/*
 * Connects the views of a MessageFilterActivity layout to that activity and undoes the link later.
 * The constructor looks up each required view by id inside the given source view and stores three
 * of them in the activity's fields. It also sends clicks on the post, back and settings views to
 * the activity's onClick. The three clickable views are kept in this class's own fields so unbind
 * can detach their listeners. unbind may run only once: the first call sets target to null, so a
 * second call throws.
 */
package com.fennodor.outdoorexp.core.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennodor.outdoorexp.R;

import com.fennodor.outdoorexp.widget.SelectDateGroupLayout;

public class MessageFilterActivity_ViewBinding implements Unbinder {
    public MessageFilterActivity target;

    /**
     * Kept only so unbind can remove this view's listener; the next two fields serve the same
     * purpose.
     */
    public View postButtonView;

    public View goSettingView;

    public View backButtonView;

    @UiThread
    public MessageFilterActivity_ViewBinding(final MessageFilterActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: if a view is missing from the layout, or has another type,
        // Utils throws, and the quoted text names the field or method in that error.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
        target.selectDateGroup = Utils.findRequiredViewAsType(source, R.id.selectDateGroup, "field 'selectDateGroup'", SelectDateGroupLayout.class);
        Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.postButton, "field 'postButton' and method 'onClick'");
        Utils.castView(view, R.id.postButton, "field 'postButton'", Button.class);
        postButtonView = view;
        // A DebouncingOnClickListener ignores further clicks on any debounced view until the main
        // thread runs the re-enable it posts after the first one. As a result, a quick double tap
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.backButton, "method 'onClick'");
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.goSetting, "method 'onClick'");
        goSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is copied to a local so that the null check and the clearing below work on one
        // value; setting this.target to null is what makes a second unbind throw.
        MessageFilterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.calendarView = null;
        target.selectDateGroup = null;

        // Removing each listener drops the view's reference to the anonymous class, which holds
        // the activity.
        postButtonView.setOnClickListener(null);
        postButtonView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        goSettingView.setOnClickListener(null);
        goSettingView = null;
    }
}
