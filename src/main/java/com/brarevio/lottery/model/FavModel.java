/*
 * Paged list of FavlistModel entries, plus a fanscount and three flags for new messages, new fans
 * and tip messages.
 */
package com.brarevio.lottery.model;

import java.util.ArrayList;

public class FavModel {
    public int pn;
    public int pages;
    public int l;
    public ArrayList<FavlistModel> list;
    public int fanscount;
    public boolean ishavemessage;
    public boolean ishavenewfans;
    public boolean ishavetipmessage;
}
