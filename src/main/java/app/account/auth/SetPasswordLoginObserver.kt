/*
 * Handles the login that follows setting a password, as an RxJava Observer bound to
 * ActivitySetPassWord. The last emitted LoginBean is held until onComplete, which closes the
 * waiting dialog and branches on its code. Code 2017 saves the session to preferences and
 * UserSession and moves to MainActivity. Codes 2015 and 2016 show distinct messages, and any other
 * code is shown in a toast. Errors close the dialog and show a network-error toast.
 */
package app.account.auth

import android.content.Intent
import app.session.UserSession
import com.fennodor.outdoorexp.core.chn.activity.ActivitySetPassWord
import com.fennodor.outdoorexp.core.main.MainActivity
import com.fennodor.outdoorexp.model.LoginBean
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 设置密码（自动登录）登录回调
 *
 * @property activity 宿主 Activity
 */
class SetPasswordLoginObserver(
    private val activity: ActivitySetPassWord,
    private val password: String,
    private val account: String
) : Observer<LoginBean> {
    private var loginBean: LoginBean? = null
    override fun onSubscribe(d: Disposable) {
        // The activity keeps the Disposable so it can cancel the pending request.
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
        if (loginBean != null) {
            when (loginBean!!.code) {
                2017 -> {
                    activity.prefsEditor.putBoolean("islogin", true)
                    activity.prefsEditor.putString(
                        "account",
                        loginBean!!.content.userAccount
                    )
                    // Unlike the phone login, the stored email here comes from the server response
                    // rather than from the typed account.
                    activity.prefsEditor.putString(
                        "email",
                        loginBean!!.content.email
                    )
                    activity.prefsEditor.remove("password")
                    activity.prefsEditor.putString(
                        "loginID",
                        loginBean!!.content.loginId
                    )
                    // Preferences are committed before MainActivity starts and this screen
                    // finishes, so the login state is written before the screen is left.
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
                } // 登陆成功
                2015 -> activity.showToast("账号未注册")
                2016 -> activity.showToast("账号或密码不正确")
                else ->
                    activity.showToast("错误代码:" + loginBean!!.code)
            }
        }
    }
}
