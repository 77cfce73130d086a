/*
 * Holds an issue, an ishavedata flag and a numberdic map from strings to strings.
 */
package com.brarevio.lottery.model;

import java.util.HashMap;

public class DarenInfoModel {
    public boolean ishavedata;
    public String issue;
    public HashMap<String, String> numberdic;
}
