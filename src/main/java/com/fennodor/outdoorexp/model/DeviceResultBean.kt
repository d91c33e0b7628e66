/*
 * Wraps the result code and a nested Content, so callers reach the cameras through
 * content.deviceList.
 */
package com.fennodor.outdoorexp.model

import com.fennodor.outdoorexp.entity.DeviceBean
import com.google.gson.annotations.SerializedName

/**
 * The answer of getBindDevice: the account's cameras (deviceId, nick). Gson builds the list as an
 * ArrayList, which the callers rely on when they cast it.
 */
data class DeviceResultBean(
    @SerializedName("code")
    var code: Int,
    @SerializedName("content")
    var content: Content
) {
    /**
     * deviceList holds DeviceBean, the entity type that DeviceBeanDao stores.
     */
    data class Content(
        @SerializedName("deviceList")
        var deviceList: List<DeviceBean>
    )
}
