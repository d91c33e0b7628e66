/*
 * Shows the number from the "phone" extra and hands typed input to VerificationInputListener. A
 * 60-second ResendCountDownTimer starts on open and after each resend. startCountdown cancels the
 * running timer before creating a new one, so only one is ever active, and onDestroy cancels the
 * last one.
 */
package com.fennodor.outdoorexp.core.chn.activity

import android.os.Bundle
import android.os.CountDownTimer

import cn.smssdk.SMSSDK

import com.fennodor.outdoorexp.base.BaseActivity
import com.fennodor.outdoorexp.databinding.ActivityPhoneVerificationBinding

import app.account.auth.ResendCountDownTimer
import app.account.auth.VerificationInputListener

/**
 * 验证码输入页：四位验证码输完即用 loginPhoneByIdentifyCode 登录；resendText 倒计时后可重新获取
 */
class ActivityPhoneVerification : BaseActivity() {
    lateinit var binding: ActivityPhoneVerificationBinding
    var phone = ""
    var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhoneVerificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (intent != null) {
            // getStringExtra can return null, which toString turns into "null". The uppercase
            // check drops that in any letter case and leaves phone empty.
            val phoneExtra = intent.getStringExtra("phone").toString()
            if (phoneExtra.uppercase() != "NULL") phone = phoneExtra
        }
        binding.backIcon.setOnClickListener { finish() }
        binding.phoneText.text = "+86 $phone"
        binding.verifyCodeView.setInputListener(VerificationInputListener(this))
        // Enabled by ResendCountDownTimer once the countdown has run out
        binding.resendText.setOnClickListener {
            SMSSDK.getVerificationCode("86", phone)
            // Restarting right after the request disables resend again for a full minute.
            startCountdown()
        }
        startCountdown()
    }

    fun startCountdown() {
        countDownTimer?.cancel()
        // 60000 ms is one minute.
        countDownTimer = ResendCountDownTimer(this, 60000).start()
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }
}
