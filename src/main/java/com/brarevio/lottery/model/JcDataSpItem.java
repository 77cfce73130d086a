/*
 * Serializable up and down floats with a concede string and per-side checked flags;
 * serialVersionUID is pinned at 1.
 */
package com.brarevio.lottery.model;

import java.io.Serializable;

public class JcDataSpItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public float up;
    public String concede;
    public float down;

    public boolean upChecked;
    public boolean downChecked;
}
