/*
 * Two string fields, Item1 and Item2, with no behavior.
 */
package com.brarevio.lottery.model;

public class LateRecordModel {
    public String Item1;
    public String Item2;
}
