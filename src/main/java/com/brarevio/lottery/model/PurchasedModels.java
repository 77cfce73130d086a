/*
 * One page of PurchasedModel records beside the l and pn ints.
 */
package com.brarevio.lottery.model;

import java.util.List;

public class PurchasedModels {
    public int l;
    public int pn;
    public List<PurchasedModel> list;
}
