/*
 * Wraps a single list of ArticleSummaryModel entries and nothing else.
 */
package com.brarevio.lottery.model;

import java.util.ArrayList;

public class ArticleSummaryListModel {
    public ArrayList<ArticleSummaryModel> list;
}
