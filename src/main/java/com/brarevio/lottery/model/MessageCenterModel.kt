/*
 * Immutable message row: an Int type, plus title, message, time and url.
 */
package com.brarevio.lottery.model

data class MessageCenterModel(
        val type: Int,
        val title: String,
        val message: String,
        val time: String,
        val url: String)
