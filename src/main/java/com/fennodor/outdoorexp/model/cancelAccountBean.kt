/*
 * Holds a response parsed with Gson, with a code plus nested content and data objects, each field
 * bound to its JSON key through @SerializedName.
 */
package com.fennodor.outdoorexp.model

import com.google.gson.annotations.SerializedName

data class cancelAccountBean(
    @SerializedName("code")
    var code: Int,
    @SerializedName("content")
    var content: Content,
    @SerializedName("data")
    var data: Data
){
    data class Data(
        @SerializedName("login_id")
        var loginId: String,
        @SerializedName("msg")
        var msg: String,
    )
    /**
     * Carries only the brand and userAccount keys from "content".
     */
    data class Content(
        @SerializedName("brand")
        var brand: String,
        @SerializedName("userAccount")
        var userAccount: String
    )


}
