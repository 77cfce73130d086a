/*
 * Holds issue and c strings, with no behavior.
 */
package com.brarevio.lottery.model;

public class OmissionModel {
    public String issue;
    public String c;
}
