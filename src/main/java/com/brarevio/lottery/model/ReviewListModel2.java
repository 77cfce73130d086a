/*
 * One page of ReviewModel2 entries beside the pn, l and record ints.
 */
package com.brarevio.lottery.model;

import java.util.ArrayList;

public class ReviewListModel2 {
    public int pn;
    public int l;
    public int record;
    public ArrayList<ReviewModel2> list;
}
