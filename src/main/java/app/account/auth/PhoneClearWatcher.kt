/*
 * Shows the phone field's clear icon while the watched text is non-empty and hides it when empty,
 * but only while the activity's mode is "1"; the other two watcher callbacks do nothing.
 */
package app.account.auth

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.fennodor.outdoorexp.core.chn.activity.ActivityResetPassword

class PhoneClearWatcher(
    /** The activity whose views are updated  */
    val activity: ActivityResetPassword
) : TextWatcher {

    override fun afterTextChanged(text: Editable?) {
        text?.let {
            if ("1"== activity.mode) {
                val length: Int = text.toString().length
                if (length > 0) {
                    activity.binding!!.clearPhoneImage.setVisibility(View.VISIBLE)
                } else {
                    // INVISIBLE rather than GONE keeps the icon's layout space, so the field does
                    // not shift.
                    activity.binding!!.clearPhoneImage.setVisibility(View.INVISIBLE)
                }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
