/*
 * An immutable purchase record; title, name and date may be null, the rest may not.
 */
package com.brarevio.lottery.model

data class PurchasedModel(val id: Int, val memberid: String, val type: Int, val money: Int,
                          val title: String?, val name: String?, val date: String?)
