/*
 * Gson fills this tree from a JSON reply: a numeric code, a Content object holding account
 * identifiers, and a Data object holding a login id and a message.
 */
package com.fennodor.outdoorexp.model

import com.google.gson.annotations.SerializedName

data class CheckAccountUsedBean (
    @SerializedName("code")
    var code : Int,
    @SerializedName("content")
    var content : Content,
    @SerializedName("data")
    var data : Data
){
    data class Content(
            @SerializedName("brand")
            var brand : String,
            @SerializedName("email")
            var email : String,
            @SerializedName("loginId")
            var loginId : String,
            @SerializedName("phone")
            var phone : String,
            @SerializedName("userAccount")
            var userAccount : String
    )

    data class Data(
            @SerializedName("login_id")
            var loginId : String,
            @SerializedName("msg")
            var msg : String
    )
}
