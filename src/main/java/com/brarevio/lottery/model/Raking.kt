/*
 * One immutable row of a ranking table. Every value, the counts included, is a non-null String, so
 * callers parse any numbers themselves.
 */
package com.brarevio.lottery.model

data class Raking(
        val rank: String,
        val logo: String,
        val name: String,
        val matches: String,
        val win: String,
        val draw: String,
        val lose: String,
        val goalScored: String,
        val goalAgainst: String,
        val totalScore: String)
