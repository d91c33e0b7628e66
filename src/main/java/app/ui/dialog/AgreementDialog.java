/*
 * Builds the bottom-anchored user-agreement sheet and wires its helpers together. onCreate
 * inflates the layout and joins two string resources and three clickable link labels into one
 * text. It then attaches AgreementCheckListener to the checkbox and the agree and disagree click
 * listeners to the buttons. Each link span builds its own URL and hands it to openUrl, while the
 * agree button reports through onAgreed or onNotAgreed; subclasses decide what those three
 * callbacks do.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.fennodor.outdoorexp.R;

public abstract class AgreementDialog extends AlertDialog {

    public Context context;

    /**
     * Passing false makes the dialog non-cancelable from the start, and no cancel listener is
     * registered.
     */
    public AgreementDialog(Context context) {
        super(context, false, null);
        this.context = context;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.view_user_agreement, null);
        CheckBox checkBox = view.findViewById(R.id.user_agreement_cb);
        TextView contentText = view.findViewById(R.id.user_agreement_tv);
        TextView agreeButton = view.findViewById(R.id.bt_user_agreement_validate);
        TextView disagreeButton = view.findViewById(R.id.bt_user_agreement_invalidate);

        //服务协议
        SpannableString clickUser = new SpannableString("《服务协议》");
        UserAgreementSpan userSpan = new UserAgreementSpan(this);
        // Ticking or unticking the box now restyles agreeButton; nothing here sets the box's
        // initial state.
        checkBox.setOnCheckedChangeListener(new AgreementCheckListener(this,agreeButton));
        // Each label's span runs from 0 to its full length, so tapping any character of the label
        // triggers the span.
        clickUser.setSpan(userSpan, 0, clickUser.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        clickUser.setSpan(new ForegroundColorSpan(Color.parseColor("#ffff4d00")), 0, clickUser.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //隐私政策
        SpannableString clickPrivate = new SpannableString("《隐私政策》");
        PrivacyPolicySpan privacySpan = new PrivacyPolicySpan(this);
        clickPrivate.setSpan(privacySpan, 0, clickPrivate.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        clickPrivate.setSpan(new ForegroundColorSpan(Color.parseColor("#ffff4d00")), 0, clickPrivate.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //Mob隐私协议
        SpannableString clickMob = new SpannableString("《Mob隐私协议》");
        MobPrivacySpan mobSpan = new MobPrivacySpan(this);
        clickMob.setSpan(mobSpan, 0, clickMob.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        clickMob.setSpan(new ForegroundColorSpan(Color.parseColor("#ffff4d00")), 0, clickMob.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The text reads in this order: the first resource text, the user agreement link, a
        // separator, the privacy link, the second resource text, then the Mob link.
        SpannableStringBuilder content = new SpannableStringBuilder();
        content.append(context.getString(R.string.app_agreement_content)).append(clickUser)
                .append("、")
                .append(clickPrivate)
                .append(context.getString(R.string.app_agreement_content2))
                .append(clickMob);
        //设置部分文字点击事件
        contentText.setText(content);
        // Without LinkMovementMethod the ClickableSpans in contentText never receive taps.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        // Registering a click listener also makes agreeButton clickable, so until the box changes
        // it accepts taps and AgreeClickListener decides the outcome.
        agreeButton.setOnClickListener(new AgreeClickListener(this,checkBox));
        disagreeButton.setOnClickListener(new DisagreeClickListener(this,checkBox,agreeButton));
        setContentView(view);

        // The window layout is adjusted after setContentView: the sheet sits at the bottom, fills
        // the screen width and is only as tall as its content.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        //设置window背景，替换默认的背景
        window.getDecorView().setBackground(context.getDrawable(R.drawable.user_agreement));
        // This repeats the constructor's non-cancelable setting, so back presses and outside taps
        // do not close it; the agree and disagree listeners close it by calling cancel.
        setCancelable(false);
    }

    public abstract void onNotAgreed();

    public abstract void onAgreed();

    public abstract void openUrl(String url);
}
