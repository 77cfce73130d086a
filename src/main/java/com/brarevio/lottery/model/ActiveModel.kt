/*
 * Immutable record of an id, link, image, start/end times and position.
 */
package com.brarevio.lottery.model

data class ActiveModel(val id: Int, val t: String, val url: String, val img: String, val start: String, val end: String, val position: String)
