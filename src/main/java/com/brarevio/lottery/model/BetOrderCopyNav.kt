/*
 * Navigation entry whose isChecked is a var, so selection changes in place and alters equality.
 */
package com.brarevio.lottery.model

data class BetOrderCopyNav(val id: String, val name: String, var isChecked: Boolean)
