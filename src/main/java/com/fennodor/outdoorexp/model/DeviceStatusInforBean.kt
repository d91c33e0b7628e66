/*
 * Decodes the device-status answer: Gson matches the JSON keys named in @SerializedName, so
 * renaming a Kotlin property leaves the wire format unchanged.
 */
package com.fennodor.outdoorexp.model

import com.fennodor.outdoorexp.entity.DeviceStausBean
import com.google.gson.annotations.SerializedName

/**
 * The answer of getAllDeviceStatusInfo: the status record of each camera of the account (codes
 * 2037 and 2038 carry it). Gson builds the list as an ArrayList, which the callers cast to.
 */
data class DeviceStatusInforBean(
    @SerializedName("code")
    var code: Int,
    @SerializedName("content")
    var content: Content
) {
    /**
     * The object the server nests the device list in.
     */
    data class Content(
        @SerializedName("deviceList")
        var deviceList: List<DeviceStausBean>
    )
}
