/*
 * Connects the reset-password layout to its binding. The static table assigns fourteen view ids to
 * slots 1 to 14, mapBindings collects fifteen views with the root in slot 0, and the private
 * constructor passes them to the superclass fields. The binding has no variables, so the single
 * dirty bit only tracks whether a rebind was requested, and executeBindings just clears it.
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
import androidx.databinding.ViewDataBinding;

import com.fennodor.outdoorexp.R;

public class ActivityResetPasswordBindingImpl extends ActivityResetPasswordBinding  {

    /**
     * Maps each view id to its slot index. For example, R.id.confirmButton lands in slot 11, which
     * the constructor reads as the Button.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_header, 2);
        sViewsWithIds.put(R.id.editText2, 3);
        sViewsWithIds.put(R.id.tv_text_2, 4);
        sViewsWithIds.put(R.id.iv_icon_1, 5);
        sViewsWithIds.put(R.id.editText4, 6);
        sViewsWithIds.put(R.id.tv_text_3, 7);
        sViewsWithIds.put(R.id.editText1, 8);
        sViewsWithIds.put(R.id.iv_icon_2, 9);
        sViewsWithIds.put(R.id.iv_icon_5, 10);
        sViewsWithIds.put(R.id.confirmButton, 11);
        sViewsWithIds.put(R.id.ll_form, 12);
        sViewsWithIds.put(R.id.agreeCheckBox, 13);
        sViewsWithIds.put(R.id.tv_text_12, 14);
    }
    /**
     * Starts at -1, so the binding reads as pending until the first executeBindings.
     */
    public long mDirtyFlags = -1L;

    public ActivityResetPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 15 slots: the root at index 0 plus the fourteen ids listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private ActivityResetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are handed over in the superclass parameter order, not slot order. For example,
        // confirmButton comes from slot 11, agreeCheckBox from slot 13 and phoneEdit from
        // slot 8.
        super(bindingComponent, root, 0
            , (Button) bindings[11]
            , (CheckBox) bindings[13]
            , (ConstraintLayout) bindings[0]
            , (EditText) bindings[8]
            , (EditText) bindings[3]
            , (EditText) bindings[6]
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[5]
            , (AppCompatImageView) bindings[9]
            , (AppCompatImageView) bindings[10]
            , (LinearLayoutCompat) bindings[12]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[14]
            );
        // rootLayout comes from slot 0, where the root sits. Its tag is cleared before setRootTag
        // attaches this binding to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and calls requestRebind, so the binding is pending right after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag because this layout has no variables or observed fields.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a rebind is pending; the -1 set at construction also counts.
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
        // With zero local fields there is nothing to observe, so no field change ever triggers a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The reset is done under the same lock as invalidateAll, so a concurrent invalidate
            // lands either before or after it, never partway.
            mDirtyFlags = 0;
        }
    }
}
