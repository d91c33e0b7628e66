/*
 * Handles the registration request on the set-password screen. A 2007 code chains straight into a
 * password login with the same account and password. Any other code closes the waiting dialog and
 * shows the code, and a stream error shows a network-error toast.
 */
package app.account.auth

import com.fennodor.outdoorexp.core.chn.activity.ActivitySetPassWord
import com.fennodor.outdoorexp.model.RegistPhoneAccountBean
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 设置密码（注册）回调
 *
 * @property activity 宿主 Activity
 */
class SetPasswordRegistObserver(
    private val activity: ActivitySetPassWord,
    private val account: String,
    private val password: String
) : Observer<RegistPhoneAccountBean> {
    private var registBean: RegistPhoneAccountBean? = null
    override fun onSubscribe(d: Disposable) {
        activity.disposable = d
    }

    override fun onNext(t: RegistPhoneAccountBean) {
        registBean = t
    }

    override fun onComplete() {
        if (registBean != null) {
            when (registBean!!.code) {
                2007 -> {
                    // The waiting dialog is left showing on this branch, so it stays up while
                    // loginWithPassword runs.
                    activity.loginWithPassword(account, password)
                }
                else -> {
                    activity.dismissWaitingDialog()
                    activity.showToast("错误代码:" + registBean!!.code)
                }
            }
        }
    }

    override fun onError(e: Throwable) {
        activity.dismissWaitingDialog()
        activity.showToast("网络出错")
    }
}
