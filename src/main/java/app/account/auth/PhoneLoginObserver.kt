/*
 * Handles the result of a phone login request as an RxJava Observer. onNext only keeps the latest
 * LoginBean, and every decision waits for onComplete. onComplete closes the waiting dialog and
 * branches on the response code. Code 2017 saves login flags and ids to preferences, fills
 * UserSession, opens MainActivity and finishes the login screen, while other codes only show a
 * toast. A stream error closes the dialog and shows a network-error toast instead.
 */
package app.account.auth

import android.content.Intent
import app.session.UserSession
import com.fennodor.outdoorexp.core.chn.activity.ActivityPhoneLogin
import com.fennodor.outdoorexp.core.main.MainActivity
import com.fennodor.outdoorexp.model.LoginBean
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 手机号登录回调：成功跳 MainActivity
 *
 * @property activity 宿主 Activity
 */
class PhoneLoginObserver(
    private val activity: ActivityPhoneLogin,
    private val account: String,
    private val password: String
) : Observer<LoginBean> {
    private var loginBean: LoginBean? = null

    override fun onSubscribe(d: Disposable) {
        // Storing the Disposable on the activity gives it the handle it needs to cancel the
        // request.
        activity.disposable = d
    }

    override fun onNext(t: LoginBean) {
        loginBean = t
    }

    override fun onError(e: Throwable) {
        activity.dismissWaitingDialog()
        activity.showToast("网络出错")
    }

    override fun onComplete() {
        activity.dismissWaitingDialog()
        // If the stream completes without emitting anything, the only effect is that the dialog
        // closes.
        if (loginBean != null) {
            when (loginBean!!.code) {
                2017 -> {
                    activity.showLongToast("登录成功")
                    activity.prefsEditor.putBoolean("islogin", true)
                    activity.prefsEditor.putString(
                        "account",
                        loginBean!!.content.userAccount
                    )
                    activity.prefsEditor.putString("email", account)
                    activity.prefsEditor.remove("password")
                    activity.prefsEditor.putString(
                        "loginID",
                        loginBean!!.content.loginId
                    )
                    // commit writes synchronously, so the saved login state is on disk before the
                    // screen is replaced.
                    activity.prefsEditor.commit()
                    UserSession.setUserId(loginBean!!.content.loginId)
                    UserSession.setUserName(loginBean!!.content.userAccount)
                    UserSession.loginAccount = account
                    activity.startActivity(
                        Intent(
                            activity,
                            MainActivity::class.java
                        )
                    )
                    activity.finish()
                }

                // Codes 2015 and 2016 lead to the same message.
                2015 -> {
                    activity.showLongToast("账户或密码错误")
                }

                2016 -> {
                    activity.showLongToast("账户或密码错误")
                }

                else -> {
                    activity.showToast("错误代码:" + loginBean!!.code)
                }
            }
        }

    }
}
