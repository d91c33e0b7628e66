/*
 * Shows the clear icon beside the reset-password field while the field holds text and hides it
 * once the field is empty; only afterTextChanged does any work.
 */
package app.account.auth

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.fennodor.outdoorexp.core.chn.activity.ActivityResetPassword

class PasswordClearWatcher(
    /** The activity whose views are updated  */
    val activity: ActivityResetPassword
) : TextWatcher {

    override fun afterTextChanged(text: Editable?) {
        // toggle the visibility of the image based on whether there is any text
        if (text != null)
            if (text.toString().length > 0) {
                activity.binding!!.clearPasswordImage.setVisibility(View.VISIBLE)
            } else {
                // INVISIBLE keeps the image's layout space, so the row does not shift.
                activity.binding!!.clearPasswordImage.setVisibility(View.INVISIBLE)
            }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
