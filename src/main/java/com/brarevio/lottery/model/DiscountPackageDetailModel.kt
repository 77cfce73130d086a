/*
 * Immutable detail row of fourteen non-null properties; price is an Int while originalprice is a
 * String, and isfinish and iswin are its only booleans.
 */
package com.brarevio.lottery.model

data class DiscountPackageDetailModel(
        val name: String,
        val pic: String,
        val level: Int,
        val title: String,
        val gamename: String,
        val issue: String,
        val time: String,
        val status: String,
        val price: Int,
        val originalprice: String,
        val isfinish: Boolean,
        val iswin: Boolean,
        val awardname: String,
        val bonustime: String)
