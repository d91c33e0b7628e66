package com.fennodor.outdoorexp.model

import com.google.gson.annotations.SerializedName

/**
 * The answer of the calls whose callers read only the result code. Gson fills it without the
 * constructor, so a missing code reads as 0.
 */
data class BaseEntity(
    @SerializedName("code")
    var code: Int
)
