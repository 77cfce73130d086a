/*
 * A serializable number string plus a list of IssueItemModel, which is also Serializable, so the
 * whole list can be serialized.
 */
package com.brarevio.lottery.model;

import java.io.Serializable;
import java.util.ArrayList;

public class IssueListModel implements Serializable {
    public String number;
    public ArrayList<IssueItemModel> issueList;
}
