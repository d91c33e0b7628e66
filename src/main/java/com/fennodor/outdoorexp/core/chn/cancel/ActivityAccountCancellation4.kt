/*
 * Last screen of the cancellation flow. It runs a CancelCountDownTimer built with this activity
 * and a 4000 ms duration, and cancels it when the screen stops or is destroyed.
 */
package com.fennodor.outdoorexp.core.chn.cancel

import android.os.Bundle
import android.os.CountDownTimer
import com.fennodor.outdoorexp.base.BaseActivity
import com.fennodor.outdoorexp.databinding.ActivityAccountCancellation4Binding
import common.app.core.ui.account.cancel.CancelCountDownTimer

class ActivityAccountCancellation4 : BaseActivity() {

    lateinit var binding: ActivityAccountCancellation4Binding
    private var countDownTimer : CountDownTimer? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountCancellation4Binding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs for 4000 ms. A stop cancels it, and onRestart starts it again when the screen
        // returns.
        countDownTimer = CancelCountDownTimer(this,4000).start()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Cancelling on destroy stops further ticks to an activity that is gone.
        if (countDownTimer != null) countDownTimer!!.cancel()
    }

    override fun onStop() {
        super.onStop()
        if (countDownTimer != null) countDownTimer!!.cancel()
    }

    override fun onRestart() {
        super.onRestart()
        // CountDownTimer.start restarts the full countdown, so coming back after a stop begins
        // again from 4000 ms, not from the point where it was cancelled.
        if (countDownTimer != null) countDownTimer!!.start()
    }
}
