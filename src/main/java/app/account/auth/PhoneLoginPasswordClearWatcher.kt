/*
 * Toggles the phone-login password clear icon: it is visible while the field has text and
 * INVISIBLE when the field is empty, so its layout space stays. A null Editable leaves the icon
 * unchanged.
 */
package app.account.auth

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.fennodor.outdoorexp.core.chn.activity.ActivityPhoneLogin

class PhoneLoginPasswordClearWatcher(val activity: ActivityPhoneLogin) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        if (s != null) {
            if (s.length > 0) {
                activity.binding!!.clearPasswordIcon.visibility =
                    View.VISIBLE
            } else {
                activity.binding!!.clearPasswordIcon.visibility =
                    View.INVISIBLE
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
