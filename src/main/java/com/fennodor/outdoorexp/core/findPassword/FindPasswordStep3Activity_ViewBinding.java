/*
 * Implements ButterKnife's Unbinder for FindPasswordStep3Activity. No fields are bound here: it
 * only attaches debounced click listeners on the back and submit views that call onViewClicked,
 * and unbind() detaches them once.
 */
package com.fennodor.outdoorexp.core.findPassword;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennodor.outdoorexp.R;

public class FindPasswordStep3Activity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind(); a null value makes any later unbind() throw.
     */
    public FindPasswordStep3Activity target;

    public View backButtonView;
    public View submitButtonView;

    @UiThread
    public FindPasswordStep3Activity_ViewBinding(FindPasswordStep3Activity target, View source) {
        this.target = target;

        View view;
        // The view is required only for its click handler, so it is kept in a local holder rather
        // than assigned to the activity.
        view = Utils.findRequiredView(source, R.id.backButton, "method 'onViewClicked'");
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit_button, "method 'onViewClicked'");
        submitButtonView = view;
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
        FindPasswordStep3Activity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so the bindings count as cleared even if detaching a listener
        // fails.
        this.target = null;

        backButtonView.setOnClickListener(null);
        backButtonView = null;

        submitButtonView.setOnClickListener(null);
        submitButtonView = null;

    }

}
