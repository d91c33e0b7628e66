/*
 * A clickable link label that opens the privacy policy page through the dialog's openUrl, drawn
 * without an underline.
 */
package app.ui.dialog;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import app.net.ApiProvider;
import app.utils.general.common.helper.AppUtils;
import app.shared.common.tools.FormHelper;

public class PrivacyPolicySpan extends ClickableSpan {

    public final AgreementDialog agreementDialog;

    public PrivacyPolicySpan(AgreementDialog agreementDialog) {
        this.agreementDialog = agreementDialog;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(@NonNull View widget) {
        // Concatenating baseUrl() calls its toString, so this builds the same shape of URL as the
        // other spans: the base URL, the page path, then the language from AppUtils as the query
        // value.
        String url = FormHelper.newBuilder(ApiProvider.retrofit.baseUrl() + "cellCamM1/toPrivacyPolicy?language=").append(AppUtils.getLanguage()).toString();
        agreementDialog.openUrl(url);
    }
}
