/*
 * Plain holder of a k string, a v int, a name and a championCount.
 */
package com.brarevio.lottery.model;

public class ChampionItem {
    public String k;
    public int v;
    public String name;
    public int championCount;
}
