package com.brarevio.lotteryman;

import android.app.Activity;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResultsProbe {
    void probe(String cls, String... ex) {
        try {
            Intent i = new Intent(RuntimeEnvironment.getApplication(), Class.forName(cls));
            for (int k = 0; k + 1 < ex.length; k += 2) i.putExtra(ex[k], ex[k + 1]);
            Activity a = AppLauncher.start(i);
            AppLauncher.waitFor(() -> false == true && a != null);
            System.out.println("PROBE " + cls + " :: " + String.join("|", AppLauncher.texts(a.getWindow().getDecorView())));
            AppLauncher.screenshot(a, a.getClass().getSimpleName());
        } catch (Throwable t) {
            System.out.println("PROBE " + cls + " FAILED " + t);
            t.printStackTrace(System.out);
        }
    }
    @Test
    public void all() throws Exception {
        String p = System.getProperty("probe", "");
        if (p.isEmpty() || p.contains("1")) probe("com.brarevio.lotteryman.LotteryOpenHistoryActivity", "gamecode", "ssq", "gamename", "双色球");
        if (p.isEmpty() || p.contains("2")) probe("com.brarevio.lotteryman.LotteryOpenDetailNewActivity", "gamecode", "ssq", "gamename", "双色球", "issue", "2026141");
        if (p.isEmpty() || p.contains("3")) probe("com.brarevio.lotteryman.LotteryOpenDetailActivity", "gamecode", "ZuCai14", "gamename", "足彩14场", "issue", "26189");
        if (p.isEmpty() || p.contains("4")) probe("com.brarevio.lottery.function.lottery.LotteryOpenActivity", "gamecode", "ssq", "gamename", "双色球", "issue", "2026141");
        if (p.isEmpty() || p.contains("5")) probe("com.brarevio.lotteryman.LotteryOpenJcJzJlHistoryActivity", "gamecode", "Sporttrey320", "gamename", "竞足胜平负", "endTime", "2026-12-15");
        if (p.isEmpty() || p.contains("6")) probe("com.brarevio.lotteryman.activities.BetOrderCopyActivity");
        if (p.isEmpty() || p.contains("7")) probe("com.brarevio.lotteryman.activities.home.guesser.MainGuesserActivity");
        if (p.isEmpty() || p.contains("8")) probe("com.brarevio.lotteryman.activities.home.guesser.GuesserDetailActivity", "guesserId", "21");
        if (p.isEmpty() || p.contains("9")) probe("com.brarevio.lotteryman.activities.home.guesser.LeagueStatisticsActivity", "guesserId", "21", "gameCode", "Sporttrey320");
        if (p.isEmpty() || p.contains("0")) probe("com.brarevio.lotteryman.activities.home.guesser.LeagueZhanjiActivity", "guesserId", "21", "gameCode", "Sporttrey320", "league", "英超");
    }
}
