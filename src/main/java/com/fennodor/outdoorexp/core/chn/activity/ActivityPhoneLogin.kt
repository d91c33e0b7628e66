/*
 * Runs phone login in two modes on one screen. showMode switches the visible layout, button and
 * titles, and the phone property reads the field of the mode shown. Both actions first need the
 * agreement box ticked and the number to pass isValidPhone. The code action hands the number to
 * SMSSDK, whose reply arrives in SmsEventHandler. That handler is registered only between onStart
 * and onStop. The password action calls loginByPasswd and passes the answer to PhoneLoginObserver.
 * The text watchers and the hint timer live in separate classes that call back into this activity.
 */
package com.fennodor.outdoorexp.core.chn.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import cn.smssdk.EventHandler
import cn.smssdk.SMSSDK

import com.mob.MobSDK
import com.fennodor.outdoorexp.APP
import com.fennodor.outdoorexp.R
import com.fennodor.outdoorexp.base.BaseActivity
import com.fennodor.outdoorexp.databinding.ActivityPhoneLoginBinding

import app.net.ApiProvider
import app.storage.prefs.helper.AppPreferences
import app.account.auth.PhoneLoginMobPrivacySpan
import app.account.auth.PhoneLoginPasswordClearWatcher
import app.account.auth.PhoneLoginPasswordWatcher
import app.account.auth.PhoneLoginHintHideTimer
import app.account.auth.PhoneLoginFormWatcher
import app.account.auth.PhoneLoginObserver
import app.account.auth.PhoneLoginTextWatcher
import app.account.auth.PhoneLoginPrivacyPolicySpan
import app.account.auth.SmsEventHandler
import app.account.auth.PhoneLoginUserAgreementSpan
import app.account.auth.VersionCheckObserver

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlin.jvm.internal.Ref

/**
 * 手机号登录页：手机号+验证码（SMSSDK -> ActivityPhoneVerification）或手机号+密码（loginByPasswd）
 *
 * phoneLayout holds the code mode (codePhoneEdit, sendCodeButton asks for the code); passwordLayout
 * holds the password mode (passwordPhoneEdit and passwordEdit, registerButton logs in).
 */
class ActivityPhoneLogin : BaseActivity() {
    /**
     * This is set at the start of onCreate. The phone property, the actions and every watcher rely
     * on it being set.
     */
    lateinit var binding: ActivityPhoneLoginBinding
    /**
     * Created on the first onStart and then reused, so register and unregister always refer to the
     * same handler.
     */
    var smsEventHandler: EventHandler? = null
    /**
     * It is assigned in onCreate before any watcher exists, because onStop and restartHintTimer
     * both call cancel on it.
     */
    lateinit var hintTimer: CountDownTimer
    /**
     * Mirrors the checkbox. Both actions refuse to run while it is false, and it starts false, so
     * a fresh screen always needs a tick.
     */
    var agreementAccepted = false
    var passwordMode = false
    /**
     * True means the next eye tap reveals the password, matching the closed-eye icon set in
     * onCreate.
     */
    var showPassword = true

    /** The phone number of the mode shown */
    val phone: String
        get() = if (passwordMode) binding.passwordPhoneEdit.text.toString() else binding.codePhoneEdit.text.toString()

