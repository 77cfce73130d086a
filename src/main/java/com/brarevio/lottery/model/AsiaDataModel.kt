/*
 * Pairs a schedule id and issue with two JcDataSpItem values, totalscore and letgoal.
 */
package com.brarevio.lottery.model

data class AsiaDataModel(
        @JvmField val scheduleid: Int,
        @JvmField val issue: String,
        @JvmField val totalscore: JcDataSpItem,
        @JvmField val letgoal: JcDataSpItem
)
