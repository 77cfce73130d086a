/*
 * Seven strings carried together. The second constructor sets them in parameter order, and the
 * no-arg one leaves all of them null.
 */
package com.brarevio.lottery.model;

public class VipcPayWxSdkModel {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    /**
     * Named packageText because package is a Java keyword and cannot be a field name.
     */
    public String packageText;
    public String sign;

    public VipcPayWxSdkModel() {
    }

    /**
     * Arguments are stored as given, with no checks, so blank or null values pass straight
     * through.
     */
    public VipcPayWxSdkModel(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp, String packageText, String sign) {
        this.appId = appId;
        this.partnerId = partnerId;
        this.prepayId = prepayId;
        this.nonceStr = nonceStr;
        this.timeStamp = timeStamp;
        this.packageText = packageText;
        this.sign = sign;
    }
}
