// The data binding compiler's mapper for this app (generated class, written by hand): layout id -> *BindingImpl.
package com.fennodor.outdoorexp;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fennodor.outdoorexp.databinding.ActivityAccountCancellation1BindingImpl;
import com.fennodor.outdoorexp.databinding.ActivityAccountCancellation2BindingImpl;
import com.fennodor.outdoorexp.databinding.ActivityAccountCancellation3BindingImpl;
import com.fennodor.outdoorexp.databinding.ActivityAccountCancellation4BindingImpl;
import com.fennodor.outdoorexp.databinding.ActivityPhoneLoginBindingImpl;
import com.fennodor.outdoorexp.databinding.ActivityPhoneVerificationBindingImpl;
import com.fennodor.outdoorexp.databinding.ActivityResetPasswordBindingImpl;
import com.fennodor.outdoorexp.databinding.ActivitySetPasswordBindingImpl;

/**
 * Covers only the eight layouts in the lookup; getDataBinder returns null for any other layout id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Internal numbers used only in the switch. They start at 1 because SparseIntArray.get returns
     * 0 for a layout id it does not hold.
     */
    private static final int LAYOUT_ACTIVITYACCOUNTCANCELLATION1 = 1;
    private static final int LAYOUT_ACTIVITYACCOUNTCANCELLATION2 = 2;
    private static final int LAYOUT_ACTIVITYACCOUNTCANCELLATION3 = 3;
    private static final int LAYOUT_ACTIVITYACCOUNTCANCELLATION4 = 4;
    private static final int LAYOUT_ACTIVITYPHONELOGIN = 5;
    private static final int LAYOUT_ACTIVITYPHONEVERIFICATION = 6;
    private static final int LAYOUT_ACTIVITYRESETPASSWORD = 7;
    private static final int LAYOUT_ACTIVITYSETPASSWORD = 8;

    /**
     * Maps R.layout ids to the internal numbers above; the capacity of 8 fits the eight entries.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

    static {
        // Adding a layout needs a new constant, a put here and a case below; otherwise its id
        // keeps returning null.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_cancellation1, LAYOUT_ACTIVITYACCOUNTCANCELLATION1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_cancellation2, LAYOUT_ACTIVITYACCOUNTCANCELLATION2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_cancellation3, LAYOUT_ACTIVITYACCOUNTCANCELLATION3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_cancellation4, LAYOUT_ACTIVITYACCOUNTCANCELLATION4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phone_login, LAYOUT_ACTIVITYPHONELOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phone_verification, LAYOUT_ACTIVITYPHONEVERIFICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reset_password, LAYOUT_ACTIVITYRESETPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_password, LAYOUT_ACTIVITYSETPASSWORD);
    }

    /**
     * The root must carry the tag "layout/&lt;name&gt;_0" of the layout it was inflated from.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout id missing from the lookup gives 0, fails the check below and ends at return
        // null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag names the layout the view was inflated from; a null tag throws before any
            // case is tried.
            final Object tag = view.getTag();
            if (tag == null) {
                // A missing tag throws RuntimeException, while a wrong tag throws
                // IllegalArgumentException in its case.
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                // Each case builds its binding only when the tag is the layout's name with the
                // suffix _0, for example layout/activity_phone_login_0 for activity_phone_login.
                // Any other tag throws IllegalArgumentException that includes the tag received.
                case LAYOUT_ACTIVITYACCOUNTCANCELLATION1: {
                    if ("layout/activity_account_cancellation1_0".equals(tag)) {
                        return new ActivityAccountCancellation1BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_account_cancellation1 is invalid. Received: " + tag);
                }
                // equals is called on the expected string, so a tag that is not a String fails the
                // match and throws.
                case LAYOUT_ACTIVITYACCOUNTCANCELLATION2: {
                    if ("layout/activity_account_cancellation2_0".equals(tag)) {
                        return new ActivityAccountCancellation2BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_account_cancellation2 is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYACCOUNTCANCELLATION3: {
                    if ("layout/activity_account_cancellation3_0".equals(tag)) {
                        return new ActivityAccountCancellation3BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_account_cancellation3 is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYACCOUNTCANCELLATION4: {
                    if ("layout/activity_account_cancellation4_0".equals(tag)) {
                        return new ActivityAccountCancellation4BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_account_cancellation4 is invalid. Received: " + tag);
                }
                // Phone login: the binding is built from the same component and view the caller
                // passed, with no further checks.
                case LAYOUT_ACTIVITYPHONELOGIN: {
                    if ("layout/activity_phone_login_0".equals(tag)) {
                        return new ActivityPhoneLoginBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_phone_login is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYPHONEVERIFICATION: {
                    if ("layout/activity_phone_verification_0".equals(tag)) {
                        return new ActivityPhoneVerificationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_phone_verification is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYRESETPASSWORD: {
                    if ("layout/activity_reset_password_0".equals(tag)) {
                        return new ActivityResetPasswordBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_reset_password is invalid. Received: " + tag);
                }
                // The switch has no default, but the lookup only ever yields 1 to 8, so every
                // known id ends in one of these cases.
                case LAYOUT_ACTIVITYSETPASSWORD: {
                    if ("layout/activity_set_password_0".equals(tag)) {
                        return new ActivitySetPasswordBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_set_password is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids outside the lookup, because every known id either returns a
        // binding or throws.
        return null;
    }
}
