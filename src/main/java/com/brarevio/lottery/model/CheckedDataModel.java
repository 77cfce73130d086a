/*
 * A pair stored in JcDataItem's checked lists; the no-arg constructor leaves index at 0 and
 * isMainRec false.
 */
package com.brarevio.lottery.model;

public class CheckedDataModel {
    public int index;
    public boolean isMainRec;

    public CheckedDataModel() {
    }

    public CheckedDataModel(int index, boolean isMainRec) {
        this.index = index;
        this.isMainRec = isMainRec;
    }
}
