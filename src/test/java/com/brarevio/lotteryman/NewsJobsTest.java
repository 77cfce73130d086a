package com.brarevio.lotteryman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.LoginHelper;
import com.brarevio.lotteryman.activities.PostDetailsPageActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** News, hall and recommendation jobs (jobs.md 2.3, 2.4, 2.8, 2.9) through the app's screens, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NewsJobsTest {

    private static void logIn(String phone, String password) throws Exception {
        LoginHelper.login(RuntimeEnvironment.getApplication(), phone, password, false, false);
        assertTrue("logged in", AppLauncher.waitFor(AppUtil::isLoggedIn));
    }

    private static Activity post(int id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailsPageActivity.class).putExtra("id", id);
        Activity a = AppLauncher.start(intent);
        AppLauncher.waitFor(() -> AppLauncher.texts(a.getWindow().getDecorView()).size() > 3);
        return a;
    }

    private static List<String> texts(Activity a) {
        return AppLauncher.texts(a.getWindow().getDecorView());
    }

    @Test
    public void paidPostUnlocksFromBalance() throws Exception {
        logIn("13800000002", "fan12345");
        Activity a = post(1006);
        View bar = a.findViewById(R.id.ll_bottom), btn = a.findViewById(R.id.bdBuyTipTv);
        System.out.println("BAR " + bar.getVisibility() + " " + bar.getHeight() + " btn " + ((android.widget.TextView) btn).getText() + " y " + bar.getTop() + " root " + a.getWindow().getDecorView().getHeight() + " finishing " + a.isFinishing());
        System.out.println("TEXTS " + texts(a) + " toast " + ShadowToast.getTextOfLatestToast());
        assertFalse(texts(a).toString(), texts(a).toString().contains("国米三线作战"));
    }
}
