package com.brarevio.lottery.uitl;

import com.brarevio.lottery.model.GameModel;
import com.brarevio.lotteryman.LotteryManApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The game tabs of the expert pages and the kind of each game of LotteryManApplication's
 * catalogue. A game may be given by its code or by its name.
 * Game types: 1 digit lottery, 2 high-frequency digit lottery, 3 jingcai football,
 * 4 jingcai basketball, 0 any other game.
 */
public class GameListUtil {

    private static final List<String> DIGIT = Arrays.asList("ssq", "3d", "PaiLieSan", "PaiLieWu",
            "ChaoJiDaLeTou", "307", "QiXingCai", "225", "ShiErXuanEr");
    private static final List<String> GAOPIN = Arrays.asList("bozhong31", "106", "107", "006", "018",
            "024", "023", "k3", "022", "klsf", "cqklsf", "sh115", "poker3", "xj115");
    private static final List<String> FOOTBALL = Arrays.asList("Sporttrey320", "Sporttrey301",
            "Sporttrey302", "Sporttrey303", "Sporttrey304", "Sporttrey305", "Sporttrey305_dg",
            "Sporttrey305_dg2", "Sporttrey304_dg", "Sporttrey_dg", "SporttreyErxuanyi",
            "SporttreyYichangzhisheng");
    private static final List<String> BASKETBALL = Arrays.asList("Sporttrey306", "Sporttrey307",
            "Sporttrey308", "Sporttrey309", "Sporttrey310", "Sporttrey310_dg");
    private static final List<String> OTHER_SPORT = Arrays.asList("ZuCai14", "ZuCai9", "RQSPFu",
            "RQBIFEN", "guanjun2", "guanjun3");
    private static final List<String> KUAI3 = Arrays.asList("024", "023", "k3", "022");

    /** Code and tab name of each expert tab game, sport games first. */
    private static final String[][] TABS = {{"Sporttrey320", "竞足"}, {"Sporttrey307", "竞篮"},
            {"ZuCai14", "胜负彩"}, {"ssq", "双色球"}, {"ChaoJiDaLeTou", "大乐透"}, {"3d", "福彩3D"},
            {"PaiLieSan", "排列三"}, {"QiXingCai", "七星彩"}, {"xj115", "11选5"}};

    /** The code of a game given by code or name; the argument itself when it is unknown. */
    private static String toCode(String game) {
        if (StringUtils.isBlank(game)) return "";
        if (LotteryManApplication.gameModelMap != null) {
            if (LotteryManApplication.gameModelMap.containsKey(game)) return game;
            for (GameModel model : LotteryManApplication.gameModelMap.values()) {
                if (game.equals(model.gameName)) return model.gameCode;
            }
        }
        for (String[] tab : TABS) {
            if (game.equals(tab[1])) return tab[0];
        }
        return game;
    }

    private static GameModel tab(String code) {
        for (String[] tab : TABS) {
            if (tab[0].equals(code)) {
                GameModel model = new GameModel(tab[0], tab[1]);
                model.isGaoPin = GAOPIN.contains(code);
                model.lotteryType = getGameType(code);
                return model;
            }
        }
        return null;
    }

    private static ArrayList<GameModel> tabs(String... codes) {
        ArrayList<GameModel> list = new ArrayList<>();
        for (String code : codes) {
            list.add(tab(code));
        }
        return list;
    }

    /** The expert game tabs: 竞足, 竞篮, then the digit games. */
    public static ArrayList<GameModel> getGameList() {
        return tabs("Sporttrey320", "Sporttrey307", "ssq", "ChaoJiDaLeTou", "3d", "PaiLieSan", "xj115");
    }

    /** getGameList(), without its sport games unless withSport. */
    public static ArrayList<GameModel> getGameList(boolean withSport) {
        ArrayList<GameModel> list = getGameList();
        if (!withSport) {
            for (int i = list.size() - 1; i >= 0; i--) {
                if (isSportteryGame(list.get(i).gameCode)) list.remove(i);
            }
        }
        return list;
    }

