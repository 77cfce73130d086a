/*
 * Generic wrapper holding one BetOrderCopyModelO whose data type is T.
 */
package com.brarevio.lottery.model

data class BetOrderCopyModel<T>(val o: BetOrderCopyModelO<T>)
