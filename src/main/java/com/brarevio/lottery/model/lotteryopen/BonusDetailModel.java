/*
 * Holds a draw's bonus data; getSjh joins the sjh array into one string, with each element
 * followed by a space.
 */
package com.brarevio.lottery.model.lotteryopen;

import com.brarevio.lottery.uitl.StringUtils;

import java.util.List;

public class BonusDetailModel {
    public String    pool;
    public String    sale;
    private String[] sjh;
    public List<BonusDetailItemModel> details;

    /**
     * For {"1","2"} it returns "1 2 ", and an empty string when StringUtils reports sjh as empty.
     */
    public String getSjh() {
        String str = "";
        if (StringUtils.isNotEmptyArray(sjh)) {
            for (String item : sjh) {
                str += item + " ";
            }
        }
        return str;
    }
}
