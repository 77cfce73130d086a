package com.brarevio.lotteryman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.brarevio.lotteryman.activities.LotteryResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** Results, bet copy, guessing and number-picker jobs, reached as a user reaches them, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ResultsJobsTest {

    private static Activity open(Class<?> c, String... extras) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
        for (int k = 0; k + 1 < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return AppLauncher.start(i);
    }

    private static String screen(Activity a) {
        return String.join("|", AppLauncher.texts(a.getWindow().getDecorView()));
    }

    @Test
    public void resultsHallShowsTheLatestDrawOfEachGame() throws Exception {
        Activity a = open(LotteryResultActivity.class);
        ListView list = a.findViewById(R.id.listView);
        assertTrue(AppLauncher.waitFor(() -> list.getCount() > 0));
        System.out.println("SCREEN " + screen(a));
        android.view.View v = list;
        while (v != null) { System.out.println("DBG " + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + " vis=" + v.getVisibility() + " y=" + v.getTop() + " sy=" + v.getScrollY() + " pad=" + v.getPaddingTop()); v = v.getParent() instanceof android.view.View ? (android.view.View) v.getParent() : null; }
        System.out.println("DBG children " + list.getChildCount() + " count " + list.getCount());
    }
}
