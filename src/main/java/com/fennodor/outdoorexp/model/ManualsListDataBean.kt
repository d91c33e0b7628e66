/*
 * Decodes the product-manual answer into a list of name and address pairs, each field tied to its
 * JSON key.
 */
package com.fennodor.outdoorexp.model

import com.google.gson.annotations.SerializedName

/**
 * The answer of getProductManual: the name and PDF address of each manual.
 */
data class ManualsListDataBean(
    @SerializedName("code")
    var code: Int,
    @SerializedName("content")
    var content: ContentBean
) {
    data class ContentBean(
        @SerializedName("manualsList")
        var manualsList: List<ManualsBean>
    ) {
        /**
         * One manual; both fields are taken from the JSON as text, unchecked.
         */
        data class ManualsBean(
            @SerializedName("manualName")
            var manualName: String,
            @SerializedName("manualUrl")
            var manualUrl: String
        )
    }
}
