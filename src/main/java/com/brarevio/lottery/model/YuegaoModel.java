/*
 * Wraps a single NewsBriefModel in yuegaoinfo.
 */
package com.brarevio.lottery.model;

public class YuegaoModel {
    public NewsBriefModel yuegaoinfo;
}
