/*
 * Bundles World Cup data in one immutable record: new and finished match lists, one ranking, two
 * NewsBriefModel lists and five RecycleNewsModel lists, none of them nullable.
 */
package com.brarevio.lottery.model

data class WorldCupModel(
        val newmatchlist: List<NewMatchListModel>,
        val finishmatchlist: List<NewMatchListModel>,
        val kuaixun : List<RecycleNewsModel>,
        val raking : RakingListModel,
        val special : List<NewsBriefModel>,
        val hot : List<NewsBriefModel>,
        val goucai : List<RecycleNewsModel>,
        val yuce : List<RecycleNewsModel>,
        val taotaisai : List<RecycleNewsModel>,
        val dafuweng : List<RecycleNewsModel>)
