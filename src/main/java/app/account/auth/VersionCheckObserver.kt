/*
 * Saves the latest version info from the server for the phone login screen. The version code is
 * stored as an int under lastVersionCode and the forced-update flag as given under ForceUpgrade.
 * Only an error closes the waiting dialog; completion does nothing.
 */
package app.account.auth

import com.fennodor.outdoorexp.core.chn.activity.ActivityPhoneLogin
import com.fennodor.outdoorexp.model.VersionInforBean
import app.storage.prefs.helper.AppPreferences
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class VersionCheckObserver(val activity: ActivityPhoneLogin) : Observer<VersionInforBean> {
    override fun onSubscribe(d: Disposable) {
        activity.disposable = d
    }

    override fun onNext(versionInfo: VersionInforBean) {
        // With no content, nothing is stored.
        if (versionInfo.content != null) {
            val versionCode = versionInfo.content.versionCode.toInt()
            AppPreferences.getInstance().getPrefs().putInt("lastVersionCode", versionCode)
            val forceUpgrade = versionInfo.content.forcedUpdate
            AppPreferences.getInstance().getPrefs().putString("ForceUpgrade", forceUpgrade)
        }
    }

    override fun onError(e: Throwable) {
        activity.dismissWaitingDialog()
    }

    override fun onComplete() {

    }
}
