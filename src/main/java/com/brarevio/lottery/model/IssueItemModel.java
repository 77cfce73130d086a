/*
 * Serializable pair of issue and winningnumber strings.
 */
package com.brarevio.lottery.model;

import java.io.Serializable;

public class IssueItemModel implements Serializable {
    public String issue;
    public String winningnumber;
}
