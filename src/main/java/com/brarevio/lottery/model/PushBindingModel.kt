/*
 * An immutable holder whose only value is a non-null list of tag strings.
 */
package com.brarevio.lottery.model

data class PushBindingModel(val tags: List<String>)
