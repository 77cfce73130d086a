/*
 * State of one choosable ball item: four display strings, an int colorType and seven boolean flags
 * for selection, dan, clickability, tools and the other button.
 */
package com.brarevio.lottery.model;

public class BallChooseItemModel {
    public String textStr;
    public String textStr2;
    public String lostStr;
    public String otherBtnStr;
    public int colorType;
    public boolean isSel;
    public boolean isDan;
    public boolean isClickable;
    public boolean isTools;
    public boolean isDanTool;
    public boolean isDanToolSel;
    public boolean isShowOtherBtn;
}
