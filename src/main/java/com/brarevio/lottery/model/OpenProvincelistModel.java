/*
 * Province and data strings, with no behavior.
 */
package com.brarevio.lottery.model;

public class OpenProvincelistModel {
    public String province;
    public String data;
}
