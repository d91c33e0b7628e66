/*
 * Decodes the logout answer, which nests its details under data rather than content.
 */
package com.fennodor.outdoorexp.model

import com.google.gson.annotations.SerializedName

/**
 * The answer of doLogOut: code 1000 refuses, with the reason in data.msg.
 */
data class doLogOutResultBean(
    @SerializedName("code")
    var code: Int,
    @SerializedName("data")
    var data: Data
) {
    /**
     * The JSON key login_id maps onto loginId.
     */
    data class Data(
        @SerializedName("login_id")
        var loginId: String,
        @SerializedName("msg")
        var msg: String
    )
}
