/*
 * Wires the phone-verification screen's views to a binding object: the static table maps six view
 * ids to slots 1 to 6, mapBindings fills a seven-slot array with the root layout in slot 0, and
 * the private constructor hands those slots to the superclass. No variables are bound, so the
 * dirty flag only records that a rebind was requested, and executeBindings just clears it.
 */
package com.fennodor.outdoorexp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fennodor.outdoorexp.R;

import com.linwei.inputboxview.widget.VerifyCodeView;

public class ActivityPhoneVerificationBindingImpl extends ActivityPhoneVerificationBinding  {

    /**
     * Keys are view ids and values are slot indexes in the array that mapBindings returns; slot 0
     * is not listed because it holds the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_text_8, 2);
        sViewsWithIds.put(R.id.tv_text_9, 3);
        sViewsWithIds.put(R.id.tv_phone, 4);
        sViewsWithIds.put(R.id.verifyCodeView, 5);
        sViewsWithIds.put(R.id.tv_text_3, 6);
    }
    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * Starts at -1 with all bits set, so hasPendingBindings reports true before invalidateAll
     * runs; afterwards 0x1 is the only bit ever set.
     */
    public long mDirtyFlags = -1L;

    public ActivityPhoneVerificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the slot count: the root plus the six ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ActivityPhoneVerificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass parameter order, not slot order. For example, the
        // VerifyCodeView comes from slot 5 and the first TextView from slot 4.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (VerifyCodeView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is set under the lock before requestRebind, so a rebind started from
                // here already sees the binding as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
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
            // Nothing is pushed to the views, so a rebind only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
}
