/*
 * Paged list of CouponlistModel entries, held alongside pn and pages.
 */
package com.brarevio.lottery.model;

import java.util.ArrayList;

public class CouponModel {
    public int pn;
    public int pages;
    public ArrayList<CouponlistModel> list;
}
