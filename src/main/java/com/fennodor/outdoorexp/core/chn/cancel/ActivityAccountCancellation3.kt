/*
 * Final input step of account cancellation: the user enters the password of the account named in
 * the prompt. Submit sends that password, together with the reason received from step 2, to
 * cancelAccount. The button is enabled whenever the password field is non-empty, with no length
 * check. The request runs on the io scheduler, and DeleteAccountObserver receives the result on
 * the main thread. The eye icon flips the field between masked and plain text, back relaunches
 * step 2, and close only finishes.
 */
package com.fennodor.outdoorexp.core.chn.cancel

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.fennodor.outdoorexp.APP
import com.fennodor.outdoorexp.R
import com.fennodor.outdoorexp.base.BaseActivity
import com.fennodor.outdoorexp.databinding.ActivityAccountCancellation3Binding
import common.widget.keyboard.InputHelper
import app.session.UserSession
import common.app.core.ui.account.cancel.DeleteAccountObserver
import app.net.ApiProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ActivityAccountCancellation3 : BaseActivity() {
    lateinit var binding:ActivityAccountCancellation3Binding
    /**
     * Holds the reason text passed by step 2 and is sent unchanged with the cancellation request.
     */
    private var reason =""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountCancellation3Binding.inflate(layoutInflater)
        setContentView(binding.root)
        val inputHelper = InputHelper.with(this)
        // Assigned on InputHelper itself before setup, so the shared field now points at
        // passwordEdit.
        InputHelper.editText = binding.passwordEdit
        inputHelper.setup()
        binding.container.setOnClickListener{ onBlankClick(it) }
        binding.eyeIcon.setOnClickListener { onTogglePasswordClick(it) }
        binding.button.isEnabled = false
        binding.button.setBackgroundDrawable(APP.context.resources.getDrawable(R.drawable.ic_l_btn_selector))
        // The edReason key must match the one step 2 puts in the intent.
        if (intent != null) reason = intent.getStringExtra("edReason").toString()
        binding.button.setOnClickListener { onSubmitClick(it) }
        // The prompt names UserSession.loginAccount, while the request below sends
        // UserSession.getUserName().
        binding.messageText.text = "请输入账号${UserSession.loginAccount}的密码"
        binding.backIcon.setOnClickListener{ onPrevClick(it) }
        binding.closeIcon.setOnClickListener{ onCloseClick(it) }
        binding.passwordEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    // Any single character enables submit; for example "1" is enough, unlike the
                    // six-character minimum used when setting a password.
                    if (s.isNotEmpty()) {
                        binding.button.isEnabled = true
                        binding.button.setBackgroundDrawable(APP.context.resources.getDrawable(R.drawable.ic_btn_selector))
                    } else {
                        binding.button.isEnabled = false
                        binding.button.setBackgroundDrawable(APP.context.resources.getDrawable(R.drawable.ic_l_btn_selector))
                    }
                }
            }
        })
    }
    /**
     * When true, the next tap on eyeIcon reveals the text.
     */
    private var showPassword = true

    private fun onBlankClick(v:View){
        hideKeyboard()
    }
    private fun onTogglePasswordClick(v:View){
        if (showPassword) {
            // From the starting state, the first tap shows plain text with icon_d, and the second
            // masks it again with icon_c.
            binding.eyeIcon.setImageDrawable(APP.context.resources.getDrawable(R.drawable.icon_d))
            binding.passwordEdit.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            binding.eyeIcon.setImageDrawable(APP.context.resources.getDrawable(R.drawable.icon_c))
            binding.passwordEdit.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        showPassword = !showPassword
        hideKeyboard()
    }
    private fun onSubmitClick(v:View){
        // The waiting dialog opens before the request. Nothing in this class closes it, and
        // DeleteAccountObserver receives this activity.
        showWaitingDialog()
        ApiProvider.getApi()
            .cancelAccount(
                UserSession.getUserName(),
                "OutdoorEXP", binding.passwordEdit.text.toString(),reason)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DeleteAccountObserver(this))
    }
    private fun onPrevClick(v:View){
        finish()
        // Step 2 starts as a new instance with no extras, so the reason and checkbox entered
        // earlier are not restored.
        startActivity(Intent(this,ActivityAccountCancellation2::class.java))
    }
    private fun onCloseClick(v:View){
        finish()
    }
    fun hideKeyboard() {
        InputHelper.with(this).hideKeyboard()
        // Focus is cleared only while the field is visible.
        if (binding.passwordEdit.visibility == View.VISIBLE) {
            binding.passwordEdit.clearFocus()
        }
    }
}
