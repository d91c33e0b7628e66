/*
 * Ticks once a second with nothing to do per tick; only the end matters, when the host's goLogin
 * runs.
 */
package common.app.core.ui.account.cancel

import android.os.CountDownTimer
import com.fennodor.outdoorexp.core.chn.cancel.ActivityAccountCancellation4

/**
 * 注销成功页倒计时：结束后退出登录，打开手机号登录页
 *
 * @property activity 宿主 Activity
 */
class CancelCountDownTimer(private val activity: ActivityAccountCancellation4, millisInFuture: Long) :
    CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) = Unit

    override fun onFinish() {
        activity.goLogin()
    }
}
