package scratch12;

import android.app.Activity;
import android.content.Intent;
import com.brarevio.lottery.model.GameModel;
import com.brarevio.lotteryman.AppLauncher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h780dp")
public class ScratchTest {
    void open(Intent i) {
        try {
            Activity a = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
            AppLauncher.waitFor(() -> false == true);
            System.out.println("SCR " + a.getClass().getSimpleName() + " " + AppLauncher.texts(a.getWindow().getDecorView()) + " toast=" + ShadowToast.getTextOfLatestToast() + " fin=" + a.isFinishing());
        } catch (Throwable t) {
            System.out.println("SCR FAIL " + i.getComponent().getShortClassName());
            t.printStackTrace(System.out);
        }
    }
    Intent in(String cls) throws Exception { return new Intent(RuntimeEnvironment.getApplication(), Class.forName(cls)); }

    @Test public void more() throws Exception { open(in("com.brarevio.lotteryman.activities.GetMorePostActivity").putExtra("game_model", new GameModel("Sporttrey320", "竞彩足球"))); }
    @Test public void art() throws Exception { open(in("com.brarevio.lotteryman.ArticleDetailActivity").putExtra("id", 1005)); }
    @Test public void pkg() throws Exception { open(in("com.brarevio.lotteryman.activities.DiscountPackageActivity").putExtra("game_code", "ssq")); }
    @Test public void pkgd() throws Exception { open(in("com.brarevio.lotteryman.activities.DiscountPackageDetailActivity").putExtra("game_code", "ssq").putExtra("member_id", "5f1a00000000000000000004").putExtra("package_id", "301")); }
    public void sum() throws Exception { open(in("com.brarevio.lotteryman.ArticleSummaryActivity").putExtra("gamecode", "Sporttrey320")); }
    public void grp() throws Exception { open(in("com.brarevio.lotteryman.ArticleGroupActivity").putExtra("issue", "周六002").putExtra("gameName", "Sporttrey320")); }
    @Test public void games() throws Exception { open(in("com.brarevio.lotteryman.activities.GameListActivity").putExtra("gamecode", "Sporttrey320")); }
}
