package app.account.auth

import android.os.CountDownTimer
import android.view.View
import com.fennodor.outdoorexp.core.chn.activity.ActivityPhoneLogin

/**
 * 手机号登录验证码/倒计时组件
 *
 * @property activity 宿主 Activity
 */
class PhoneLoginCountdown(private val activity: ActivityPhoneLogin) :
    CountDownTimer(1200, 1000) {
    override fun onTick(l: Long) = Unit

    override fun onFinish() {
        activity.binding!!.run {
            sendCodeText.visibility = View.GONE
            switchModeText.visibility = View.GONE
        }
    }
}
