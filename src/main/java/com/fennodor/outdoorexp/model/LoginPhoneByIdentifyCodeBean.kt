/*
 * Gson fills this tree from a JSON reply: two numbers, code and mobCode, at the top level, a
 * Content object that adds zone to the account identifiers, and a Data object with a login id and
 * a message.
 */
package com.fennodor.outdoorexp.model

import com.google.gson.annotations.SerializedName

data class LoginPhoneByIdentifyCodeBean(
    @SerializedName("code")
    var code: Int,
    @SerializedName("content")
    var content: Content,
    @SerializedName("data")
    var data: Data,
    @SerializedName("mobCode")
    var mobCode: Int
){
    data class Content(
        @SerializedName("brand")
        var brand: String,
        @SerializedName("email")
        var email: String,
        @SerializedName("loginId")
        var loginId: String,
        @SerializedName("phone")
        var phone: String,
        @SerializedName("userAccount")
        var userAccount: String,
        @SerializedName("zone")
        var zone: String
    )

    data class Data(
        @SerializedName("login_id")
        var loginId: String,
        @SerializedName("msg")
        var msg: String
    )

}
