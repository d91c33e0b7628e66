/*
 * Hides the reset screen's phone error text once, 1.2 seconds after start; the one-second ticks do
 * nothing.
 */
package app.account.auth

import android.os.CountDownTimer
import android.view.View
import com.fennodor.outdoorexp.core.chn.activity.ActivityResetPassword

class HintHideTimer(val activity: ActivityResetPassword) : CountDownTimer(1200, 1000) {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        activity.binding!!.phoneErrorText.visibility = View.GONE
    }
}
