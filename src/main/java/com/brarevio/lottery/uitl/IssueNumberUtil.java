/*
 * Extracts the short draw number from a full issue string and formats it as an issue title.
 * parseShortIssue picks fixed character positions by lottery code and parses them as an int.
 * formatIssueTitle pads that number to three digits for the listed codes and for codes
 * GameListUtil.isGaopin accepts, and to two digits otherwise, then appends 期.
 */
package com.brarevio.lottery.uitl;

import android.util.Log;

/**
 * 期号
 */
public class IssueNumberUtil {
    /**
     * 解析简单的期号
     */
    public static int parseShortIssue(String period, String lotteryCode) {
        String rt = "";
        // Default result: any failure is logged and yields 1. Failures include an unknown code
        // (which leaves rt empty), a string too short for the positions, and non-digit characters.
        int ret = 1;
        try {
            if (lotteryCode.equals("024")) {
                rt = period.substring(8, 10);
            } else if (lotteryCode.equals("k3") || lotteryCode.equals("023")) {//k3
                rt = period.substring(7, 9);
            } else if (lotteryCode.equals("022")) {
                rt = period.substring(9, 11);
            } else if (lotteryCode.equals("018")) {
                int addlen = 2;
                if (period.length() > 9)
                    addlen = 4;
                // Issues longer than 9 characters shift the window by two. A 9-character issue
                // reads positions 6 to 8, while an 11-character one reads 8 to 10.
                rt = period.substring(4 + addlen, 7 + addlen);
            }
            else if (lotteryCode.equals("006")) {
                rt = period.substring(7, 9);
            } else if (lotteryCode.equals("ssq")) {//双色球
                // For example, 2018123 gives 123.
                rt = period.substring(4, 7);
            } else if (lotteryCode.equals("3d")) {//福彩3D
                rt = period.substring(4, 7);
            } else if (lotteryCode.equals("307")) {
                rt = period.substring(4, 7);
            } else if (lotteryCode.equals("bozhong31")) {
                rt = period.substring(8, 10);
            } else if (lotteryCode.equals("106")) {
                rt = period.substring(8, 10);
            } else if (lotteryCode.equals("107")) {
                rt = period.substring(6, 8);
            } else if (lotteryCode.equals("sh115")) {//上海11选5
                rt = period.substring(8, 10);
            } else if (lotteryCode.equals("xj115")) {//新疆11选5
                rt = period.substring(8, 10);
            } else if (lotteryCode.equals("ChaoJiDaLeTou")) {//超级大乐透
                rt = period.substring(2, 5);
            } else if (lotteryCode.equals("QiXingCai")) {//七星彩
                rt = period.substring(2, 5);
            } else if (lotteryCode.equals("PaiLieSan") || lotteryCode.equals("PaiLieWu")) {//排列三/排列五
                rt = period.substring(2, 5);
            } else if (lotteryCode.equals("klsf")) {
                rt = period.substring(8, 10);
            } else if (lotteryCode.equals("cqklsf")) {//重庆快乐十分
                rt = period.substring(7, 9);
            }else if (lotteryCode.equals("poker3")) {
                // Takes everything from position 6 to the end, so the number of digits is not
                // fixed.
                rt = period.substring(6);
            }

            ret = Integer.parseInt(rt);

        } catch (Exception e) {
            Log.e("iws", "shortIssue e:" + e);
        }

        return ret;
    }

    /**
     * 格式化期号标题
     */
    public static String formatIssueTitle(String period, String lotteryCode) {
        int issueNumber = parseShortIssue(period, lotteryCode);

        String formatedStr = null;
        if ("ssq".equals(lotteryCode)
                || "ChaoJiDaLeTou".equals(lotteryCode)
                || GameListUtil.isGaopin(lotteryCode) || "023".equals(lotteryCode)
                || "k3".equals(lotteryCode) || "022".equals(lotteryCode)
                || "3d".equals(lotteryCode) || "PaiLieSan".equals(lotteryCode) || "PaiLieWu".equals(lotteryCode)
                || "307".equals(lotteryCode) || "QiXingCai".equals(lotteryCode)

                ) {
            // Three-digit padding: 5 gives 005期, 42 gives 042期 and 123 gives 123期.
            formatedStr = (issueNumber < 10 ? "00" : issueNumber > 9 && issueNumber < 100 ? "0" : "") + issueNumber + "期";
        } else {
            // Two-digit padding: 5 gives 05期, while 42 and 123 stay as they are.
            formatedStr = (issueNumber < 10 ? "0" + issueNumber : issueNumber) + "期";
        }

        return formatedStr;

    }
}
