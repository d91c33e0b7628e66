/*
 * Binds the set-password layout. The static table gives seven view ids the slots 1 to 7,
 * mapBindings fills an eight-slot array with the root at 0, and the private constructor forwards
 * those slots to the superclass in its parameter order. The binding has no variables, so a single
 * dirty bit records a requested rebind, and executeBindings only resets it.
 */
package com.fennodor.outdoorexp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fennodor.outdoorexp.R;

public class ActivitySetPasswordBindingImpl extends ActivitySetPasswordBinding  {

    /**
     * Maps each view id to its slot. For example, R.id.editText1 goes to slot 4, which the
     * constructor passes as passwordEdit.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_header, 2);
        sViewsWithIds.put(R.id.tv_detail, 3);
        sViewsWithIds.put(R.id.editText1, 4);
        sViewsWithIds.put(R.id.iv_icon_2, 5);
        sViewsWithIds.put(R.id.iv_icon_5, 6);
        sViewsWithIds.put(R.id.confirmButton, 7);
    }
    /**
     * Starting at -1 makes hasPendingBindings true until the first executeBindings.
     */
    public long mDirtyFlags = -1L;

    public ActivitySetPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 8 slots: the root plus the seven listed ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ActivitySetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in superclass parameter order, not slot order. For example,
        // submitButton comes from slot 7, and the two TextViews from slots 2 and 3 go last.
        super(bindingComponent, root, 0
            , (Button) bindings[7]
            , (ConstraintLayout) bindings[0]
            , (EditText) bindings[4]
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[5]
            , (AppCompatImageView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        // The root's tag is cleared before setRootTag attaches this binding to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty, so hasPendingBindings stays true until a rebind runs.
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
            // There are no expressions to evaluate, so marking the binding clean is the whole
            // rebind.
            mDirtyFlags = 0;
        }
    }
}
