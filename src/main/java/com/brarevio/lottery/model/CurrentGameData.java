/*
 * Nests a game entity holding its name, and game data whose list groups JcDataItem entries under a
 * date string.
 */
package com.brarevio.lottery.model;

import java.util.List;

public class CurrentGameData {
    public GameEntity entity;
    public GameData data;

    public static class GameEntity {
        public String name;
    }

    public static class GameData {
        public List<DateGroup> list;
    }

    public static class DateGroup {
        public String date;
        public List<JcDataItem> value;
    }
}
