package com.fennodor.outdoorexp.model

import com.google.gson.annotations.SerializedName

/**
 * The answer of bindDevice: 1031 bound, 2025 waiting for the camera, others refused.
 */
data class BindResultBean(
    @SerializedName("code")
    var code: Int
)
