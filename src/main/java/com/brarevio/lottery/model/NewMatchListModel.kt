/*
 * Immutable match row; matchstatus is the only Int, and every other property is a String.
 */
package com.brarevio.lottery.model

data class NewMatchListModel(
        val hometeam: String,
        val guestteam: String,
        val homepic: String,
        val guestpic: String,
        val group: String,
        val matchstatus: Int,
        val timetext: String,
        val counttext: String,
        val score: String)
