/*
 * Paged group of NewsBriefModel entries plus a ProportionModel, a JcDataItem list and two team
 * picture strings.
 */
package com.brarevio.lottery.model;

import java.util.ArrayList;

public class ArticleGroupModel {
    public int pn;
    public int pages;
    public ArrayList<NewsBriefModel> list;
    public ProportionModel proportion;
    public ArrayList<JcDataItem> sprotterylist;
    public String hometeampic;
    public String guestteampic;
}
