/*
 * Checks under Robolectric that every layout resource inflates inside one app-themed activity. One
 * test takes layout IDs from the data-binding mapper's private lookup table, inflates each through
 * DataBindingUtil and looks for final view or binding fields left null. The other lists the layout
 * directory and inflates, with the plain inflater, each layout that table lacks. Both tests
 * collect every failure before asserting once, and the activity each creates is destroyed after
 * the test.
 */
package com.brarevio.lotteryman.binding;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.brarevio.lottery.model.GameModel;
import com.brarevio.lotteryman.DataBinderMapperImpl;
import com.brarevio.lotteryman.R;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Every layout the data-binding mapper knows inflates through DataBindingUtil into its binding class with each view
 * and included binding it declares found, and every other layout inflates with LayoutInflater.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    /**
     * The table's keys are layout IDs, and the tests use only the keys.
     */
    private static SparseIntArray mapperLayouts() throws Exception {
        Field table = DataBinderMapperImpl.class.getDeclaredField("INTERNAL_LAYOUT_ID_LOOKUP");
        table.setAccessible(true);
        return (SparseIntArray) table.get(null);
    }

    private ActivityController<AppCompatActivity> host;

    /** An activity of the app's theme, whose inflater also places the layouts' fragments (with the game they read). */
    private AppCompatActivity host() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppCompatActivity.class)
                .putExtra("game_model", new GameModel("ssq", "双色球"));
        // The host is kept in a field so that closeHost can destroy it after the test.
        host = Robolectric.buildActivity(AppCompatActivity.class, intent).create();
        return host.get();
    }

    /** Destroys the host with the fragments placed in it, which ends their requests and timers. */
    @After
    public void closeHost() {
        if (host != null) host.close();
    }

    /**
     * Follows getCause to the innermost throwable and adds its first stack frame in the app's
     * package. For example, a wrapper around a NullPointerException gives "wrapper message /
     * java.lang.NullPointerException at …". With no such frame there is no " at" part.
     */
    private static String why(Throwable t) {
        Throwable cause = t;
        while (cause.getCause() != null) {
            cause = cause.getCause();
        }
        String at = Arrays.stream(cause.getStackTrace()).filter(e -> e.getClassName().startsWith("com.brarevio"))
                .findFirst().map(e -> " at " + e).orElse("");
        return (cause != t ? t.getMessage() + " / " : "") + cause + at;
    }

    private static String name(int layoutId) {
        return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(layoutId);
    }

    @Test
    public void everyMapperLayoutGetsItsBindingWithEveryView() throws Exception {
        SparseIntArray layouts = mapperLayouts();
        AppCompatActivity activity = host();
        List<String> failures = new ArrayList<>();
        for (int i = 0; i < layouts.size(); i++) {
            int layoutId = layouts.keyAt(i);
            try {
                // With a parent and attachToRoot true, the root's layout params resolve against a
                // FrameLayout, as in a real container.
                ViewDataBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(), layoutId,
                        new FrameLayout(activity), true);
                if (binding == null) {
                    failures.add(name(layoutId) + ": no binding");
                    continue;
                }
                // Stops before ViewDataBinding because the bound fields are declared on the
                // generated classes beneath it. Final instance fields of view or binding type are
                // the ones a binding fills from the views it finds.
                for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                    for (Field f : c.getDeclaredFields()) {
                        boolean bound = View.class.isAssignableFrom(f.getType())
                                || ViewDataBinding.class.isAssignableFrom(f.getType());
                        if (bound && Modifier.isFinal(f.getModifiers()) && !Modifier.isStatic(f.getModifiers())) {
                            f.setAccessible(true);
                            if (f.get(binding) == null) {
                                failures.add(name(layoutId) + ": " + c.getSimpleName() + "." + f.getName() + " null");
                            }
                        }
                    }
                }
            } catch (Throwable t) {
                // Catching Throwable lets an Error in one layout still leave the remaining layouts
                // to be tried.
                failures.add(name(layoutId) + ": " + why(t));
            }
        }
        // The message gives the count, then each failure on its own line.
        assertTrue(failures.size() + " failures:\n" + String.join("\n", failures), failures.isEmpty());
    }

    @Test
    public void everyPlainLayoutInflates() throws Exception {
        SparseIntArray layouts = mapperLayouts();
        AppCompatActivity activity = host();
        List<String> failures = new ArrayList<>();
        // The path is resolved against the working directory.
        for (String file : new File("src/main/res/layout").list()) {
            // Cuts the name at the first dot, so "main.xml" becomes "main".
            String name = file.substring(0, file.indexOf('.'));
            // Sits outside the try, so a file with no matching R.layout field ends the whole test
            // rather than adding a failure.
            int layoutId = R.layout.class.getField(name).getInt(null);
            // Layouts in the mapper table are skipped here because the first test covers them.
            if (layouts.indexOfKey(layoutId) >= 0) {
                continue;
            }
            try {
                activity.getLayoutInflater().inflate(layoutId, new FrameLayout(activity), true);
            } catch (Throwable t) {
                failures.add(name + ": " + why(t));
            }
        }
        assertTrue(failures.size() + " failures:\n" + String.join("\n", failures), failures.isEmpty());
    }
}
