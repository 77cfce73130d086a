/*
 * An empty class with no fields or methods, so its instances carry no data.
 */
package com.brarevio.lottery.model;

public class RakingListModel {
}
