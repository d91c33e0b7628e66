package com.fennodor.outdoorexp.databinding;

import com.fennodor.outdoorexp.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base class holding the views of the reset-password layout. The generated Impl subclass supplies
 * them through the constructor.
 */
public abstract class ActivityResetPasswordBinding extends ViewDataBinding {
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final CheckBox agreeCheckBox;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final EditText newPasswordEdit;
    @NonNull
    public final EditText repeatPasswordEdit;
    @NonNull
    public final EditText codeEdit;
    @NonNull
    public final AppCompatImageView backImage;
    @NonNull
    public final AppCompatImageView showPasswordImage;
    @NonNull
    public final AppCompatImageView showRepeatImage;
    @NonNull
    public final AppCompatImageView clearImage;
    @NonNull
    public final LinearLayoutCompat formLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView sendCodeText;

    /**
     * The argument order must match the casts in ActivityResetPasswordBindingImpl one for one. A
     * swapped pair of different types throws ClassCastException at construction. A swapped pair of
     * the same type silently wires the wrong view to the field.
     */
    public ActivityResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button confirmButton, CheckBox agreeCheckBox, ConstraintLayout rootLayout, EditText newPasswordEdit
        , EditText repeatPasswordEdit, EditText codeEdit, AppCompatImageView backImage, AppCompatImageView showPasswordImage, AppCompatImageView showRepeatImage
        , AppCompatImageView clearImage, LinearLayoutCompat formLayout, TextView titleText, TextView hintText, TextView headerText, TextView sendCodeText
        ) {
        // The Impl always passes 0 for _localFieldCount because the layout observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.agreeCheckBox = agreeCheckBox;
        this.rootLayout = rootLayout;
        this.newPasswordEdit = newPasswordEdit;
        this.repeatPasswordEdit = repeatPasswordEdit;
        this.codeEdit = codeEdit;
        this.backImage = backImage;
        this.showPasswordImage = showPasswordImage;
        this.showRepeatImage = showRepeatImage;
        this.clearImage = clearImage;
        this.formLayout = formLayout;
        this.titleText = titleText;
        this.hintText = hintText;
        this.sendCodeText = sendCodeText;
    }

    @NonNull
    public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false returns a detached view tree. The caller must
        // attach binding.getRoot() itself, for example through setContentView.
        return (ActivityResetPasswordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_reset_password, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
