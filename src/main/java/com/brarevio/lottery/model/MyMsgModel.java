/*
 * Page of MyMsgListModel entries with an isread map from string keys to Booleans.
 */
package com.brarevio.lottery.model;

import java.util.ArrayList;
import java.util.HashMap;

public class MyMsgModel {
    public int page;
    public int record;
    public ArrayList<MyMsgListModel> list;
    public HashMap<String, Boolean> isread;
}
