/*
 * Paged MessageCenterModel list with l, pn and count ints.
 */
package com.brarevio.lottery.model;

import java.util.List;

public class MessageCenterModels {
    public int l;
    public int pn;
    public int count;
    public List<MessageCenterModel> list;
}
