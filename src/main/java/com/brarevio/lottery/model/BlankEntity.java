/*
 * Placeholder list item with no data, reporting item type 2600 unless the constructor is given
 * another type.
 */
package com.brarevio.lottery.model;

public class BlankEntity implements MultiItemEntity {
    private int itemType = 2600;

    @Override
    public int getItemType() {
        return itemType;
    }

    public BlankEntity(){}

    public BlankEntity(int itemType){
        this.itemType = itemType;
    }
}
