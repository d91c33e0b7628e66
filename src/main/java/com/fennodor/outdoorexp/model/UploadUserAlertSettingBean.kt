/*
 * Decodes the alert-setting answer; reading and uploading the settings both return this same
 * shape.
 */
package com.fennodor.outdoorexp.model

import com.google.gson.annotations.SerializedName

/**
 * The answer of getUserAlertSetting and uploadUserAlertSetting. alerts is JSON text holding the
 * nine int settings of AlertBean.
 */
data class UploadUserAlertSettingBean(
    @SerializedName("code")
    var code: Int,
    @SerializedName("content")
    var content: Content
) {
    /**
     * alerts needs a second JSON parse to reach its settings.
     */
    data class Content(
        @SerializedName("alerts")
        var alerts: String
    )
}
