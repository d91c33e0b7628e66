/*
 * Decodes one page of account messages into mutable holders whose JSON keys, not their property
 * names, must match the server.
 */
package com.fennodor.outdoorexp.model

import com.google.gson.annotations.SerializedName

/**
 * The answer of getAccountMessage: one page of the account's messages, endFlag 1 on the last
 * page. messageTime is rewritten in place by the message screen, so it is a var.
 */
data class MessageListDataBean(
    @SerializedName("code")
    var code: Int,
    @SerializedName("content")
    var content: ContentBean
) {
    /**
     * endFlag is a flag, not a count: any value but 1 means a further page may be asked for, and
     * messageList keeps the order of the JSON array.
     */
    data class ContentBean(
        @SerializedName("messageList")
        var messageList: List<MessageBean>,
        @SerializedName("endFlag")
        var endFlag: Int
    ) {
        /**
         * messageType 1-21 selects the text the message screen shows.
         */
        data class MessageBean(
            @SerializedName("messageId")
            var messageId: String,
            @SerializedName("deviceId")
            var deviceId: String,
            @SerializedName("nick")
            var nick: String,
            @SerializedName("messageTime")
            var messageTime: String,
            @SerializedName("messageType")
            var messageType: Int,
            @SerializedName("messageContent")
            var messageContent: String
        )
    }
}
