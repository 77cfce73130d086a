/*
 * Paged lists of DiscountPackageModel entries, split into hotmaster and master.
 */
package com.brarevio.lottery.model;

import java.util.List;

public class DiscountPackageListModel {
    public int pn;
    public int l;
    public List<DiscountPackageModel> hotmaster;
    public List<DiscountPackageModel> master;
}
