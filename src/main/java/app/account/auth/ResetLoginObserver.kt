/*
 * Handles the automatic login that follows a successful password reset. It keeps the last
 * LoginBean emitted and acts on it only when the stream completes, after closing the waiting
 * dialog. Code 2017 saves the account in preferences and the user session, then replaces the reset
 * screen with the main screen. Codes 2015, 2016 and any other code only show a toast. The
 * subscription handle is handed to the activity's disposable field.
 */
package app.account.auth

import android.content.Intent
import com.fennodor.outdoorexp.core.chn.activity.ActivityResetPassword
import com.fennodor.outdoorexp.core.main.MainActivity
import com.fennodor.outdoorexp.model.LoginBean
import app.session.UserSession
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

// 密码重置流程中的登录结果观察者
class ResetLoginObserver(
    val activity: ActivityResetPassword, val password: String, val phone: String
) : Observer<LoginBean> {
    var loginBean: LoginBean? = null

    override fun onSubscribe(d: Disposable) {
        activity.disposable = d
    }

    override fun onNext(t: LoginBean) {
        loginBean = t
    }

    override fun onComplete() {
        activity.dismissWaitingDialog()
        // If the stream completes without emitting, only the dialog is closed and nothing is
        // shown.
        loginBean?.let {
            when (it.code) {
                2015 -> {
                    activity.showToast("账号未注册")
                }

                2016 -> {
                    activity.showToast("账号或密码不正确")
                }

                2017 -> {
                    activity.prefsEditor.putBoolean("islogin", true)
                    activity.prefsEditor.putString("account", it.content.userAccount)
                    activity.prefsEditor.putString("email", it.content.email)
                    // The password is removed rather than stored; only the flag, the account, the
                    // email and the login id persist.
                    activity.prefsEditor.remove("password")
                    activity.prefsEditor.putString("loginID", it.content.loginId)
                    activity.prefsEditor.commit()

                    UserSession.setUserId(it.content.loginId)
                    UserSession.setUserName(it.content.userAccount)
                    // The session login account is the phone number that was typed in, not the
                    // userAccount from the response.
                    UserSession.loginAccount = phone
                    activity.startActivity(
                        Intent(
                            activity, MainActivity::class.java
                        )
                    )
                    activity.finish()
                }

                else -> activity.showToast("错误代码:${it.code}")
            }
        }
    }

    override fun onError(e: Throwable) {
        activity.dismissWaitingDialog()
    }
}
