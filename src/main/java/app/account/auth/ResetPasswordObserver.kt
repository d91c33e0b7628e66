/*
 * Acts on the server's reply to a phone password reset. The last response emitted is kept and
 * judged on completion. Most codes close the waiting dialog and show a toast, and 2011 picks its
 * message from the SMS code in mobCode. Code 3044 means success: in mode "1" it chains a password
 * login through ResetLoginObserver and leaves the dialog open for that observer to close, and in
 * mode "2" it closes the screen.
 */
package app.account.auth

import com.fennodor.outdoorexp.core.chn.activity.ActivityResetPassword
import com.fennodor.outdoorexp.model.UpdatePhonePasswordBean
import app.net.ApiProvider
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

// 密码重置结果观察者 - 处理重置操作和登录
class ResetPasswordObserver(
    val activity: ActivityResetPassword, val phone: String, val password: String
) : Observer<UpdatePhonePasswordBean> {
    /**
     * Set in onNext; if more than one value is emitted, only the last one is judged.
     */
    var response: UpdatePhonePasswordBean? = null

    override fun onSubscribe(d: Disposable) {
        activity.disposable = d
    }

    override fun onNext(t: UpdatePhonePasswordBean) {
        response = t
    }

    /**
     * Any stream error ends in the same network-error toast, whatever its cause.
     */
    override fun onError(e: Throwable) {
        activity.dismissWaitingDialog()
        activity.showToast("网络出错")
    }

    override fun onComplete() {
        response?.let {
            when (it.code) {
                1000 -> {
                    activity.dismissWaitingDialog()
                    activity.showToast(it.data.msg.toString())
                }

                2011 -> {
                    activity.dismissWaitingDialog()
                    // Codes that are not listed fall back to showing the raw mobCode number.
                    when (it.mobCode) {
                        462 -> activity.showToast("每分钟发送次数超限")
                        463 -> activity.showToast("手机号码每天发送次数超限")
                        464 -> activity.showToast("每台手机每天发送次数超限")
                        465 -> activity.showToast("号码在App中每天发送短信的次数超限")
                        466 -> activity.showToast("校验的验证码为空")
                        467 -> activity.showToast("校验验证码请求频繁")
                        468 -> activity.showToast("验证码错误")
                        472 -> activity.showToast("客户端请求发送短信验证过于频繁")
                        615 -> activity.showToast("网络异常，请稍候再试")
                        477 -> activity.showToast("当前号码超过了发送限制")
                        478 -> activity.showToast("当前手机号在当前应用内发送超过限额")
                        456 -> activity.showToast("手机号码为空")
                        457 -> activity.showToast("获取验证码失败，手机号码可能有误，请重新输入")
                        458 -> activity.showToast("手机号码在黑名单中")
                        461 -> activity.showToast("不支持该地区发送短信")
                        else -> activity.showToast("错误代码:${it.mobCode}")
                    }
                }

                2015 -> {
                    activity.dismissWaitingDialog()
                    activity.showToast("账号未注册")
                }

                3044 -> {
                    //操作成功
                    if (activity.mode == "1") {
                        // Logs in with the same phone and the new password. The other arguments
                        // are passed as they stand, and results are observed on the main thread.
                        ApiProvider.getApi().loginByPasswd(
                            phone, "OutdoorEXP", password, "86"
                        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(ResetLoginObserver(activity, password, phone))
                    } else if (activity.mode == "2") {
                        // With any mode other than "1" or "2", success does nothing further.
                        activity.finish()
                    }
                }

                3045 -> {
                    activity.dismissWaitingDialog()
                    activity.showToast("重置失败")
                }

                else -> {
                    activity.dismissWaitingDialog()
                    activity.showToast("错误代码:${it.code}")
                }

            }
        }
    }
}
