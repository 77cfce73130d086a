/*
 * Holds a single url string and nothing else; it is null until set.
 */
package com.brarevio.lottery.model;

public class RechargeLinkModel {
    public String url;
}
