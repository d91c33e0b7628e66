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
 * Views by what they hold: codeEdit is the phone of the code mode (phoneLayout, cleared by
 * clearPasswordIcon, format error in sendCodeText, loginButton asks for the code); passwordEdit is the
 * phone and phoneEdit the password of the password mode (passwordLayout, cleared by clearPhoneIcon and
 * clearCodeIcon, eyeIcon shows the password, format error in switchModeText, registerButton logs in).
 * hintText switches the mode, forgotText opens the password reset, protocolText carries the agreement.
 */
class ActivityPhoneLogin : BaseActivity() {
    lateinit var binding: ActivityPhoneLoginBinding
    var smsEventHandler: EventHandler? = null
    lateinit var hintTimer: CountDownTimer
    var agreementAccepted = false
    var passwordMode = false
    var showPassword = true

    /** The phone number of the mode shown */
    val phone: String
        get() = if (passwordMode) binding.passwordEdit.text.toString() else binding.codeEdit.text.toString()

    companion object {
        fun getPhone(activity: ActivityPhoneLogin): String = activity.phone
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhoneLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        hintTimer = PhoneLoginHintHideTimer(this)
        binding.agreeCheckBox.setOnCheckedChangeListener { _, isChecked ->
            binding.agreeCheckBox.background = APP.context.resources.getDrawable(
                if (isChecked) R.drawable.icon_agreed else R.drawable.icon_not_agree
            )
            MobSDK.submitPolicyGrantResult(isChecked)
            // Read by the password reset screen, which shows the same agreement
            AppPreferences.getInstance().getPrefs().putBoolean("agreementChecked", isChecked)
            agreementAccepted = isChecked
        }
        val agreementText = SpannableStringBuilder()
        agreementText.append(getString(R.string.reset_read))
        agreementText.append(policyText("《${getString(R.string.chn_agreement)}》", PhoneLoginUserAgreementSpan(this)))
        agreementText.append("、")
        agreementText.append(policyText("《隐私政策》", PhoneLoginPrivacyPolicySpan(this)))
        agreementText.append(getString(R.string.reset_and))
        agreementText.append(policyText("《Mob隐私协议》", PhoneLoginMobPrivacySpan(this)))
        binding.protocolText.text = agreementText
        binding.protocolText.movementMethod = LinkMovementMethod.getInstance()

        // Written by the watchers: the phone of the password mode
        val phoneHolder = Ref.ObjectRef<String>()
        phoneHolder.element = ""
        binding.codeEdit.addTextChangedListener(PhoneLoginTextWatcher(this))
        binding.passwordEdit.addTextChangedListener(PhoneLoginFormWatcher(this, phoneHolder))
        binding.phoneEdit.addTextChangedListener(PhoneLoginPasswordWatcher(phoneHolder, this))
        binding.phoneEdit.addTextChangedListener(PhoneLoginPasswordClearWatcher(this))
        binding.clearPasswordIcon.setOnClickListener { binding.codeEdit.setText("") }
        binding.clearPhoneIcon.setOnClickListener { binding.passwordEdit.setText("") }
        binding.clearCodeIcon.setOnClickListener { binding.phoneEdit.setText("") }
        binding.clearPasswordIcon.visibility = View.INVISIBLE
        binding.clearPhoneIcon.visibility = View.INVISIBLE
        binding.clearCodeIcon.visibility = View.INVISIBLE
        binding.eyeIcon.setImageDrawable(APP.context.resources.getDrawable(R.drawable.icon_login_pwd_e))
        binding.eyeIcon.setOnClickListener {
            if (showPassword) {
                binding.eyeIcon.setImageDrawable(APP.context.resources.getDrawable(R.drawable.icon_login_pwd_s))
                binding.phoneEdit.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                binding.eyeIcon.setImageDrawable(APP.context.resources.getDrawable(R.drawable.icon_login_pwd_e))
                binding.phoneEdit.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            showPassword = !showPassword
        }
        binding.loginButton.isEnabled = false
        binding.loginButton.background = APP.context.resources.getDrawable(R.drawable.buttom_pressed)
        binding.registerButton.isEnabled = false
        binding.registerButton.background = APP.context.resources.getDrawable(R.drawable.buttom_pressed)
        binding.loginButton.setOnClickListener { requestCode() }
        binding.registerButton.setOnClickListener { loginByPassword() }
        binding.hintText.setOnClickListener { showMode(!passwordMode) }
        binding.forgotText.setOnClickListener {
            startActivity(
                Intent(this, ActivityResetPassword::class.java).putExtra("account", phone).putExtra("mode", "1")
            )
        }
        showMode(false)

        ApiProvider.getApi().getLatestVersion("OutdoorEXP", "OutdoorEXP")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(VersionCheckObserver(this))
    }

    override fun onStart() {
        super.onStart()
        if (smsEventHandler == null) smsEventHandler = SmsEventHandler(this)
        SMSSDK.registerEventHandler(smsEventHandler)
    }

    override fun onStop() {
        super.onStop()
        // Registered only while shown, so a code sent from the verification screen opens no second one
        SMSSDK.unregisterEventHandler(smsEventHandler)
        hintTimer.cancel()
    }

    /** Shows the phone + password form, or the phone + code form */
    fun showMode(password: Boolean) {
        passwordMode = password
        val codeViews = if (password) View.GONE else View.VISIBLE
        val passwordViews = if (password) View.VISIBLE else View.GONE
        binding.phoneLayout.visibility = codeViews
        binding.loginButton.visibility = codeViews
        binding.passwordLayout.visibility = passwordViews
        binding.registerButton.visibility = passwordViews
        binding.forgotText.visibility = passwordViews
        binding.titleText.text = if (password) "密码登录" else "验证码登录"
        binding.hintText.text = if (password) "验证码登录" else "密码登录"
        binding.sendCodeText.visibility = View.GONE
        binding.switchModeText.visibility = View.GONE
    }

    /** Hides the format error shortly after the phone field was emptied */
    fun resetState() {
        hintTimer.cancel()
        hintTimer.start()
    }

    fun requestCode() {
        if (!agreementAccepted) {
            showToast("请阅读并勾选下方协议")
            return
        }
        if (!isValidPhone(phone)) {
            showPhoneError(binding.sendCodeText)
            return
        }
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
            showPhoneError(binding.switchModeText)
            return
        }
        val account = phone
        val password = binding.phoneEdit.text.toString()
        if (password.length < 6) return
        showWaitingDialog()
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
        return phone.length == 11 && phone != "11111111111" && phone.matches(Regex("^1\\d{10}$"))
    }

    private fun policyText(text: String, span: Any): SpannableString {
        val spannable = SpannableString(text)
        spannable.setSpan(span, 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#ffff4d00")), 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }
}
