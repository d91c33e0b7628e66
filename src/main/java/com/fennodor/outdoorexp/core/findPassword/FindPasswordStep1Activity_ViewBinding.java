/*
 * Connects FindPasswordStep1Activity's @BindView fields and onViewClicked handler to the views in
 * a layout, in the ButterKnife manner. The constructor looks up each id in the source view,
 * assigns the result to the matching field and gives the four clickable views a debouncing
 * listener that forwards to onViewClicked. Those four views are also kept here so that unbind can
 * remove their listeners. unbind then clears every bound field and can be called once only.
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

public class FindPasswordStep1Activity_ViewBinding implements Unbinder {
    public FindPasswordStep1Activity target;

    /**
     * Only the views that have click listeners are kept, because unbind has to detach those
     * listeners; plain fields such as the text inputs are not kept.
     */
    public View showPasswordButton;
    public View findPasswordView;
    public View backButton;
    public View showPasswordAgainButton;

    @UiThread
    public FindPasswordStep1Activity_ViewBinding(final FindPasswordStep1Activity target, View source) {
        this.target = target;

        View view;
        // ButterKnife throws when the id is absent or has the wrong type, and names the quoted
        // description in the message.
        target.editTextUserName = Utils.findRequiredViewAsType(source, R.id.editText_userName, "field 'editTextUserName'", EditText.class);
        target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.editText_password, "field 'editTextPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.image_show_password, "field 'imageShowPassword' and method 'onViewClicked'");
        target.imageShowPassword = Utils.castView(view, R.id.image_show_password, "field 'imageShowPassword'", ImageView.class);
        showPasswordButton = view;
        // Ignores a click that arrives before the previous click's re-enable post has run, so a
        // quick double tap reaches onViewClicked once; the same applies to each listener below.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.editTextPasswordAgain = Utils.findRequiredViewAsType(source, R.id.editText_password_again, "field 'editTextPasswordAgain'", EditText.class);
        view = Utils.findRequiredView(source, R.id.image_show_password_again, "field 'imageShowPasswordAgain' and method 'onViewClicked'");
        target.imageShowPasswordAgain = Utils.castView(view, R.id.image_show_password_again, "field 'imageShowPasswordAgain'", ImageView.class);
        showPasswordAgainButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.find_password_button, "field 'findPasswordButton' and method 'onViewClicked'");
        target.findPasswordButton = Utils.castView(view, R.id.find_password_button, "field 'findPasswordButton'", AppCompatButton.class);
        findPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The three tip labels are plain fields with no click handler.
        target.userNameTips = Utils.findRequiredViewAsType(source,R.id.userNameTips,"field 'userNameTips'",TextView.class);
        target.editTextPasswordTips = Utils.findRequiredViewAsType(source,R.id.editText_password_tips,"field 'editTextPasswordTips'",TextView.class);
        target.editTextPasswordAgainTips = Utils.findRequiredViewAsType(source,R.id.editText_password_again_tips,"field 'editTextPasswordAgainTips'",TextView.class);
        // Back has no field on the activity, only the click handler, so the view is kept here
        // alone.
        view = Utils.findRequiredView(source, R.id.back_image_button, "method 'onViewClicked'");
        backButton = view;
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
        FindPasswordStep1Activity target = this.target;
        // Because target is cleared on the first call, a second unbind throws instead of touching
        // views that are already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every bound field so that the activity no longer holds references to the views.
        target.editTextUserName = null;
        target.editTextPassword = null;
        target.imageShowPassword = null;
        target.editTextPasswordAgain = null;
        target.imageShowPasswordAgain = null;
        target.findPasswordButton = null;
        target.userNameTips = null;
        target.editTextPasswordTips = null;
        target.editTextPasswordAgainTips = null;

        // Detaches each forwarding listener so that the views no longer reference the activity
        // through target.
        showPasswordButton.setOnClickListener(null);
        showPasswordButton = null;
        showPasswordAgainButton.setOnClickListener(null);
        showPasswordAgainButton = null;
        findPasswordView.setOnClickListener(null);
        findPasswordView = null;
        backButton.setOnClickListener(null);
        backButton = null;
    }
}
