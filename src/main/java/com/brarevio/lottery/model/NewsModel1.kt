/*
 * Immutable news row with an Int imgRes, a title and a url.
 */
package com.brarevio.lottery.model

data class NewsModel1(val imgRes: Int, val title: String, val url: String)
