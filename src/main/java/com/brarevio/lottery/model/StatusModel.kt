/*
 * Immutable status record holding an integer ok code, a message, an image-verify URI and the
 * string d.
 */
package com.brarevio.lottery.model

data class StatusModel(
        val ok:Int,
        val message: String,
        val imageVerifyUri: String,
        val d: String)
