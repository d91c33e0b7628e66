/*
 * Link span on the reset-password screen: a click opens WebViewActivity on the server's
 * cellCamM1/toMobPrivate page with the app's language as a query parameter, and drawing keeps the
 * inherited link color but drops the underline.
 */
package app.account.auth

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.fennodor.outdoorexp.core.activity.WebViewActivity
import com.fennodor.outdoorexp.core.chn.activity.ActivityResetPassword
import app.net.ApiProvider
import app.utils.general.common.helper.AppUtils

class MobPrivacySpan(val activity: ActivityResetPassword) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }

    override fun onClick(widget: View) {
        WebViewActivity.start(
            activity,
            ApiProvider.retrofit.baseUrl().toString() + "cellCamM1/toMobPrivate?language=" + AppUtils.getLanguage()
        )
    }
}
