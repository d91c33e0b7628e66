/*
 * Decodes one page of a photo search; content and data are both declared, and code decides which
 * one holds anything.
 */
package com.fennodor.outdoorexp.model

import com.fennodor.outdoorexp.entity.PhotoSnapBean
import com.google.gson.annotations.SerializedName

/**
 * One page of searchDevicePhotoSnapInfo: code 2021 carries the photos, endFlag 1 marks the last
 * page, and any other code explains itself in data.msg.
 */
data class searchDevicePhotoSnapInfoBean(
    @SerializedName("code")
    var code: Int,
    @SerializedName("content")
    var content: Content,
    @SerializedName("data")
    var data: Data
) {
    /**
     * The page's photos, in the order of the JSON array.
     */
    data class Content(
        @SerializedName("infoArrayList")
        var infoArrayList: List<PhotoSnapBean>,
        @SerializedName("endFlag")
        var endFlag: Int
    )

    /**
     * Same shape as the data of the logout answer.
     */
    data class Data(
        @SerializedName("login_id")
        var loginId: String,
        @SerializedName("msg")
        var msg: String
    )
}
