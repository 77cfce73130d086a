/*
 * A generic wrapper that pairs a payload of type T with an int item type, so one list can mix rows
 * of different kinds. The type can be given only through the two-argument constructor.
 */
package com.brarevio.lottery.model;

public class RecyclerViewBaseModel<T> {
    private T data;
    private int type;
    private Object object;

    /**
     * Leaves data null and type 0.
     */
    public RecyclerViewBaseModel() {
    }

    public RecyclerViewBaseModel(T data, int type) {
        this.data = data;
        this.type = type;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Returns the type passed to the two-argument constructor. With no setter, an instance made by
     * the no-arg constructor always reports 0.
     */
    public int getItemType() {
        return type;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
