/*
 * Immutable wrapper around one list of GameListItemModel rows.
 */
package com.brarevio.lottery.model

data class GameListModel(val list: List<GameListItemModel>)
