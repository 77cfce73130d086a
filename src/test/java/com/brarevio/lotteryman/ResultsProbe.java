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
            for (int k = 0; k + 1 < ex.length; k += 2) { if (ex[k + 1].startsWith("int:")) i.putExtra(ex[k], Integer.parseInt(ex[k + 1].substring(4))); else i.putExtra(ex[k], ex[k + 1]); }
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
        probe("com.brarevio.lotteryman.GaopinForecaseIssueListActivity");
        probe("com.brarevio.lotteryman.activities.DemoActivity");
        probe("com.brarevio.lotteryman.activities.DigitLotteryNumberSelectActivity2", "ball_type", "int:1007");
        probe("com.brarevio.lotteryman.activities.DigitLotteryNumberSelectActivity", "ball_type", "int:1001");
        probe("com.brarevio.lotteryman.activities.BetOrderCopyDetailActivity", "game_code", "ssq", "id", "int:1003");
        probe("com.brarevio.lotteryman.activities.BetOrderCopyDetailActivity", "game_code", "Sporttrey310", "id", "int:1002");
    }
}