    companion object {
        // Returns the same value as the phone property, for code that holds only the activity.
        fun getPhone(activity: ActivityPhoneLogin): String = activity.phone
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhoneLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The timer is created before the watchers are attached, since they may call
        // restartHintTimer.
        hintTimer = PhoneLoginHintHideTimer(this)
        binding.agreeCheckBox.setOnCheckedChangeListener { _, isChecked ->
            binding.agreeCheckBox.background = APP.context.resources.getDrawable(
                if (isChecked) R.drawable.icon_agreed else R.drawable.icon_not_agree
            )
            // MobSDK receives the grant result on every change, whether the box is ticked or
            // unticked.
            MobSDK.submitPolicyGrantResult(isChecked)
            // Read by the password reset screen, which shows the same agreement
            AppPreferences.getInstance().getPrefs().putBoolean("agreementChecked", isChecked)
            agreementAccepted = isChecked
        }
        // The agreement line is plain text with three tappable titles, and each span handles its
        // own tap.
        val agreementText = SpannableStringBuilder()
        agreementText.append(getString(R.string.reset_read))
        agreementText.append(policyText("《${getString(R.string.chn_agreement)}》", PhoneLoginUserAgreementSpan(this)))
        agreementText.append("、")
        agreementText.append(policyText("《隐私政策》", PhoneLoginPrivacyPolicySpan(this)))
        agreementText.append(getString(R.string.reset_and))
        agreementText.append(policyText("《Mob隐私协议》", PhoneLoginMobPrivacySpan(this)))
        binding.agreementText.text = agreementText
        // Without LinkMovementMethod the clickable spans would only be coloured and would not
        // react to taps.
        binding.agreementText.movementMethod = LinkMovementMethod.getInstance()

        // Written by the watchers: the phone of the password mode
        val phoneHolder = Ref.ObjectRef<String>()
        // The holder starts empty rather than unset, so its first reader gets "" and never null.
        phoneHolder.element = ""
        binding.codePhoneEdit.addTextChangedListener(PhoneLoginTextWatcher(this))
        // The form watcher and the password watcher share phoneHolder, so each sees the
        // password-mode phone the other last stored.
        binding.passwordPhoneEdit.addTextChangedListener(PhoneLoginFormWatcher(this, phoneHolder))
        binding.passwordEdit.addTextChangedListener(PhoneLoginPasswordWatcher(phoneHolder, this))
        binding.passwordEdit.addTextChangedListener(PhoneLoginPasswordClearWatcher(this))
        binding.clearCodePhoneIcon.setOnClickListener { binding.codePhoneEdit.setText("") }
        binding.clearPasswordPhoneIcon.setOnClickListener { binding.passwordPhoneEdit.setText("") }
        binding.clearPasswordIcon.setOnClickListener { binding.passwordEdit.setText("") }
        // All three clear icons start hidden, since every field starts empty.
        binding.clearCodePhoneIcon.visibility = View.INVISIBLE
        binding.clearPasswordPhoneIcon.visibility = View.INVISIBLE
        binding.clearPasswordIcon.visibility = View.INVISIBLE
        // The closed-eye icon pairs with showPassword = true. Each tap swaps the icon and the
        // transformation together, so they never disagree.
        binding.eyeIcon.setImageDrawable(APP.context.resources.getDrawable(R.drawable.icon_login_pwd_e))
        binding.eyeIcon.setOnClickListener {
            if (showPassword) {
                binding.eyeIcon.setImageDrawable(APP.context.resources.getDrawable(R.drawable.icon_login_pwd_s))
                binding.passwordEdit.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                binding.eyeIcon.setImageDrawable(APP.context.resources.getDrawable(R.drawable.icon_login_pwd_e))
                binding.passwordEdit.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            showPassword = !showPassword
        }
        // Both buttons start disabled with the pressed background, matching an empty form.
        binding.sendCodeButton.isEnabled = false
        binding.sendCodeButton.background = APP.context.resources.getDrawable(R.drawable.buttom_pressed)
        binding.registerButton.isEnabled = false
        binding.registerButton.background = APP.context.resources.getDrawable(R.drawable.buttom_pressed)
        binding.sendCodeButton.setOnClickListener { requestCode() }
        binding.registerButton.setOnClickListener { loginByPassword() }
        binding.switchModeText.setOnClickListener { showMode(!passwordMode) }
        // The reset screen receives the phone of the mode shown, which may be empty or invalid,
        // together with mode "1".
        binding.forgotText.setOnClickListener {
            startActivity(
                Intent(this, ActivityResetPassword::class.java).putExtra("account", phone).putExtra("mode", "1")
            )
        }
        // The screen opens in code mode; this call also hides both error texts.
        showMode(false)

        // The version answer reaches VersionCheckObserver on the main thread, independent of any
        // login step.
        ApiProvider.getApi().getLatestVersion("OutdoorEXP", "OutdoorEXP")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(VersionCheckObserver(this))
    }

    override fun onStart() {
        super.onStart()
        if (smsEventHandler == null) smsEventHandler = SmsEventHandler(this)
        // Registration happens on every onStart, which pairs with the unregister in onStop.
        SMSSDK.registerEventHandler(smsEventHandler)
    }

    override fun onStop() {
        super.onStop()
        // Registered only while shown, so a code sent from the verification screen opens no second one
        SMSSDK.unregisterEventHandler(smsEventHandler)
        // Cancelling stops a pending hint-hide from firing while the screen is not visible.
        hintTimer.cancel()
    }

    /** Shows the phone + password form, or the phone + code form */
    fun showMode(password: Boolean) {
        // passwordMode is set first, so phone reads the right field from here on.
        passwordMode = password
        val codeViews = if (password) View.GONE else View.VISIBLE
        val passwordViews = if (password) View.VISIBLE else View.GONE
        binding.phoneLayout.visibility = codeViews
        binding.sendCodeButton.visibility = codeViews
        binding.passwordLayout.visibility = passwordViews
        binding.registerButton.visibility = passwordViews
        binding.forgotText.visibility = passwordViews
        binding.titleText.text = if (password) "密码登录" else "验证码登录"
        binding.switchModeText.text = if (password) "验证码登录" else "密码登录"
        // Switching modes clears any error text left from either form.
        binding.codePhoneErrorText.visibility = View.GONE
        binding.passwordPhoneErrorText.visibility = View.GONE
    }

    /** Hides the format error shortly after the phone field was emptied */
    fun restartHintTimer() {
        // Cancelling first makes each call restart the full countdown instead of leaving the old
        // one running.
        hintTimer.cancel()
        hintTimer.start()
    }

    fun requestCode() {
        // The checks run in order, agreement then phone, and nothing goes to SMSSDK until both
        // pass.
        if (!agreementAccepted) {
            showToast("请阅读并勾选下方协议")
            return
        }
        if (!isValidPhone(phone)) {
            showPhoneError(binding.codePhoneErrorText)
            return
        }
        // The waiting dialog opens before the request; this method never closes it.
        showWaitingDialog()
        // The answer arrives in SmsEventHandler, which opens ActivityPhoneVerification
        SMSSDK.getVerificationCode("86", phone)
    }

    fun loginByPassword() {
        if (!agreementAccepted) {
            showToast("请阅读并勾选下方协议")
            return
        }
        if (!isValidPhone(phone)) {
            showPhoneError(binding.passwordPhoneErrorText)
            return
        }
        // phone is read once, so the request and the observer get the same number even if the
        // field changes later.
        val account = phone
        val password = binding.passwordEdit.text.toString()
        // Under six characters the tap does nothing, with no toast or error text; "12345" is
        // ignored this way.
        if (password.length < 6) return
        showWaitingDialog()
        // The observer receives the account and password along with the server answer, on the main
        // thread.
        ApiProvider.getApi().loginByPasswd(account, "OutdoorEXP", password, "86")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PhoneLoginObserver(this, account, password))
    }

    fun showPhoneError(errorText: TextView) {
        errorText.visibility = View.VISIBLE
        errorText.text = "手机号格式错误"
        errorText.setTextColor(APP.context.resources.getColor(R.color.redcomm))
    }

    /** Eleven digits starting with 1, as on the password reset screen */
    fun isValidPhone(phone: String): Boolean {
        // A 1 followed by ten digits passes. 11111111111 matches the pattern but is refused by
        // name. A number that is 12 digits long or starts with 2 fails.
        return phone.length == 11 && phone != "11111111111" && phone.matches(Regex("^1\\d{10}$"))
    }

    private fun policyText(text: String, span: Any): SpannableString {
        // Both spans cover the whole title: the click span and a fixed text colour.
        val spannable = SpannableString(text)
        spannable.setSpan(span, 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#ffff4d00")), 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }
}
