/*
 * Up and down checked flags for one entry of JcDataItem.jlCheckedList; the no-arg constructor
 * leaves both flags false.
 */
package com.brarevio.lottery.model;

public class CheckedDataModel2 {
    public boolean upChecked;
    public boolean downChecked;

    public CheckedDataModel2() {
    }

    public CheckedDataModel2(boolean upChecked, boolean downChecked) {
        this.upChecked = upChecked;
        this.downChecked = downChecked;
    }
}
