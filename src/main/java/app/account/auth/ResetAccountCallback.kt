package app.account.auth

import android.view.View
import cn.smssdk.SMSSDK
import com.fennodor.outdoorexp.core.chn.activity.ActivityResetPassword
import com.fennodor.outdoorexp.model.BaseEntity
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * An asynchronous callback that receives the server's answer on the account whose password
 * is to be reset.
 *
 * @constructor The activity that made the request.
 */
class ResetAccountCallback(val activity: ActivityResetPassword) : Observer<BaseEntity> {

    /** The response object placed into the data during onNext  */
    var entity: BaseEntity? = null

    /**
     * The response is handled only after the stream completes; a missing response only dismisses
     * the dialog.
     */
    override fun onComplete() {
        activity.dismissWaitingDialog()

        if (entity != null) {
            when (entity!!.code) {
                2001 ->
                    // The data indicated by the user that they are trying to reset a password
                    // for has not been registered in our system yet
                    activity.showLongToast("该账号未注册")

                2000 -> {
                    // The account exists: request the SMS verification code for the phone number
                    activity.binding!!.phoneErrorText.visibility = View.INVISIBLE
                    // The result of this request arrives as an SMSSDK event, not through this
                    // callback.
                    SMSSDK.getVerificationCode("86", activity.getPhone())
                }
                else -> activity.showToast("错误代码:" + entity!!.code)
            }
        }
    }

    override fun onError(e: Throwable) {
        // A failed request dismisses the dialog and says so.
        activity.dismissWaitingDialog()
        activity.showToast("网络出错")
    }

    override fun onSubscribe(d: Disposable) {
        activity.disposable = d
    }

    override fun onNext(t: BaseEntity) {
        entity = t
    }
}
