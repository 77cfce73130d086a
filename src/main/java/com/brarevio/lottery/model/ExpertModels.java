/*
 * Page of expert entries: pn, hasNextPage and followcount are public fields. islogin, list,
 * listcount and r are private and read only through getters; no setters are declared.
 */
package com.brarevio.lottery.model;

import java.util.List;

public class ExpertModels {
    public int pn;
    public int hasNextPage;
    public int followcount;
    private boolean islogin;
    private List<NewsBriefModel> list;
    private List<Integer> listcount;
    private List<NewsBriefModel> r;

    public boolean getIslogin() {
        return islogin;
    }

    public List<NewsBriefModel> getList() {
        return list;
    }

    public List<Integer> getListcount() {
        return listcount;
    }

    public List<NewsBriefModel> getR() {
        return r;
    }
}
