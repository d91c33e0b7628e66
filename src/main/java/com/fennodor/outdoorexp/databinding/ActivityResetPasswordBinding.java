/*
 * Declares typed references to the reset-password screen's views, a constructor that fills them,
 * and an inflate factory. A concrete subclass finds the views, casts them and passes them in.
 * Because the fields are public and final, callers read views directly, as in binding.phoneEdit,
 * and each reference is fixed once construction ends.
 */
package com.fennodor.outdoorexp.databinding;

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

import com.fennodor.outdoorexp.R;

/**
 * Abstract, so only a subclass can create it, and that subclass has to supply every view to the
 * constructor.
 */
public abstract class ActivityResetPasswordBinding extends ViewDataBinding {
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final CheckBox agreeCheckBox;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final EditText phoneEdit;
    @NonNull
    public final EditText passwordEdit;
    @NonNull
    public final EditText codeEdit;
    @NonNull
    public final AppCompatImageView backImage;
    @NonNull
    public final AppCompatImageView clearPhoneImage;
    @NonNull
    public final AppCompatImageView clearPasswordImage;
    @NonNull
    public final AppCompatImageView eyeImage;
    @NonNull
    public final LinearLayoutCompat formLayout;
    @NonNull
    public final TextView phoneErrorText;
    @NonNull
    public final TextView sendCodeText;
    @NonNull
    public final TextView agreementText;

    /**
     * The subclass must pass views in exactly this parameter order. Two views of the same type
     * that are swapped, such as two of the three EditTexts, still compile but end up bound to the
     * wrong fields.
     */
    public ActivityResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button confirmButton, CheckBox agreeCheckBox, ConstraintLayout rootLayout, EditText phoneEdit
        , EditText passwordEdit, EditText codeEdit, AppCompatImageView backImage, AppCompatImageView clearPhoneImage, AppCompatImageView clearPasswordImage
        , AppCompatImageView eyeImage, LinearLayoutCompat formLayout, TextView phoneErrorText, TextView sendCodeText, TextView headerText, TextView agreementText
        ) {
        // _localFieldCount is the number of observable fields the binding watches; the shown
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.agreeCheckBox = agreeCheckBox;
        this.rootLayout = rootLayout;
        this.phoneEdit = phoneEdit;
        this.passwordEdit = passwordEdit;
        this.codeEdit = codeEdit;
        this.backImage = backImage;
        this.clearPhoneImage = clearPhoneImage;
        this.clearPasswordImage = clearPasswordImage;
        this.eyeImage = eyeImage;
        this.formLayout = formLayout;
        this.phoneErrorText = phoneErrorText;
        this.sendCodeText = sendCodeText;
        this.agreementText = agreementText;
    }

    @NonNull
    public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates activity_reset_password with no parent and attachToParent false, so the caller
        // attaches the root itself. The cast assumes the default component inflates this layout to
        // this binding type.
        return (ActivityResetPasswordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_reset_password, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
