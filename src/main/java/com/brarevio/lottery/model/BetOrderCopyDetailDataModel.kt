package com.brarevio.lottery.model

/**
 * Groups bet plans typed by covariant T with issue, winning-number strings and a game list.
 */
data class BetOrderCopyDetailDataModel<out T>(
        val bet: List<BetOrderCopyDetailPlanModel<T>>,
        val issuemaount: String,
        val winningnumber: String,
        val takingonList: List<BetOrderCopyDetailGameModel>
)
