/*
 * Follows one RxJava call: the activity holds the Disposable, onNext keeps the answer, and
 * onComplete acts on it after closing the waiting dialog.
 */
package common.app.core.ui.account.cancel

import android.content.Intent
import com.fennodor.outdoorexp.core.chn.cancel.ActivityAccountCancellation3
import com.fennodor.outdoorexp.core.chn.cancel.ActivityAccountCancellation4
import com.fennodor.outdoorexp.model.cancelAccountBean
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 注销账号回调：成功跳 ActivityAccountCancellation4
 *
 * @property activity 宿主 Activity
 */
class DeleteAccountObserver(private val activity: ActivityAccountCancellation3) : Observer<cancelAccountBean> {
    /**
     * Only the latest answer is kept; if the stream completes without one, onComplete only closes
     * the dialog.
     */
    private var cancelBean: cancelAccountBean? = null

    override fun onSubscribe(d: Disposable) {
        activity.disposable = d
    }

    override fun onNext(t: cancelAccountBean) {
        cancelBean = t
    }

    override fun onError(e: Throwable) {
        activity.dismissWaitingDialog()
        activity.showToast("网络出错")
    }

    override fun onComplete() {
        activity.dismissWaitingDialog()
        if (cancelBean != null) {
            // Code 1 closes this screen and opens the next step, 2016 shows the incorrect-password
            // toast, and any other code is shown as a number.
            when (cancelBean!!.code) {
                1 -> {
                    activity.finish()
                    activity.startActivity(Intent(activity, ActivityAccountCancellation4::class.java))
                }
                2016 -> activity.showToast("密码不正确")
                else -> activity.showToast("错误代码:" + cancelBean!!.code)
            }
        }
    }
}
