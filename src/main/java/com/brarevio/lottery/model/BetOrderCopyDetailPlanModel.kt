/*
 * Immutable plan row with a covariant number type T, so a plan of a subtype fits where a supertype
 * is expected.
 */
package com.brarevio.lottery.model

data class BetOrderCopyDetailPlanModel<out T>(
        val playcode: String,
        val number: T,
        val bets: Int,
        val mul: Int)
