/*
 * Immutable holder of a single Int raking value, used by ExpertRankModels.
 */
package com.brarevio.lottery.model

data class ExpertMyRankModel(val raking: Int)
