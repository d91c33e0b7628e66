/*
 * Holds typed references to the set-password screen's views, built from views that the concrete
 * subclass passes in. inflate creates the layout and returns the binding cast to this type. The
 * fields are public and final, so each view is set once in the constructor and then read directly
 * by callers.
 */
package com.fennodor.outdoorexp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fennodor.outdoorexp.R;

public abstract class ActivitySetPasswordBinding extends ViewDataBinding {
    @NonNull
    public final Button submitButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final EditText passwordEdit;
    @NonNull
    public final AppCompatImageView backImage;
    @NonNull
    public final AppCompatImageView clearPasswordImage;
    @NonNull
    public final AppCompatImageView eyeImage;

    /**
     * The subclass passes slots in this parameter order, for example submitButton from slot 7 and
     * passwordEdit from slot 4. Two same-typed views that are swapped would still compile.
     */
    public ActivitySetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button submitButton, ConstraintLayout rootLayout, EditText passwordEdit, AppCompatImageView backImage
        , AppCompatImageView clearPasswordImage, AppCompatImageView eyeImage, TextView headerText, TextView detailText
        ) {
        // The subclass passes 0 here, so no observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.rootLayout = rootLayout;
        this.passwordEdit = passwordEdit;
        this.backImage = backImage;
        this.clearPasswordImage = clearPasswordImage;
        this.eyeImage = eyeImage;
    }

    @NonNull
    public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and attachToParent false, so the caller attaches the returned root.
        return (ActivitySetPasswordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_set_password, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
