/*
 * Immutable member summary: name, pic, newlevel and a coopstatbonusstr string.
 */
package com.brarevio.lottery.model

data class BetOrderCopyMember(
        val name: String,
        val pic: String,
        val newlevel: Int,
        val coopstatbonusstr: String)
