/*
 * Wraps one string-to-string map, numberdic, and adds no further logic.
 */
package com.brarevio.lottery.model;

import java.util.HashMap;

public class ProportionModel {
    public HashMap<String, String> numberdic;
}
