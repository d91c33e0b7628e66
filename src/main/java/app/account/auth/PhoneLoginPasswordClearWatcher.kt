package app.account.auth

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.fennodor.outdoorexp.core.chn.activity.ActivityPhoneLogin

class PhoneLoginPasswordClearWatcher(val activity: ActivityPhoneLogin) : TextWatcher {
    override fun afterTextChanged(p0: Editable?) {
        if (p0 != null) {
            if (p0.length > 0) {
                activity.binding!!.clearCodeIcon.visibility =
                    View.VISIBLE
            } else {
                activity.binding!!.clearCodeIcon.visibility =
                    View.INVISIBLE
            }
        }
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }
}
