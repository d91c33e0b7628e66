/*
 * Binds the phone login layout to an existing view tree: the static table gives twenty view ids
 * slots 1 to 20 in the array mapBindings fills, slot 0 is the root, and the private constructor
 * casts the slots into the parent's twenty-one parameters. No variables exist, so mDirtyFlags is
 * the whole binding state: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reads it under the same lock.
 */
package com.fennodor.outdoorexp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.fennodor.outdoorexp.R;

public class ActivityPhoneLoginBindingImpl extends ActivityPhoneLoginBinding {

    /**
     * Id and field seldom share a name: R.id.confirmButton sits in slot 9 and becomes
     * sendCodeButton, and R.id.editText1 in slot 14 becomes passwordEdit.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_login_form, 1);
        sViewsWithIds.put(R.id.tv_protocol, 2);
        sViewsWithIds.put(R.id.tv_forgot, 3);
        sViewsWithIds.put(R.id.passwordLayout, 4);
        sViewsWithIds.put(R.id.tv_text_1, 5);
        sViewsWithIds.put(R.id.editText2, 6);
        sViewsWithIds.put(R.id.tv_text_2, 7);
        sViewsWithIds.put(R.id.iv_icon_3, 8);
        sViewsWithIds.put(R.id.confirmButton, 9);
        sViewsWithIds.put(R.id.phoneLayout, 10);
        sViewsWithIds.put(R.id.editText3, 11);
        sViewsWithIds.put(R.id.tv_switch_mode, 12);
        sViewsWithIds.put(R.id.iv_icon_1, 13);
        sViewsWithIds.put(R.id.editText1, 14);
        sViewsWithIds.put(R.id.iv_icon_2, 15);
        sViewsWithIds.put(R.id.iv_icon_5, 16);
        sViewsWithIds.put(R.id.registerButton, 17);
        sViewsWithIds.put(R.id.tv_login_title, 18);
        sViewsWithIds.put(R.id.agreeCheckBox, 19);
        sViewsWithIds.put(R.id.tv_text_12, 20);
    }

    public ActivityPhoneLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-one slots: the root plus twenty ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }
    /**
     * Remaining slots: clearPasswordPhoneIcon 13 (iv_icon_1), clearPasswordIcon 15 (iv_icon_2),
     * clearCodePhoneIcon 8 (iv_icon_3), forgotText 3, agreementText 2, passwordPhoneErrorText 12
     * (id tv_switch_mode) and switchModeText 20 (id tv_text_12); slots 1 and 5 fill loginForm and
     * autoRegisterText, which are not kept.
     */
    private ActivityPhoneLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked slots: titleText 18, sendCodeButton 9, registerButton 17, agreeCheckBox 19,
        // rootLayout 0, phoneLayout 10, passwordLayout 4, passwordEdit 14, codePhoneEdit 6, passwordPhoneEdit
        // 11, eyeIcon 16 and codePhoneErrorText 7. A wrong type in any slot throws ClassCastException
        // here.
        super(bindingComponent, root, 0
            , (TextView) bindings[18]
            , (Button) bindings[9]
            , (Button) bindings[17]
            , (CheckBox) bindings[19]
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[10]
            , (ConstraintLayout) bindings[4]
            , (EditText) bindings[14]
            , (EditText) bindings[6]
            , (EditText) bindings[11]
            , (AppCompatImageView) bindings[13]
            , (AppCompatImageView) bindings[15]
            , (AppCompatImageView) bindings[8]
            , (AppCompatImageView) bindings[16]
            , (LinearLayoutCompat) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[12]
            , (TextView) bindings[20]
            );
        // The root field here is rootLayout, slot 0; its tag is cleared before setRootTag stores
        // this binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag bit, so hasPendingBindings stays true until executeBindings
                // runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
