/*
 * One DiscountPackageDetailModel as info, a list of the same type, and an isbuy flag.
 */
package com.brarevio.lottery.model;

import java.util.List;

public class DiscountPackageDetailModels {
    public DiscountPackageDetailModel info;
    public List<DiscountPackageDetailModel> list;
    public boolean isbuy;
}
