/*
 * Position, title, subtitle, pic and url strings for one recommendation.
 */
package com.brarevio.lottery.model;

public class MidRecommendModel {
    public String position;
    public String title;
    public String subtitle;
    public String pic;
    public String url;
}
