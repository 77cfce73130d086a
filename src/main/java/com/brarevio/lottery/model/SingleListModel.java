/*
 * A generic holder whose only field is a list of T.
 */
package com.brarevio.lottery.model;

import java.util.List;

public class SingleListModel<T> {
    public List<T> list;
}
