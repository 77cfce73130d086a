/*
 * A list of rows, each holding a game name, a concede string and an odds string array whose length
 * is not fixed here.
 */
package com.brarevio.lottery.model;

import java.util.List;

public class SportteryDetailModel {
    public List<RQSPFSportteryDetailModel> list;

    public static class RQSPFSportteryDetailModel {
        public String gamename;
        public String concede;
        public String[] odds;
    }
}
