/*
 * Holds a response parsed with Gson: an integer code and mobCode at the top, with nested content
 * and data objects read from the "content" and "data" keys.
 */
package com.fennodor.outdoorexp.model

import com.google.gson.annotations.SerializedName

data class UpdatePhonePasswordBean(

    @SerializedName("code")
    var code: Int,
    @SerializedName("mobCode")
    var mobCode: Int,
    @SerializedName("content")
    var content: Content,
    @SerializedName("data")
    var data: Data
){
    /**
     * The JSON key here is "login_id", while Content below reads its loginId from the camel-case
     * key "loginId".
     */
    data class Data(
        @SerializedName("login_id")
        var loginId: String,
        @SerializedName("msg")
        var msg: String,

    )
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
    )


}
