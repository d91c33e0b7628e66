/*
 * Runs the screen for resetting a password by phone number. It builds a clickable agreement
 * sentence and checks the phone format. It checks the network before asking the server whether the
 * account exists, and on confirm it sends the phone, new password and code to updatePhonePassword.
 * The agreement state is mirrored in three places: the agreementAccepted flag, the
 * "agreementChecked" preference and MobSDK's policy grant. The SMS event handler is registered in
 * onStart and onResume and unregistered in onStop and onDestroy. postHintHide sends a message to
 * HintHideHandler, which starts hintHideTimer; both are cancelled when the screen stops or is
 * destroyed.
 */
package com.fennodor.outdoorexp.core.chn.activity

import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ForegroundColorSpan
import android.view.View

import cn.smssdk.EventHandler
import cn.smssdk.SMSSDK

import com.mob.MobSDK
import com.fennodor.outdoorexp.APP
import com.fennodor.outdoorexp.R
import com.fennodor.outdoorexp.base.BaseActivity
import com.fennodor.outdoorexp.databinding.ActivityResetPasswordBinding

import app.storage.prefs.helper.AppPreferences
import common.widget.keyboard.InputHelper
import app.net.ApiProvider
import app.account.auth.PasswordClearWatcher
import app.account.auth.PhoneFieldWatcher
import app.account.auth.HintHideTimer
import app.account.auth.MobPrivacySpan
import app.account.auth.PhoneClearWatcher
import app.account.auth.PasswordFieldWatcher
import app.account.auth.PrivacyPolicySpan
import app.account.auth.ResetAccountCallback
import app.account.auth.ResetEventCallback
import app.account.auth.CodeFieldWatcher
import app.account.auth.ResetPasswordObserver
import app.account.auth.UserAgreementSpan

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference
import java.util.Locale
import java.util.regex.Pattern

