package com.fennodor.outdoorexp.model

import com.google.gson.annotations.SerializedName

/**
 * The answer of uploadPhotoRequest, deleteUploadRequestByPidId and deletePhotoSnap: content is
 * the list of picIds the server acted on.
 */
data class RequestPhotoResultBean(
    @SerializedName("code")
    var code: Int,
    @SerializedName("content")
    var content: List<String>
)
