/*
 * Binds the cancellation3 layout to an existing view tree: seven ids take slots 1 to 7 in the
 * array mapBindings fills, slot 0 is the root, and the private constructor casts the slots into
 * the parent's parameters. The binding holds no variables, so its only state is the dirty flag,
 * which invalidateAll sets, executeBindings clears and hasPendingBindings reads, each under the
 * lock on this object.
 */
package com.fennodor.outdoorexp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.fennodor.outdoorexp.R;

public class ActivityAccountCancellation3BindingImpl extends ActivityAccountCancellation3Binding {

    /**
     * Tracing one field: R.id.tv_text_5 maps to slot 4, which the constructor passes as textview1,
     * so that view becomes messageText; tv_text_4 in slot 3 is passed as textview and not kept.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_cancel_back, 1);
        sViewsWithIds.put(R.id.iv_icon_4, 2);
        sViewsWithIds.put(R.id.tv_text_4, 3);
        sViewsWithIds.put(R.id.tv_text_5, 4);
        sViewsWithIds.put(R.id.editText1, 5);
        sViewsWithIds.put(R.id.iv_icon_5, 6);
        sViewsWithIds.put(R.id.button, 7);
    }

    public ActivityAccountCancellation3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots for the root and the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ActivityAccountCancellation3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // button is slot 7, passwordEdit slot 5, backIcon slot 1, closeIcon slot 2, eyeIcon slot 6 and
        // messageText slot 4. A view of the wrong type in any slot throws ClassCastException here.
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[7]
            , (ConstraintLayout) bindings[0]
            , (EditText) bindings[5]
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.container.setTag(null);
        // After the container's tag is cleared, setRootTag attaches this binding to root.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single flag bit; any nonzero value counts as pending.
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
     * All bits are set until the constructor's invalidateAll replaces them with 0x1.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
