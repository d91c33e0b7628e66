/*
 * Lets a user choose a password for the phone number passed in the launching intent, then
 * registers the account with it. The submit button starts disabled with the light selector
 * background. The password field's text watcher receives this activity so it can react to edits.
 * On submit, a password of at least six characters goes with the phone to registPhoneAccount on
 * the io scheduler, and SetPasswordRegistObserver gets the result on the main thread.
 * loginWithPassword follows the same pattern for loginByPasswd.
 */
package com.fennodor.outdoorexp.core.chn.activity

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.View
import com.fennodor.outdoorexp.APP
import com.fennodor.outdoorexp.R
import com.fennodor.outdoorexp.base.BaseActivity
import com.fennodor.outdoorexp.databinding.ActivitySetPasswordBinding
import common.widget.keyboard.InputHelper
import app.net.ApiProvider
import app.account.auth.SetPasswordLoginObserver
import app.account.auth.SetPasswordRegistObserver
import app.account.auth.SetPasswordTextWatcher
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ActivitySetPassWord : BaseActivity() {

    lateinit var binding: ActivitySetPasswordBinding
    /**
     * Stays empty unless the intent carries a usable phone extra.
     */
    var phone = ""
    /**
     * Starts true, so the first tap on eyeImage shows the text in plain form.
     */
    private var showPassword = true

    val password get() = binding.passwordEdit.text.toString()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySetPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (intent != null) {
            // getStringExtra gives null for a missing extra, and toString turns that into the text
            // "null". The next check catches it in any letter case and leaves phone empty.
            val phoneExtra = intent.getStringExtra("phone").toString()
            if (phoneExtra.uppercase()!="NULL") phone = phoneExtra
        }
        binding.backImage.setOnClickListener { onBackClick(it) }
        binding.clearPasswordImage.visibility = View.INVISIBLE
        // eyeImage is wired to the visibility toggle and clearPasswordImage to clearing the
        // field.
        binding.eyeImage.setOnClickListener { onTogglePasswordClick(it) }
        binding.submitButton.setBackgroundDrawable(APP.context.resources.getDrawable(R.drawable.ic_l_btn_selector))
        binding.submitButton.isEnabled = false
        binding.passwordEdit.addTextChangedListener(SetPasswordTextWatcher(this))
        binding.clearPasswordImage.setOnClickListener { onClearClick(it) }
        binding.submitButton.setOnClickListener { onSubmitClick(it) }
        val inputHelper = InputHelper.with(this)
        // editText is set on InputHelper itself, not on inputHelper, so it is shared across
        // screens. It is assigned before setup runs.
        InputHelper.editText = binding.passwordEdit
        inputHelper.setup()
        //空白处点击 隐藏键盘
        binding.rootLayout.setOnClickListener { onBlankClick(it) }

    }

    /**
     * Takes phone and password as arguments instead of reading the fields, and passes both to
     * SetPasswordLoginObserver.
     */
    fun loginWithPassword(phone: String, password: String) {
        ApiProvider.getApi().loginByPasswd(phone, "OutdoorEXP", password, "86")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SetPasswordLoginObserver(this, password, phone))
    }

    //点击事件
    fun onBlankClick(view: View?) {
        hideKeyboard()
    }

    fun onBackClick(view: View?) {
        finish()
    }

    fun onTogglePasswordClick(v: View) {
        if (showPassword) {
            binding.eyeImage.setImageDrawable(APP.context.resources.getDrawable(R.drawable.icon_d))
            binding.passwordEdit.transformationMethod = HideReturnsTransformationMethod.getInstance()
            hideKeyboard()
        } else {
            binding.eyeImage.setImageDrawable(APP.context.resources.getDrawable(R.drawable.icon_c))
            binding.passwordEdit.transformationMethod = PasswordTransformationMethod.getInstance()
            hideKeyboard()
        }
        showPassword = !showPassword
    }

    private fun onClearClick(view: View?) {
        // Clearing an already empty field does nothing. Otherwise the submit button goes back to
        // disabled with the light background.
        if (password.isNotEmpty()) {
            binding.passwordEdit.setText("")
            binding.submitButton.setBackgroundDrawable(APP.context.resources.getDrawable(R.drawable.ic_l_btn_selector))
            binding.submitButton.isEnabled = false
        }
    }

    private fun onSubmitClick(view: View?) {
        hideKeyboard()
        // Passwords shorter than six characters only hide the keyboard; for example, five
        // characters sends no request.
        if (password.length >= 6) {
            // The observer receives these same two values that were sent in the request.
            val phoneNumber = phone
            val newPassword = password
            showWaitingDialog()
            ApiProvider.getApi().registPhoneAccount(phoneNumber, "OutdoorEXP", newPassword, "86")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SetPasswordRegistObserver(this, phoneNumber, newPassword))
        }
    }

    fun hideKeyboard() {
        InputHelper.with(this).hideKeyboard()
        // Focus is cleared only when the field is visible.
        if (binding.passwordEdit.visibility == View.VISIBLE) {
            binding.passwordEdit.clearFocus()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the hardware back key, so leaving this screen goes through
        // backImage, which calls finish.
        return if (keyCode == KeyEvent.KEYCODE_BACK) true else super.onKeyDown(keyCode, event)
    }

}