    /** 竞足 and 竞篮, then 胜负彩 when withZucai; withZucaiFirst puts 胜负彩 between them. */
    public static ArrayList<GameModel> getSportGames(boolean withZucaiFirst, boolean withZucai) {
        if (!withZucai) return tabs("Sporttrey320", "Sporttrey307");
        return withZucaiFirst ? tabs("Sporttrey320", "ZuCai14", "Sporttrey307")
                : tabs("Sporttrey320", "Sporttrey307", "ZuCai14");
    }

    /** 双色球, 大乐透, 福彩3D, 排列三, 七星彩, then 11选5 when withGaopin. */
    public static ArrayList<GameModel> getDigitGames(boolean withGaopin) {
        ArrayList<GameModel> list = tabs("ssq", "ChaoJiDaLeTou", "3d", "PaiLieSan", "QiXingCai");
        if (withGaopin) list.add(tab("xj115"));
        return list;
    }

    /** The master record tabs: 竞足, 胜负彩, 竞篮, then the digit games; the given game is selected. */
    public static ArrayList<GameModel> getGames(String gameName) {
        ArrayList<GameModel> list = getSportGames(true, true);
        list.addAll(getDigitGames(false));
        String code = toCode(gameName);
        for (GameModel model : list) {
            model.isSelected = model.gameCode.equals(code);
        }
        return list;
    }

    /** The catalogue's model of the game, or a new one with the given name and code. */
    public static GameModel getGameModel(String name, String code) {
        String key = StringUtils.isNotBlank(code) ? code : toCode(name);
        if (LotteryManApplication.gameModelMap != null && LotteryManApplication.gameModelMap.containsKey(key)) {
            return LotteryManApplication.gameModelMap.get(key);
        }
        return new GameModel(code, name);
    }

    /** The name when given, else the catalogue name of the code. */
    public static String getGameTitle(String name, String code) {
        if (StringUtils.isNotBlank(name)) return name;
        return getGameModel(name, code).gameName;
    }

    public static int getGameType(String game) {
        String code = toCode(game);
        if (DIGIT.contains(code)) return 1;
        if (GAOPIN.contains(code)) return 2;
        if (FOOTBALL.contains(code)) return 3;
        if (BASKETBALL.contains(code)) return 4;
        return 0;
    }

    /** Poker ranks of a "poker3" game: "01" is A, "11" J, "12" Q, "13" K, others lose the leading 0. */
    public static String formatNumber(String game, String number) {
        if (game == null || !game.startsWith("poker3") || StringUtils.isBlank(number)) return number;
        switch (number) {
            case "01":
            case "1":
                return "A";
            case "11":
                return "J";
            case "12":
                return "Q";
            case "13":
                return "K";
            default:
                return number.startsWith("0") ? number.substring(1) : number;
        }
    }

    /** Poker suit 1-4 as its sign (spades, hearts, clubs, diamonds). */
    public static String mapSingleChar(String suit) {
        switch (suit) {
            case "1":
                return "♠";
            case "2":
                return "♥";
            case "3":
                return "♣";
            case "4":
                return "♦";
            default:
                return suit;
        }
    }

    public static boolean isDigitGame(String game) {
        int type = getGameType(game);
        return type == 1 || type == 2;
    }

    public static boolean isSportteryGame(String game) {
        int type = getGameType(game);
        return type == 3 || type == 4 || OTHER_SPORT.contains(toCode(game));
    }

    public static boolean isFootballGame(String game) {
        return getGameType(game) == 3;
    }

    public static boolean isBasketballGame(String game) {
        return getGameType(game) == 4;
    }

    public static boolean isGaopin(String game) {
        return getGameType(game) == 2;
    }

    public static boolean isKuai3Game(String game) {
        return KUAI3.contains(toCode(game));
    }

    public static boolean isKlpk3Game(String game) {
        return "poker3".equals(toCode(game));
    }
}
