/*
 * Generic response envelope: an int status, msg text, a model of type T and an AdditionModel.
 */
package com.brarevio.lottery.model;

public class BaseDataModel<T> {
    public int status;
    public String msg;
    public T model;
    public AdditionModel addition;
}
