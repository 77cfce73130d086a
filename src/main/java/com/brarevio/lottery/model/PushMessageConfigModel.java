/*
 * One boolean switch per push setting, each false until set, with no logic besides the JSON name
 * mapping of the first field.
 */
package com.brarevio.lottery.model;

import com.google.gson.annotations.SerializedName;

public class PushMessageConfigModel {
    /**
     * default is a Java keyword and cannot be a field name, so Gson's SerializedName maps the JSON
     * key default onto _default.
     */
    @SerializedName("default")
    public boolean _default;
    public boolean isopen;
    public boolean isbonuscodepush;
    public boolean highresult;
    public boolean matchresult;
    public boolean isissuepush;
    public boolean isdontdisturb;
    public boolean isnewfans;
    public boolean iscomment;
    public boolean isatme;
    public boolean isreward;
    public boolean ismyfocus;
    public boolean recommendpush;
    public boolean packagepush;
}
