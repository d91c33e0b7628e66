/*
 * Implements ButterKnife's Unbinder for FindPasswordStep2Activity. The constructor finds each
 * required view in source by id, casts it into the activity's public fields, and sends clicks on
 * the back and submit buttons to onViewClicked through DebouncingOnClickListener. unbind()
 * reverses this once: it clears target, nulls the bound fields and detaches the two click
 * listeners it kept.
 */
package com.fennodor.outdoorexp.core.findPassword;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennodor.outdoorexp.R;

import com.fennodor.outdoorexp.widget.SendCodeTextView;

public class FindPasswordStep2Activity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(); a null value marks the bindings as already cleared.
     */
    public FindPasswordStep2Activity target;

    /**
     * These views are kept separately so that unbind() can remove their click listeners after the
     * activity's fields are cleared.
     */
    public View backButtonView;
    public View findPasswordButtonView;

    @UiThread
    public FindPasswordStep2Activity_ViewBinding(FindPasswordStep2Activity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception when the id is missing from source. The
        // description text names the field and the method, so that failure message points at what
        // needed the view.
        view = Utils.findRequiredView(source, R.id.backButton, "field 'backButton' and method 'onViewClicked'");
        target.backButton = Utils.castView(view, R.id.backButton, "field 'backButton'", ImageView.class);
        backButtonView = view;
        // The debouncing listener drops a click that follows another one too quickly, so one tap
        // cannot start onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.userAccount = Utils.findRequiredViewAsType(source, R.id.user_account, "field 'userAccount'", TextView.class);
        target.editTextVerifyCode = Utils.findRequiredViewAsType(source, R.id.editTextVerifyCode, "field 'editTextVerifyCode'", EditText.class);
        target.sendCodeTextView = Utils.findRequiredViewAsType(source, R.id.sendCodeTextView, "field 'sendCodeTextView'", SendCodeTextView.class);
        view = Utils.findRequiredView(source, R.id.findPasswordButton, "field 'findPasswordButton' and method 'onViewClicked'");
        target.findPasswordButton = Utils.castView(view, R.id.findPasswordButton, "field 'findPasswordButton'", AppCompatButton.class);
        findPasswordButtonView = view;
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
        FindPasswordStep2Activity target = this.target;
        // A second unbind() call finds target already null and throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The binding gives up target before it touches the fields, so a failure part-way still
        // leaves the binding marked as cleared.
        this.target = null;

        target.userAccount = null;
        target.editTextVerifyCode = null;
        target.sendCodeTextView = null;
        target.findPasswordButton = null;

        // Listeners are removed so that the retained views no longer call onViewClicked on the
        // unbound activity.
        backButtonView.setOnClickListener(null);
        backButtonView = null;

        findPasswordButtonView.setOnClickListener(null);
        findPasswordButtonView = null;

    }

}
