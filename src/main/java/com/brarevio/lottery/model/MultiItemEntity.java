/*
 * Implementers report an int item type through getItemType.
 */
package com.brarevio.lottery.model;

public interface MultiItemEntity {
    int getItemType();
}
