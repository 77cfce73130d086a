/*
 * Read-only text and url. With no setters or constructor, the private fields can be filled only by
 * reflection, such as a reflective JSON parser.
 */
package com.brarevio.lottery.model.rank;

public class RankItemModel {
    private String text;
    private String url;

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }
}
