package com.brarevio.lottery.model;

import java.util.List;

public class ExpertModels {
    public int hasNextPage;
    private List<NewsBriefModel> list;
    private List<Integer> listcount;

    public List<NewsBriefModel> getList() {
        return list;
    }

    public List<Integer> getListcount() {
        return listcount;
    }
}
