package app.account.auth

import cn.smssdk.EventHandler
import cn.smssdk.SMSSDK
import com.fennodor.outdoorexp.core.chn.activity.ActivityResetPassword

/**
 * When operations are performed with the [cn.smssdk.SMSSDK] API, events are issued when they
 * complete. This handles the result of requesting a verification code.
 */
class ResetEventCallback(val activity: ActivityResetPassword) : EventHandler() {

    override fun afterEvent(event: Int, result: Int, data: Any) {

        // Dismissed first so that every result, including failure, closes the dialog.
        activity.dismissWaitingDialog()

        when (result) {
            // request completed
            SMSSDK.RESULT_COMPLETE -> {
                when (event) {
                    // verification code requested
                    SMSSDK.EVENT_GET_VERIFICATION_CODE ->
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            // Only a false value starts the resend countdown; true leaves it
                            // unstarted.
                            val isSmart = data as Boolean
                            if (!isSmart) {
                                // UI changes are posted with runOnUiThread because this handler
                                // may be called off the UI thread.
                                activity.runOnUiThread { startCountdown(activity) }
                            }
                        }
                }
            }

            // request failed, the data holds the error status
            SMSSDK.RESULT_ERROR -> {
                if (data.toString().isNotEmpty()) {
                    val objStr = data.toString()
                    if (objStr.contains("{") && objStr.contains("}")) {
                        // Takes the text between the first "{" and the first "}". For example,
                        // {"status":468,"detail":"x"} gives "status":468,"detail":"x".
                        val errorFields =
                            objStr.substring(objStr.indexOf("{") + 1, objStr.indexOf("}"))
                        // Uses the first field's value after its colon, 468 in the example above.
                        // A non-integer value throws NumberFormatException.
                        val status: Int = errorFields.split(",")[0].split(":")[1].toInt()
                        activity.runOnUiThread { showSmsError(status, activity) }
                    }
                }
            }

            else -> {
                activity.runOnUiThread { showFailure(activity, data) }
            }
        }
    }

    companion object {

        /**
         * Starts the countdown which will enable the user to resend the verification code
         * send to the configuration phone number after 60 seconds
         *
         * @param activity The activity to provide context and provide a reference to the countdown timer
         */
        fun startCountdown(activity: ActivityResetPassword) {
            activity.showLongToast("验证码正在发送至" + activity.phoneOf)
            // Counts 60000 ms, 60 seconds, before resending is allowed again.
            val timer = ResetPasswordResendTimer(activity, 60000)
            timer.start()
            // Stored on the activity so the running timer can be reached later.
            activity.countDownTimer = timer
        }

        fun showSmsError(status: Int, activity: ActivityResetPassword) {
            // Status codes not listed are shown as a number.
            when (status) {
                463 -> activity.showToast("手机号码每天发送次数超限")

                477 -> activity.showToast("当前号码超过了发送限制")

                478 -> activity.showToast("当前手机号在当前应用内发送超过限额")

                615 -> activity.showToast("网络异常，请稍候再试")

                462 -> activity.showToast("操作频繁,请稍后再试")

                467 -> activity.showToast("校验验证码请求频繁")

                468 -> activity.showToast("验证码错误")

                464 -> activity.showToast("每台手机每天发送次数超限")

                472 -> activity.showToast("操作频繁,请稍后再试")

                465 -> activity.showToast("号码在App中每天发送短信的次数超限")

                466 -> activity.showToast("校验的验证码为空")

                456 -> activity.showToast("手机号码为空")

                457 -> activity.showToast("获取验证码失败，手机号码可能有误，请重新输入")

                458 -> activity.showToast("手机号码在黑名单中")

                461 -> activity.showToast("不支持该地区发送短信")

                else -> activity.showToast("错误代码:$status")
            }
        }

        /** Prints the stack trace of the error and shows the error as a toast */
        fun showFailure(activity: ActivityResetPassword, data: Any) {
            (data as Throwable).printStackTrace()
            activity.showToast(data.toString())
        }
    }
}
