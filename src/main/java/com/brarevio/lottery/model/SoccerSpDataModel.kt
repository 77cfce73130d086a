/*
 * Wraps a list of AsiaDataModel rows, which Java reads as a plain field.
 */
package com.brarevio.lottery.model

data class SoccerSpDataModel (
        @JvmField val data: List<AsiaDataModel>)
