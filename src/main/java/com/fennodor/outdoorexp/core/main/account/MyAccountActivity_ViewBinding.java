/*
 * Connects MyAccountActivity to its views. It fills the tv_text field and sends clicks on the back
 * button and the reset-password row to onViewClicked, which branches on the view ID. unbind undoes
 * all of this once and throws on a second call.
 */
package com.fennodor.outdoorexp.core.main.account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennodor.outdoorexp.R;

public class MyAccountActivity_ViewBinding implements Unbinder {

    public MyAccountActivity target;

    public View backButton;
    public View resetPasswordButton;

    @UiThread
    public MyAccountActivity_ViewBinding(MyAccountActivity target, View source) {
        this.target = target;

        // Writes directly into the activity's public field; findRequiredViewAsType throws if
        // tv_text is missing or is not a TextView.
        target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
        View clickBackButton = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        this.backButton = clickBackButton;
        clickBackButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View clickResetButton = Utils.findRequiredView(source, R.id.layout_reset_password, "method 'onViewClicked'");
        this.resetPasswordButton = clickResetButton;
        // resetPasswordButton is the same view as clickResetButton, which was assigned to it on
        // the line before.
        resetPasswordButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local so the field can be cleared first while tv_text is still
        // cleared on the activity.
        MyAccountActivity targetActivity = target;
        if (targetActivity == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Dropping this reference stops the activity from holding a view of the old layout after
        // unbinding.
        targetActivity.tv_text = null;

        backButton.setOnClickListener(null);
        backButton = null;

        resetPasswordButton.setOnClickListener(null);
        resetPasswordButton = null;
    }
}
