/*
 * Connects SettingMessageActivity to its layout. The constructor looks up the nine switches by id,
 * stores them in the activity's fields, and attaches a click listener to the back button that
 * forwards to onViewClicked. unbind clears those fields and detaches the listener, and it may run
 * only once per binding, because the cleared target marks it as used.
 */
package com.fennodor.outdoorexp.core.main.message;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennodor.outdoorexp.R;
import com.suke.widget.SwitchButton;

public class SettingMessageActivity_ViewBinding implements Unbinder {
    public SettingMessageActivity target;

    /**
     * Kept so unbind can remove the back button's listener.
     */
    public View backButtonView;

    @UiThread
    public SettingMessageActivity_ViewBinding(final SettingMessageActivity target, View source) {
        this.target = target;

        View view;
        // Every switch id must exist in the layout with type SwitchButton, or the lookup fails and
        // names the field given in the quoted string.
        target.sb_1 = Utils.findRequiredViewAsType(source, R.id.sb_1, "field 'sb_1'", SwitchButton.class);
        target.sb_2 = Utils.findRequiredViewAsType(source, R.id.sb_2, "field 'sb_2'", SwitchButton.class);
        target.sb_3 = Utils.findRequiredViewAsType(source, R.id.sb_3, "field 'sb_3'", SwitchButton.class);
        target.sb_4 = Utils.findRequiredViewAsType(source, R.id.sb_4, "field 'sb_4'", SwitchButton.class);
        target.sb_5 = Utils.findRequiredViewAsType(source, R.id.sb_5, "field 'sb_5'", SwitchButton.class);
        target.sb_6 = Utils.findRequiredViewAsType(source, R.id.sb_6, "field 'sb_6'", SwitchButton.class);
        target.sb_7 = Utils.findRequiredViewAsType(source, R.id.sb_7, "field 'sb_7'", SwitchButton.class);
        target.sb_8 = Utils.findRequiredViewAsType(source, R.id.sb_8, "field 'sb_8'", SwitchButton.class);
        target.sb_9 = Utils.findRequiredViewAsType(source, R.id.sb_9, "field 'sb_9'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.back_button, "method 'onViewClicked'");
        backButtonView = view;
        // The debouncing listener drops a click that follows too quickly after another, so a fast
        // double tap calls onViewClicked once.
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
        SettingMessageActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sb_1 = null;
        target.sb_2 = null;
        target.sb_3 = null;
        target.sb_4 = null;
        target.sb_5 = null;
        target.sb_6 = null;
        target.sb_7 = null;
        target.sb_8 = null;
        target.sb_9 = null;

        // Detaching the listener stops a click on the kept button from reaching the activity after
        // unbinding.
        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