class ActivityResetPassword : BaseActivity() {
    /**
     * Set first in onCreate; every listener, watcher and lifecycle method reads the views through
     * it.
     */
    lateinit var binding: ActivityResetPasswordBinding
    /**
     * Created lazily as a ResetEventCallback and then reused, so each register and unregister call
     * acts on the same object.
     */
    var smsEventHandler: EventHandler? = null
    /**
     * Cancelled in onDestroy; the ?. call skips the cancel while it is null.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Gates the confirm button; it is updated by the checkbox listener and reloaded from
     * preferences in onResume.
     */
    var agreementAccepted = false
    /**
     * Assigned near the end of onCreate; onStop and onDestroy call cancel on it, so they rely on
     * onCreate having reached that assignment.
     */
    lateinit var hintHideTimer: CountDownTimer
    lateinit var handler: HintHideHandler
    var account = ""
    /**
     * Defaults to "1", which shows the form; the intent may replace it with "2", which locks the
     * phone field.
     */
    var mode = "1"
    /**
     * true means the next eye tap reveals the password; each tap flips it.
     */
    var showPassword = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityResetPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Created before any listener can call postHintHide, which reads this field.
        handler = HintHideHandler(this)
        // Grants the policy at startup whatever the checkbox says; onResume then overwrites this
        // with the stored choice.
        MobSDK.submitPolicyGrantResult(true)
        val agreement = "《${APP.getInstance().getString(R.string.chn_agreement)}》"
        val agreementSpan = SpannableString(agreement)
        val agreementClickSpan = UserAgreementSpan(this)
        // Each toggle saves the choice, swaps the checkbox icon, reports the grant to MobSDK and
        // updates agreementAccepted, in that order.
        binding.agreeCheckBox.setOnCheckedChangeListener { checkBox, isChecked ->
            if (isChecked) {
                AppPreferences.getInstance().getPrefs().putBoolean("agreementChecked", true)
                binding.agreeCheckBox.background = APP.getInstance().resources.getDrawable(R.drawable.icon_agreed)
                MobSDK.submitPolicyGrantResult(true)
            } else {
                AppPreferences.getInstance().getPrefs().putBoolean("agreementChecked", false)
                binding.agreeCheckBox.background = APP.getInstance().resources.getDrawable(R.drawable.icon_not_agree)
                MobSDK.submitPolicyGrantResult(false)
            }
            agreementAccepted = isChecked
        }
        // EXCLUSIVE_EXCLUSIVE keeps the click span from spreading onto text appended before or
        // after it in the builder.
        agreementSpan.setSpan(
            agreementClickSpan,
            0,
            agreementSpan.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        agreementSpan.setSpan(
            ForegroundColorSpan(Color.parseColor("#ffff4d00")),
            0,
            agreementSpan.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val privacyName = SpannableString("《隐私政策》")
        val privacyClickSpan = PrivacyPolicySpan(this)
        val mobPrivacyName = SpannableString("《Mob隐私协议》")
        val mobPrivacyClickSpan = MobPrivacySpan(this)
        privacyName.setSpan(
            privacyClickSpan,
            0,
            privacyName.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        privacyName.setSpan(
            ForegroundColorSpan(Color.parseColor("#ffff4d00")),
            0,
            privacyName.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mobPrivacyName.setSpan(
            mobPrivacyClickSpan,
            0,
            mobPrivacyName.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mobPrivacyName.setSpan(
            ForegroundColorSpan(Color.parseColor("#ffff4d00")),
            0,
            mobPrivacyName.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Assembles the sentence as: read prefix, agreement, "、", privacy policy, the "and"
        // string, then the Mob privacy agreement.
        val agreementText = SpannableStringBuilder()
        agreementText.append(APP.getInstance().getString(R.string.reset_read))
        agreementText.append(agreementSpan)
        agreementText.append("、")
        agreementText.append(privacyName)
        agreementText.append(APP.getInstance().getString(R.string.reset_and))
        agreementText.append(mobPrivacyName)
        binding.agreementText.text = agreementText
        // A TextView needs LinkMovementMethod before any clickable spans in its text receive taps.
        binding.agreementText.movementMethod = LinkMovementMethod.getInstance()
        binding.backImage.setOnClickListener { finish() }
        // This label is one of the two values that the send-code check below accepts.
        binding.sendCodeText.text = "获取验证码"
        binding.sendCodeText.isEnabled = true
        binding.sendCodeText.setTextColor(APP.getInstance().resources.getColor(R.color.color_hint))
        binding.backImage.setOnClickListener { finish() }
        binding.sendCodeText.setOnClickListener {
            val phoneNum = getPhone()
            val phoneLength = phoneNum.length
            // A number must have exactly 11 characters, start with 1 and not be "11111111111".
            // When the field is empty, the hint hide timer is also restarted.
            if (phoneLength != 11 || !isValidPhone(getPhone())) {
                binding.phoneErrorText.visibility = View.VISIBLE
                binding.phoneErrorText.text = "手机号格式错误"
                binding.phoneErrorText.setTextColor(APP.getInstance().resources.getColor(R.color.redcomm))
                if (getPhone().isEmpty()) postHintHide()
                return@setOnClickListener
            }
            // Any label other than the two accepted ones makes the tap do nothing.
            if ("获取验证码" != binding.sendCodeText.text && "重新获取" != binding.sendCodeText.text) return@setOnClickListener
            val cm =
                APP.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = cm.activeNetworkInfo
            // A request is made only when an active network exists and reports itself connected;
            // otherwise a toast is shown.
            if (networkInfo != null && networkInfo.isConnected && networkInfo.state == NetworkInfo.State.CONNECTED) {
                showWaitingDialog()
                val phone = getPhone()
                val api = ApiProvider.getApi()
                // Country code "86" is sent with the phone; ResetAccountCallback handles the
                // result on the main thread.
                api.checkAccountUsed(phone, "OutdoorEXP", "86")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ResetAccountCallback(this))
            } else {
                showToast("网络出错")
            }
        }
        // Both clear icons start hidden; the clear watchers react to later text changes.
        binding.clearPhoneImage.visibility = View.INVISIBLE
        binding.clearPasswordImage.visibility = View.INVISIBLE
        binding.passwordEdit.addTextChangedListener(PasswordClearWatcher(this))
        binding.phoneEdit.addTextChangedListener(PhoneClearWatcher(this))

        // Clears the phone field and restarts the hint hide timer.
        binding.clearPhoneImage.setOnClickListener {
            if (binding.phoneEdit.text.toString().isNotEmpty()) {
                binding.phoneEdit.setText("")
                postHintHide()
            }
        }
        // Unlike the phone clear icon, this one does not restart the hint hide timer.
        binding.clearPasswordImage.setOnClickListener {
            if (binding.passwordEdit.text.toString().isNotEmpty()) {
                binding.passwordEdit.setText("")
            }
        }
        binding.eyeImage.setImageDrawable(APP.getInstance().resources.getDrawable(R.drawable.icon_login_pwd_e))
        binding.eyeImage.setOnClickListener {
            // On the first tap showPassword is true, so the plain-text method is applied and the
            // "s" icon is shown.
            if (showPassword) {
                binding.eyeImage.setImageDrawable(APP.getInstance().resources.getDrawable(R.drawable.icon_login_pwd_s))
                binding.passwordEdit.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            } else {
                binding.eyeImage.setImageDrawable(APP.getInstance().resources.getDrawable(R.drawable.icon_login_pwd_e))
                binding.passwordEdit.transformationMethod =
                    PasswordTransformationMethod.getInstance()
            }
            showPassword = !showPassword
            clearInputFocus()
        }
        // Checks run in this order: agreement, phone length, phone pattern, then password and
        // code.
        binding.confirmButton.setOnClickListener {
            clearInputFocus()
            val phone = getPhone()
            if (!agreementAccepted) {
                showToast("请阅读并勾选下方协议")
                return@setOnClickListener
            }
            // A length other than 11 returns without showing any error text.
            if (phone.length != 11) {
                return@setOnClickListener
            }
            // The regex also requires digits only, so "1381234567a" has 11 characters but fails
            // here.
            if (phone.isEmpty() || !Pattern.matches("^1\\d{10}$", phone) || !isValidPhone(
                    phone
                )
            ) {
                binding.phoneErrorText.visibility = View.VISIBLE
                binding.phoneErrorText.text = "手机号格式错误"
                binding.phoneErrorText.setTextColor(APP.getInstance().resources.getColor(R.color.redcomm))
                return@setOnClickListener
            }
            postHintHide()
            val passwordLength = binding.passwordEdit.text.length
            // The request is sent only if the password has at least 6 characters and the code has
            // exactly 4. For example, a 5-character password sends nothing and shows no message.
            if (passwordLength >= 6 && getVerificationCode().length == 4) {
                val password = binding.passwordEdit.text.toString()
                val code = getVerificationCode()
                showWaitingDialog()
                val api = ApiProvider.getApi()
                // ResetPasswordObserver receives the phone and password along with the server
                // result.
                api.updatePhonePassword(phone, "OutdoorEXP", password, "86", code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ResetPasswordObserver(this, phone, password))
            }
        }
        // The helper keeps a single edit text, so each assignment replaces the previous one
        val inputHelper = InputHelper.with(this)
        InputHelper.editText = binding.phoneEdit
        InputHelper.editText = binding.passwordEdit
        InputHelper.editText = binding.codeEdit
        inputHelper.setup()
        binding.rootLayout.setOnClickListener {
            clearInputFocus()
        }
        // The button starts disabled with the inactive background.
        binding.confirmButton.isEnabled = false
        binding.confirmButton.background = APP.getInstance().resources.getDrawable(R.drawable.bg_orange_deactive)
        binding.passwordEdit.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                // Scrolls the root by a ninth of the field's bottom edge. For example, a bottom of
                // 900 px scrolls 100 px.
                binding.rootLayout.scrollTo(0, view.bottom / 9)
            } else {
                binding.rootLayout.scrollTo(0, 0)
            }
        }
        binding.passwordEdit.addTextChangedListener(PasswordFieldWatcher(this))
        binding.phoneEdit.addTextChangedListener(PhoneFieldWatcher(this))
        binding.codeEdit.addTextChangedListener(CodeFieldWatcher(this))
        hintHideTimer = HintHideTimer(this)
        if (intent != null) {
            // getStringExtra gives null for a missing extra, and toString() turns that into
            // "null", hence the uppercase check for "NULL".
            val account = intent.getStringExtra("account").toString()
            val mode = intent.getStringExtra("mode").toString()
            if (account.uppercase(Locale.ROOT) != "NULL") this.account = account
            if (mode.uppercase(Locale.ROOT) != "NULL") this.mode = mode
            // Only an account longer than 10 characters is copied into the phone field.
            if (this.account.length > 10) binding.phoneEdit.setText(this.account)
        }
        // Mode "2" makes the phone field unfocusable, disables its clear icon and hides the form.
        // Values other than "1" and "2" leave the form's visibility unchanged.
        if (this.mode == "2") {
            binding.phoneEdit.isFocusableInTouchMode = false
            binding.phoneEdit.isFocusable = false
            binding.clearPhoneImage.visibility = View.INVISIBLE
            binding.clearPhoneImage.isEnabled = false
            binding.formLayout.visibility = View.INVISIBLE
        } else if (this.mode == "1") binding.formLayout.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        clearInputFocus()
        // Unregisters the same handler instance that onStart and onResume registered.
        SMSSDK.unregisterEventHandler(smsEventHandler)
        countDownTimer?.cancel()
        // A null token removes every pending message, so no hint hide can start after destruction.
        handler.removeCallbacksAndMessages(null)
        hintHideTimer.cancel()
    }

    override fun onResume() {
        super.onResume()
        if (smsEventHandler == null) smsEventHandler = ResetEventCallback(this)
        // Registers again even if onStart already did so in the same start cycle.
        SMSSDK.registerEventHandler(smsEventHandler)
        val agreementChecked = AppPreferences.getInstance().getPrefs().getBoolean("agreementChecked", false)
        if (agreementChecked) {
            binding.agreeCheckBox.background = APP.getInstance().resources.getDrawable(R.drawable.icon_agreed)
            MobSDK.submitPolicyGrantResult(true)
        } else {
            binding.agreeCheckBox.background = APP.getInstance().resources.getDrawable(R.drawable.icon_not_agree)
            MobSDK.submitPolicyGrantResult(false)
        }
        // If this differs from the current state, the change listener also runs and repeats the
        // preference, icon and MobSDK writes.
        binding.agreeCheckBox.isChecked = agreementChecked
        agreementAccepted = agreementChecked
    }

    override fun onStart() {
        super.onStart()
        // Creates the handler if needed, then registers it.
        if (smsEventHandler == null) smsEventHandler = ResetEventCallback(this)
        SMSSDK.registerEventHandler(smsEventHandler)
    }

    override fun onStop() {
        super.onStop()
        clearInputFocus()
        SMSSDK.unregisterEventHandler(smsEventHandler)
        // Pending hint hide messages are dropped, so the hint hide timer is not restarted while the
        // activity is stopped.
        handler.removeCallbacksAndMessages(null)
        hintHideTimer.cancel()
    }

    // Sends a message whose what equals arg1, which the handler answers by starting the hint hide timer
    fun postHintHide() {
        // A freshly obtained message has arg1 0, so what becomes 0 as well.
        val handlerMessage = handler.obtainMessage()
        handlerMessage.what = handlerMessage.arg1
        handlerMessage.sendToTarget()
    }


    /**
     * Being inner, it reaches hintHideTimer directly; it is built in onCreate, so the no-argument
     * Handler uses the main thread's looper.
     */
    inner class HintHideHandler(activity: ActivityResetPassword) :
        Handler() {
        var activityRef =
            WeakReference(activity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity = activityRef.get()
            // The message is dropped once the activity has been collected. The what/arg1 test
            // always passes for messages built by postHintHide.
            if (activity == null || msg.what != msg.arg1) return
            hintHideTimer.start()
        }
    }

    /**
     * Same value as getPhone(), exposed as a property.
     */
    val phoneOf: String
        get() = getPhone()

    fun getPhone(): String {
        return binding.phoneEdit.text.toString()
    }

    /**
     * Current password text, read fresh on each access.
     */
    val passwordText: String
        get() = binding.passwordEdit.text.toString()

    fun getVerificationCode(): String {
        return binding.codeEdit.text.toString()
    }

    /**
     * For example, "13800000000" passes and "23800000000" fails. Strings of 11 or more characters
     * starting with 1 pass unless they equal "11111111111"; the digits themselves are not checked
     * here.
     */
    fun isValidPhone(phone: String): Boolean {
        val invalidPattern = "11111111111" == phone
        if (invalidPattern) return false
        if (phone.length < 11) return false
        val firstDigit = phone.substring(0, 1)
        return if (firstDigit.isNotEmpty()) "1" == firstDigit else false
    }

    /**
     * Hides the keyboard, then clears focus only on visible fields, so hidden fields keep their
     * focus state.
     */
    fun clearInputFocus() {
        InputHelper.with(this).hideKeyboard()
        if (binding.phoneEdit.visibility == View.VISIBLE) {
            binding.phoneEdit.clearFocus()
        }
        if (binding.passwordEdit.visibility == View.VISIBLE) {
            binding.passwordEdit.clearFocus()
        }
        if (binding.codeEdit.visibility == View.VISIBLE) {
            binding.codeEdit.clearFocus()
        }
    }
}
