/*
 * Paged list of MyDiscountPackageModel entries.
 */
package com.brarevio.lottery.model;

import java.util.List;

public class MyDiscountPackageListModel {
    public int pn;
    public int l;
    public List<MyDiscountPackageModel> list;
}
