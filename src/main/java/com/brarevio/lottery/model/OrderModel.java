/*
 * A paged holder with no methods: a NewsBriefModel list with pn and pages, three boolean flags and
 * four string-keyed maps, all filled by whoever builds it.
 */
package com.brarevio.lottery.model;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderModel {
    public int pn;
    public int pages;
    public ArrayList<NewsBriefModel> list;
    public boolean ishavemessage;
    public boolean ishavenewfans;
    public boolean ishavetipmessage;
    public HashMap<String, Integer> highestlist;
    public HashMap<String, Integer> gamenameweekchampion;
    public HashMap<String, Integer> gamenamelittleweekchampion;
    public HashMap<String, boolean[]> lastforecast;
    public HashMap<String, Forecasttext> forecasttext1;
}
