package app.account.auth

import android.os.CountDownTimer
import com.fennodor.outdoorexp.APP
import com.fennodor.outdoorexp.R
import com.fennodor.outdoorexp.core.chn.activity.ActivityResetPassword

class ResetPasswordResendTimer(
    val activity: ActivityResetPassword, millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000) {
    override fun onFinish() {
        activity.binding!!.hintText.text = "重新获取"
        activity.binding!!.hintText.isEnabled = true
        activity.binding!!.hintText.setTextColor(
            APP.context.resources.getColor(R.color.blue_4C89FF)
        )
    }

    override fun onTick(millisUntilFinished: Long) {
        activity.binding!!.hintText.text = "重新获取(${(millisUntilFinished / 1000).toInt()})"
        activity.binding!!.hintText.isEnabled = false
        activity.binding!!.hintText.setTextColor(
            APP.context.resources.getColor(R.color.secondary_text_dark)
        )
    }
}
