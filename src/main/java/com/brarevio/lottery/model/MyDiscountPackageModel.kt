/*
 * Immutable package row of non-null properties; id and orderrecommendcount are Ints, and the rest
 * are Strings.
 */
package com.brarevio.lottery.model

data class MyDiscountPackageModel(
        val id: Int,
        val name: String,
        val pic: String,
        val memberid: String,
        val memberpic: String,
        val gamecode: String,
        val gamename: String,
        val issue: String,
        val status: String,
        val orderrecommendcount: Int)
