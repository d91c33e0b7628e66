/*
 * A clickable link label that opens the user agreement page via the dialog's openUrl;
 * updateDrawState keeps the inherited link styling but drops the underline.
 */
package app.ui.dialog;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import app.net.ApiProvider;
import app.utils.general.common.helper.AppUtils;
import app.shared.common.tools.FormHelper;

public class UserAgreementSpan extends ClickableSpan {

    public final AgreementDialog agreementDialog;

    public UserAgreementSpan(AgreementDialog agreementDialog) {
        this.agreementDialog = agreementDialog;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(@NonNull View widget) {
        // The language value is appended last, so the URL ends with the language query key
        // followed by whatever AppUtils.getLanguage returns.
        String url = FormHelper.joinBuilder(ApiProvider.retrofit.baseUrl().toString(), "cellCamM1/toUserAgreement?language=").append(AppUtils.getLanguage()).toString();
        agreementDialog.openUrl(url);
    }
}
