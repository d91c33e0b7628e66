/*
 * Binds the cancellation2 layout to an existing view tree: the static table gives seven view ids
 * slots 1 to 7 in the array mapBindings fills, slot 0 is the root, and the private constructor
 * casts each slot into the parent's constructor. With no variables, the only state is mDirtyFlags:
 * invalidateAll sets bit 0x1 and schedules a rebind, executeBindings resets it to 0, and
 * hasPendingBindings reads it under the same lock.
 */
package com.fennodor.outdoorexp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.fennodor.outdoorexp.R;

public class ActivityAccountCancellation2BindingImpl extends ActivityAccountCancellation2Binding {

    /**
     * A view whose id is absent from this table reaches no field; for example R.id.editText5 maps
     * to 4, which becomes reasonEdit.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_cancel_back, 1);
        sViewsWithIds.put(R.id.iv_icon_4, 2);
        sViewsWithIds.put(R.id.tv_text_7, 3);
        sViewsWithIds.put(R.id.editText5, 4);
        sViewsWithIds.put(R.id.tv_text_6, 5);
        sViewsWithIds.put(R.id.checkBox, 6);
        sViewsWithIds.put(R.id.button, 7);
    }

    public ActivityAccountCancellation2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus seven ids; a slot whose id is not found in the tree stays
        // null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ActivityAccountCancellation2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // checkBox is slot 6, button slot 7, reasonEdit slot 4, backIcon slot 1 and closeIcon slot
        // 2. A view of the wrong type in any slot throws ClassCastException here.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[6]
            , (AppCompatButton) bindings[7]
            , (ConstraintLayout) bindings[0]
            , (EditText) bindings[4]
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            );
        this.container.setTag(null);
        // setRootTag stores this binding on root after the container's own tag is cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
     * Starts with all bits set and drops to 0x1 when the constructor calls invalidateAll.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
