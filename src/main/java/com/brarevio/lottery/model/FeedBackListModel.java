/*
 * Paged list of FeedBackModel entries, with a pic string.
 */
package com.brarevio.lottery.model;

import java.util.ArrayList;

public class FeedBackListModel {
    public int pn;
    public int l;
    public String pic;
    public ArrayList<FeedBackModel> list;
}
