/*
 * Receives SMS SDK callbacks for the phone login screen and turns them into feedback. afterEvent
 * closes the waiting dialog, then either reports an error or opens the verification screen with
 * the phone number. The screen opens only when a code request completes with data equal to the
 * Boolean false. Errors carried as text are parsed for a numeric code, which showSmsError maps to
 * a message. Other results that are not complete are treated as a Throwable and shown raw; toasts
 * are posted through runOnUiThread.
 */
package app.account.auth

import android.content.Intent
import cn.smssdk.EventHandler
import cn.smssdk.SMSSDK
import com.fennodor.outdoorexp.core.chn.activity.ActivityPhoneLogin
import com.fennodor.outdoorexp.core.chn.activity.ActivityPhoneVerification

// 短信验证事件处理器
class SmsEventHandler(val activity: ActivityPhoneLogin) : EventHandler() {
    companion object {
        /**
         * 462 and 472 share the same text, and any code that is not listed shows its raw number.
         */
        fun showSmsError(resCode: Int, activity: ActivityPhoneLogin) {
            when (resCode) {
                472 -> {
                    activity.showToast("操作频繁,请稍后再试")
                }

                615 -> {
                    activity.showToast("网络异常，请稍候再试")
                }

                477 -> {
                    activity.showToast("当前号码超过了发送限制")
                }

                478 -> {
                    activity.showToast("当前手机号在当前应用内发送超过限额")
                }

                456 -> {
                    activity.showToast("手机号码为空")
                }

                457 -> {
                    activity.showToast("获取验证码失败，手机号码可能有误，请重新输入")
                }

                458 -> {
                    activity.showToast("手机号码在黑名单中")
                }

                461 -> {
                    activity.showToast("不支持该地区发送短信")
                }

                462 -> {
                    activity.showToast("操作频繁,请稍后再试")
                }

                463 -> {
                    activity.showToast("手机号码每天发送次数超限")
                }

                464 -> {
                    activity.showToast("每台手机每天发送次数超限")
                }

                465 -> {
                    activity.showToast("号码在App中每天发送短信的次数超限")
                }

                466 -> {
                    activity.showToast("校验的验证码为空")
                }

                467 -> {
                    activity.showToast("校验验证码请求频繁")
                }

                468 -> {
                    activity.showToast("验证码错误")
                }

                else -> {
                    activity.showToast("错误代码:${resCode}")
                }
            }
        }

        /**
         * data is cast to Throwable, so a value of any other type throws ClassCastException.
         */
        fun showSmsException(
            activity: ActivityPhoneLogin,
            data: Any
        ) {
            (data as Throwable).printStackTrace()
            activity.showToast(data.toString())
        }
    }

    override fun afterEvent(event: Int, result: Int, data: Any) {
        activity.dismissWaitingDialog()
        // completed, or an error reported in the data text
        if (result != SMSSDK.RESULT_COMPLETE) {
            // Results that are neither complete nor error go down the exception path.
            if (result != SMSSDK.RESULT_ERROR) {
                activity.runOnUiThread {
                    showSmsException(activity, data)
                }
            } else if (data.toString().isNotEmpty()) {
                val dataInString = data.toString()
                if (dataInString.contains("{") && dataInString.contains("}")
                ) {
                    // Takes the text between the first "{" and the first "}". For example,
                    // {"status":468,"detail":"x"} yields "status":468,"detail":"x", and its first
                    // comma field split on the colon gives 468. Text without both braces shows
                    // nothing.
                    val errorFields = dataInString.substring(
                        dataInString.indexOf("{") + 1,
                        dataInString.indexOf("}")
                    )
                    // A first field without a colon throws IndexOutOfBoundsException, and a value
                    // that is not a number throws NumberFormatException.
                    val resCode = errorFields.split(",")[0].split(":")[1].toInt()
                    activity.runOnUiThread {
                        showSmsError(resCode, activity)
                    }
                }
            }
        } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE && result == SMSSDK.RESULT_COMPLETE && !(data as Boolean)) {
            // verification code requested successfully
            activity.startActivity(
                Intent(
                    activity, ActivityPhoneVerification::class.java
                ).putExtra("phone", activity.phone)
            )
        }
    }
}
