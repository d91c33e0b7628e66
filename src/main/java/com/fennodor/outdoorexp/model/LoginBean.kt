/*
 * Decodes the password-login answer, with each property tied to its JSON key by @SerializedName.
 */
package com.fennodor.outdoorexp.model

import com.google.gson.annotations.SerializedName

/**
 * The answer of loginByPasswd. Gson bypasses the constructor, so a missing content reads as null
 * and a missing code as 0.
 */
data class LoginBean(
    @SerializedName("code")
    var code: Int,
    @SerializedName("content")
    var content: Content
) {
    /**
     * The tests store userAccount and loginId in preferences so that the launcher restores the
     * session.
     */
    data class Content(
        @SerializedName("email")
        var email: String,
        @SerializedName("loginId")
        var loginId: String,
        @SerializedName("userAccount")
        var userAccount: String
    )
}
