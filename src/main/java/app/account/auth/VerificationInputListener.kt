package app.account.auth

import android.text.Editable
import app.net.ApiProvider
import app.passwordmask.CodeInputListener
import com.fennodor.outdoorexp.core.chn.activity.ActivityPhoneVerification
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class VerificationInputListener(
    /** The activity that shows the progress and receives the result of the verification  */
    val activity: ActivityPhoneVerification
) : CodeInputListener {

    override fun onInputChanged(text: Editable?, code: String?) {
    }

    /**
     * Nothing is sent unless the code is exactly four characters; a null or other length is
     * ignored.
     */
    override fun onInputComplete(text: Editable?, code: String?) {
        // The user has entered the four digit verification code they received as a text
        // message to their phone. Send it to the remote API and let the callback handle
        // the result.

        if (code?.length == 4) {
            val phoneNumber: String = activity.phone
            // Shown before the request; VerifyCodeCallback dismisses it on completion or error.
            activity.showWaitingDialog()

            ApiProvider.getApi().loginPhoneByIdentifyCode(phoneNumber, "OutdoorEXP", code, "86")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(VerifyCodeCallback(activity, phoneNumber))
        }
    }
}
