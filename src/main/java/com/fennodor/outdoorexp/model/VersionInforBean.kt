/*
 * Decodes the latest-version answer by the JSON keys in @SerializedName.
 */
package com.fennodor.outdoorexp.model

import com.google.gson.annotations.SerializedName

/**
 * The answer of getLatestVersionForAndroid. versionCode is an integer in text, forcedUpdate
 * "true" or "false".
 */
data class VersionInforBean(
    @SerializedName("code")
    var code: Int,
    @SerializedName("content")
    var content: Content
) {
    /**
     * versionCode "12" has to be parsed to the int 12 before any numeric comparison; forcedUpdate
     * compares as text.
     */
    data class Content(
        @SerializedName("versionCode")
        var versionCode: String,
        @SerializedName("forcedUpdate")
        var forcedUpdate: String
    )
}
