/*
 * Immutable game list row except for isfocus, which is a var, so the focus flag can flip in place.
 * Because it is a constructor property, isfocus also takes part in equals and hashCode.
 */
package com.brarevio.lottery.model

data class GameListItemModel(
        val issue: String,
        val issueshort: String,
        val gamename: String,
        val le: String,
        val time: String,
        val timetext: String,
        val hometeam: String,
        val guestteam: String,
        val homepic: String,
        val guestpic: String,
        val homescore: String,
        val guestscore: String,
        val matchstatus: Int,
        val displaystate: String,
        val recommendcount: Int,
        var isfocus: Boolean,
        val odds: List<String>)
