/*
 * A tab or header entry for a multi-type list. The item type defaults to 2600, and setItemType
 * returns this so calls can be chained.
 */
package com.brarevio.lottery.model;

public class TabEntity implements MultiItemEntity {
    private int itemType = 2600;
    public String name;

    public String link;

    public boolean showMore;

    public String moreText;

    @Override
    public int getItemType() {
        return itemType;
    }

    public TabEntity setItemType(int itemType) {
        this.itemType = itemType;
        return this;
    }

    public TabEntity(){

    }


    public TabEntity(String name){
        super();
        this.name = name;
    }

    /**
     * The caller chooses showMore here and moreText stays null.
     */
    public TabEntity(String name, boolean showMore, String link){
        super();
        this.name = name;
        this.link = link;
        this.showMore = showMore;
    }

    /**
     * This form always turns showMore on and also sets moreText.
     */
    public TabEntity(String name, String moreText, String link){
        super();
        this.name = name;
        this.link = link;
        this.showMore = true;
        this.moreText = moreText;
    }
}
