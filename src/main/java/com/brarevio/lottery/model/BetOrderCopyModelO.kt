/*
 * Immutable order record; its type parameter T passes through to the BetOrderCopyDetailDataModel
 * in data, and member holds a BetOrderCopyMember.
 */
package com.brarevio.lottery.model

data class BetOrderCopyModelO<T>(
        val id: Int,
        val n: String,
        val cn: String,
        val st: String,
        val showtype: String,
        val price: Int,
        val cloneprice: Int,
        val clonesingleprice: Int,
        val deduct: Int,
        val followers: Int,
        val member: BetOrderCopyMember,
        val data: BetOrderCopyDetailDataModel<T>)
