package com.brarevio.lotteryman;

import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's start command (not a test: its name is outside surefire's default includes).
 * mvn -q test -Dtest=AppLauncher -Dlaunch=1                                  starts the manifest's launcher activity
 * mvn -q test -Dtest=AppLauncher -Dlaunch.activity=com.brarevio.lotteryman.X -Dlaunch.extras=k=v,k2=int:5,k3=bool:true [-Dlaunch.click=idName[,idName2...]]
 *     [-Dlaunch.type=idName=text[,...]]   (typed into the first screen that has the view, before that screen's click)
 * Like the system, it follows each activity the running one starts; it prints the visible texts and the latest toast and writes
 * target/screenshots/NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        String name = System.getProperty("launch.activity", "");
        assumeTrue("set -Dlaunch=1 or -Dlaunch.activity=<activity class>", !name.isEmpty() || System.getProperty("launch") != null);
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        if (name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            ResolveInfo found = app.getPackageManager().queryIntentActivities(main, 0).get(0);
            intent = main.setComponent(new ComponentName(app, found.activityInfo.name));
        } else {
            if (!name.equals(MainActivity.class.getName())) start(new Intent(app, MainActivity.class));   // the app's screens run above its main one
            intent = new Intent(app, Class.forName(name));
            for (String kv : System.getProperty("launch.extras", "").split(",")) {
                String k = kv.substring(0, Math.max(0, kv.indexOf('='))), v = kv.substring(kv.indexOf('=') + 1);
                // k=int:5 / k=bool:true for extras the app reads with getIntExtra / getBooleanExtra
                if (v.startsWith("int:")) intent.putExtra(k, Integer.parseInt(v.substring(4)));
                else if (v.startsWith("bool:")) intent.putExtra(k, Boolean.parseBoolean(v.substring(5)));
                else if (kv.contains("=")) intent.putExtra(k, v);
            }
        }
        Activity a = follow(start(intent));
        List<String> typing = new ArrayList<>(java.util.Arrays.asList(System.getProperty("launch.type", "").split(",")));
        for (String click : System.getProperty("launch.click", "").split(",")) {   // id names clicked in turn
            if (click.isEmpty()) continue;
            for (String kv : new ArrayList<>(typing)) {   // id=text typed into the first screen that has the view, before its click
                View field = a.findViewById(a.getResources().getIdentifier(kv.substring(0, Math.max(0, kv.indexOf('='))), "id", app.getPackageName()));
                if (field instanceof TextView && typing.remove(kv)) ((TextView) field).setText(kv.substring(kv.indexOf('=') + 1));
            }
            a.findViewById(a.getResources().getIdentifier(click, "id", app.getPackageName())).performClick();
            a = follow(a);
        }
        for (String t : texts(a.getWindow().getDecorView())) System.out.println("TEXT: " + t);
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("TOAST: " + ShadowToast.getTextOfLatestToast());
        System.out.println("SCREENSHOT: " + screenshot(a, a.getClass().getSimpleName()));
    }

    static Activity start(Intent intent) throws Exception {
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Builds the activity and takes it to resumed and visible, as the system starts one; closeScreens leaves it. */
    static <T extends Activity> T start(Class<T> c, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(c, intent).setup();
        screens.add(controller);
        System.out.println("ACTIVITY: " + c.getName());
        return controller.get();
    }

    /** The screens the running test started, left at its end by closeScreens. */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    /**
     * Leaves each screen the test started, newest first, as backing out of it would: finishes it and takes it through pause,
     * stop and destroy, which ends its timers and subscriptions. So no screen of one test polls the server, takes events or
     * shows dialogs in a later one. Each test class runs it @After.
     */
    public static void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            Activity a = screens.get(i).get();
            try {
                if (!a.isFinishing()) a.finish();
                if (!(a instanceof MainActivity)) {
                    screens.get(i).close();
                    continue;
                }
                // MainActivity's onDestroy ends the process, here the tests' JVM: its pages are destroyed instead, and it is
                // stopped and taken off EventBus, as its onDestroy would
                android.support.v4.app.FragmentManager pages = ((MainActivity) a).getSupportFragmentManager();
                android.support.v4.app.FragmentTransaction off = pages.beginTransaction();
                for (android.support.v4.app.Fragment page : pages.getFragments()) off.remove(page);
                off.commitNowAllowingStateLoss();
                screens.get(i).pause().stop();
                org.greenrobot.eventbus.EventBus.getDefault().unregister(a);
            } catch (RuntimeException e) {
                System.out.println("CLOSE: " + a.getClass().getName() + ": " + e);
            }
        }
        screens.clear();
        callers.clear();
    }

    /**
     * Runs the step, then waits (15 s at most) for a dialog of the screen a that was not showing before the step, and returns
     * the newest such dialog (null if none shows): the one the step opened, not one another screen shows meanwhile, nor the
     * progress dialog shown while a request runs.
     */
    public static Dialog dialogAfter(Activity a, Runnable step) throws InterruptedException {
        List<Dialog> before = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) before.add(d);
        step.run();
        Dialog[] found = {null};
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                Context c = d.getContext();
                while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
                if (c == a && d.isShowing() && !before.contains(d) && !(d instanceof ProgressDialog)) found[0] = d;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The activities that started the followed one, with the intents they started it by (for its result). */
    static final java.util.ArrayDeque<Object[]> callers = new java.util.ArrayDeque<>();

    /**
     * Lets the app run (its delayed posts too, 3 s of its time) and starts each activity it asks for at once, as the system would;
     * when the followed activity finishes, its result goes back to the one that started it, which is followed again.
     */
    public static Activity follow(Activity a) throws Exception {
        for (int i = 0, s = 0; i < 10 && s < 300; s++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) next = shadowOf(a).getNextStartedActivity();
            if ((next == null || next.getComponent() == null) && a.isFinishing() && !callers.isEmpty()) {
                Object[] caller = callers.pop();
                Activity back = (Activity) caller[0];
                try {
                    shadowOf(back).receiveResult((Intent) caller[1], shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                } catch (RuntimeException notForResult) {
                    // started without startActivityForResult: no result to hand back
                }
                System.out.println("ACTIVITY: back to " + back.getClass().getName());
                a = back;
                i++;
                s = 0;
            } else if (next != null && next.getComponent() != null) {
                callers.push(new Object[] {a, next});
                a = start(next);
                i++;
                s = 0;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(2);
        }
        return a;
    }

    /** Runs the main looper (and the app's delayed posts) until the condition holds or 15 s pass; returns the condition. */
    public static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    /** Visible texts of a view tree, depth first. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** Draws the decor view into a bitmap and writes target/screenshots/NAME.png. */
    private static File screenshot(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File f = new File("target/screenshots/" + name + ".png");
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getAbsoluteFile();
    }
}
