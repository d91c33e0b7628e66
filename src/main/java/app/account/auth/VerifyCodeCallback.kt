/*
 * Handles the server's answer to a phone-and-code login check: onSubscribe hands the Disposable to
 * the activity, onNext keeps the response in bean, and onComplete dismisses the waiting dialog and
 * branches on its code. An error instead dismisses the dialog and shows a network-error toast.
 * onComplete reads only the value last stored, so it does nothing more if no value arrived.
 */
package app.account.auth

import android.content.Intent
import app.session.UserSession
import com.fennodor.outdoorexp.core.chn.activity.ActivityPhoneVerification
import com.fennodor.outdoorexp.core.chn.activity.ActivitySetPassWord
import com.fennodor.outdoorexp.core.main.MainActivity
import com.fennodor.outdoorexp.model.LoginPhoneByIdentifyCodeBean
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * In the authentication process the user inputs a phone number which is used to trigger
 * sending a 4 digit authentication code via text message to the device with that phone number
 * specified. This callback receives the result of the asynchronous call to the remote API
 * that checks the entered verification code for that phone number.
 */
class VerifyCodeCallback(
    val activity: ActivityPhoneVerification,
    val phone: String?
) : Observer<LoginPhoneByIdentifyCodeBean> {

    /** Response envelope object placed here by onNext  */
    var bean: LoginPhoneByIdentifyCodeBean? = null

    override fun onComplete() {
        activity.dismissWaitingDialog()

        if (bean != null) {
            // The 2011 branch maps mobCode to a message, 2015 opens the set-password screen with
            // the phone, and 2017 logs the user in; any other code is shown with its number.
            when (bean!!.code) {
                2011 ->
                    when (bean!!.mobCode) {
                        478 -> activity.showToast("当前手机号在当前应用内发送超过限额")
                        472 -> activity.showToast("操作频繁,请稍后再试")
                        462 -> activity.showToast("操作频繁,请稍后再试")
                        477 -> activity.showToast("当前号码超过了发送限制")
                        456 -> activity.showToast("手机号码为空")
                        457 -> activity.showToast("获取验证码失败，手机号码可能有误，请重新输入")
                        458 -> activity.showToast("手机号码在黑名单中")
                        461 -> activity.showToast("不支持该地区发送短信")
                        463 -> activity.showToast("手机号码每天发送次数超限")
                        464 -> activity.showToast("每台手机每天发送次数超限")
                        465 -> activity.showToast("号码在App中每天发送短信的次数超限")
                        466 -> activity.showToast("校验的验证码为空")
                        467 -> activity.showToast("校验验证码请求频繁")
                        468 -> activity.showToast("验证码错误")
                        else -> activity.showToast("短信验证错误代码:" + bean!!.mobCode)
                    }
                // phone may be null here and is passed on as the extra unchanged.
                2015 ->
                    activity.startActivity(
                        Intent(activity, ActivitySetPassWord::class.java).putExtra("phone", phone)
                    )

                2017 -> {
                    // The login fields are committed synchronously to preferences before
                    // UserSession is filled, so both hold the same account, phone and login id
                    // when MainActivity starts.
                    activity.prefsEditor.putBoolean("islogin", true)
                    activity.prefsEditor.putString("account", bean!!.content.userAccount)
                    activity.prefsEditor.putString("email", bean!!.content.phone)
                    // An empty password is stored for this code-based login.
                    activity.prefsEditor.putString("password", "")
                    activity.prefsEditor.putString("loginID", bean!!.content.loginId)
                    activity.prefsEditor.commit()
                    UserSession.userId = bean!!.content.loginId
                    UserSession.userName = bean!!.content.userAccount
                    UserSession.loginAccount = bean!!.content.phone
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                    // Finishing removes the verification screen from the back stack.
                    activity.finish()
                }
                else -> activity.showToast("错误代码:" + bean!!.code)
            }
        }
    }

    /**
     * Storing the Disposable lets the activity dispose of the pending request.
     */
    override fun onSubscribe(d: Disposable) {
        activity.disposable = d
    }

    override fun onNext(t: LoginPhoneByIdentifyCodeBean) {
        bean = t
    }

    override fun onError(e: Throwable) {
        activity.dismissWaitingDialog()
        activity.showToast("网络出错")
    }
}
