/*
 * Counts down 1.2 seconds with no per-tick work, then removes both phone-error texts; GONE also
 * frees their layout space, so the rows below move up.
 */
package app.account.auth

import android.os.CountDownTimer
import android.view.View
import com.fennodor.outdoorexp.core.chn.activity.ActivityPhoneLogin

/**
 * 手机号登录页：手机号格式错误提示的隐藏计时器
 *
 * @property activity 宿主 Activity
 */
class PhoneLoginHintHideTimer(private val activity: ActivityPhoneLogin) :
    CountDownTimer(1200, 1000) {
    override fun onTick(millisUntilFinished: Long) = Unit

    override fun onFinish() {
        activity.binding!!.run {
            codePhoneErrorText.visibility = View.GONE
            passwordPhoneErrorText.visibility = View.GONE
        }
    }
}
