/*
 * A click opens WebViewActivity on the server's cellCamM1/toPrivacyPolicy page in the app's
 * current language; the link is drawn in its link color without an underline.
 */
package app.account.auth

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.fennodor.outdoorexp.core.activity.WebViewActivity
import com.fennodor.outdoorexp.core.chn.activity.ActivityPhoneLogin
import app.net.ApiProvider
import app.utils.general.common.helper.AppUtils

/**
 * 隐私政策 ClickableSpan
 *
 * @property activity 宿主 Activity
 */
class PhoneLoginPrivacyPolicySpan(private val activity: ActivityPhoneLogin) : ClickableSpan() {
    override fun onClick(view: View) {
        // Retrofit requires its base URL to end in a slash, so the relative path is joined
        // straight onto it.
        val url =
            ApiProvider.retrofit.baseUrl().toString() + "cellCamM1/toPrivacyPolicy?language=" + AppUtils.getLanguage()
        WebViewActivity.start(activity, url)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
