/*
 * Page of orders whose @JvmField properties Java reads as plain fields, not through getters; list
 * entries carry Any as their data type.
 */
package com.brarevio.lottery.model

data class BetOrderCopyModels(val o: Page) {
    data class Page(
            @JvmField val pn: Int,
            @JvmField val l: Int,
            @JvmField val nav: List<BetOrderCopyNav>,
            @JvmField val list: List<BetOrderCopyModelO<Any>>)
}
