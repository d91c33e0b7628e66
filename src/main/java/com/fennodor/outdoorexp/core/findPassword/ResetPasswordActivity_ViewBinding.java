/*
 * Implements ButterKnife's Unbinder for ResetPasswordActivity. The constructor finds nine required
 * views in source by id, casts each into the activity's matching public field, and attaches
 * debounced click listeners to four views that all call onViewClicked, which tells them apart by
 * view id. unbind() runs once: it clears target, nulls every bound field, detaches the four
 * listeners and drops its own view references. A second call throws IllegalStateException.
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

public class ResetPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind(); null afterwards, which is how a repeated unbind() is
     * detected.
     */
    public ResetPasswordActivity target;

    /**
     * The clickable views are kept here so unbind() can remove their listeners even though the
     * activity's fields are nulled first.
     */
    public View imageShowPasswordView;
    public View imageShowPasswordAgainView;
    public View findPasswordButtonView;
    public View backButtonView;

    @UiThread
    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType looks up the id and casts in one step; a missing or wrongly typed
        // view fails at once with the field name in the message.
        target.editTextUserName = Utils.findRequiredViewAsType(source, R.id.editTextUserName, "field 'editTextUserName'", EditText.class);
        target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.editTextPassword, "field 'editTextPassword'", EditText.class);
        // Views that are both fields and click targets use findRequiredView and then castView, so
        // the same View object can be stored for unbind().
        view = Utils.findRequiredView(source, R.id.imageShowPassword, "field 'imageShowPassword' and method 'onViewClicked'");
        target.imageShowPassword = Utils.castView(view, R.id.imageShowPassword, "field 'imageShowPassword'", ImageView.class);
        imageShowPasswordView = view;
        // The debouncing listener ignores a click that arrives too soon after another, so a quick
        // double tap cannot run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.editTextPasswordAgain = Utils.findRequiredViewAsType(source, R.id.editTextPasswordAgain, "field 'editTextPasswordAgain'", EditText.class);
        view = Utils.findRequiredView(source, R.id.imageShowPasswordAgain, "field 'imageShowPasswordAgain' and method 'onViewClicked'");
        target.imageShowPasswordAgain = Utils.castView(view, R.id.imageShowPasswordAgain, "field 'imageShowPasswordAgain'", ImageView.class);
        imageShowPasswordAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.findPasswordButton, "field 'findPasswordButton' and method 'onViewClicked'");
        target.findPasswordButton = Utils.castView(view, R.id.findPasswordButton, "field 'findPasswordButton'", AppCompatButton.class);
        findPasswordButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.userNameTips = Utils.findRequiredViewAsType(source, R.id.userNameTips, "field 'userNameTips'", TextView.class);
        target.editTextPasswordTips = Utils.findRequiredViewAsType(source, R.id.editTextPasswordTips, "field 'editTextPasswordTips'", TextView.class);
        target.editTextPasswordAgainTips = Utils.findRequiredViewAsType(source, R.id.editTextPasswordAgainTips, "field 'editTextPasswordAgainTips'", TextView.class);
        // backButton has no field in the activity, so it is found only for its click listener and
        // kept in backButtonView.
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
        ResetPasswordActivity target = this.target;
        // Calling unbind() a second time ends here, because target was already cleared by the
        // first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The activity no longer holds these views once its fields are nulled.
        target.editTextUserName = null;
        target.editTextPassword = null;
        target.imageShowPassword = null;
        target.editTextPasswordAgain = null;
        target.imageShowPasswordAgain = null;
        target.findPasswordButton = null;
        target.userNameTips = null;
        target.editTextPasswordTips = null;
        target.editTextPasswordAgainTips = null;

        // Removing each listener stops the retained views from calling onViewClicked on the
        // unbound activity. The reference is then dropped.
        imageShowPasswordView.setOnClickListener(null);
        imageShowPasswordView = null;

        imageShowPasswordAgainView.setOnClickListener(null);
        imageShowPasswordAgainView = null;

        findPasswordButtonView.setOnClickListener(null);
        findPasswordButtonView = null;

        backButtonView.setOnClickListener(null);
        backButtonView = null;

    }

}
