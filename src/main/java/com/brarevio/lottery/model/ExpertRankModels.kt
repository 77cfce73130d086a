/*
 * A list of RanklistModel entries together with one ExpertMyRankModel.
 */
package com.brarevio.lottery.model

data class ExpertRankModels(val list: List<RanklistModel>, val raking: ExpertMyRankModel)
