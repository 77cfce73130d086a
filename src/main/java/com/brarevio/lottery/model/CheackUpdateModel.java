/*
 * Update check result: version, content text, an apk string and a must flag.
 */
package com.brarevio.lottery.model;

public class CheackUpdateModel {
    public String version;
    public String content;
    public String apk;
    public boolean must;
}
