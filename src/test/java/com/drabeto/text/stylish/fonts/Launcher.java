/*
 * Starts the app's launch activity under Robolectric and moves it forward by sleeping the real
 * thread and advancing the main looper's fake clock in turns, so that both worker threads and
 * posted main-thread work make progress. start clears FileProvider's static cache, builds the
 * activity from the package's launch intent and then idles. settle and idle share one private
 * polling loop. tapRow scrolls a RecyclerView until the row's holder exists and then clicks it.
 * find looks up views in the fragment held by the container. Tests call start first, and every
 * other helper acts on the activity it returns.
 */
package com.drabeto.text.stylish.fonts;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Starts the app as a launcher does and lets its worker threads and the main looper run.
 */
public final class Launcher {

    public static Main2Activity start() throws Exception {
        // FileProvider keeps the storage root of the first test in a static cache; each test has its own
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The field is private and static, so it must be made accessible, and get(null) reads it
        // with no instance.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException unless the manifest's launcher entry is
        // Main2Activity or a subclass of it.
        Class<? extends Main2Activity> activity = Class.forName(launch.getComponent().getClassName()).asSubclass(Main2Activity.class);
        // setup() takes the activity through create, start, resume and visible before it is
        // returned.
        Main2Activity started = Robolectric.buildActivity(activity, launch).setup().get();
        idle();
        return started;
    }

    /** Runs the main looper, 100 ms of clock at a time, until done holds; at most 20 s of clock. */
    public static void settle(BooleanSupplier done) throws InterruptedException {
        // 200 rounds of 100 ms give the 20 s limit. The loop also ends when the rounds run out, so
        // the condition is checked once more here.
        settle(done, 200);
        assertTrue("the app did not get there", done.getAsBoolean());
    }

    /** Lets the worker threads and the main looper run for a second of clock. */
    public static void idle() throws InterruptedException {
        // A condition that never holds makes the loop use all 10 rounds, which is 10 × 100 ms = 1
        // s of clock.
        settle(() -> false, 10);
    }

    private static void settle(BooleanSupplier done, int rounds) throws InterruptedException {
        // The condition is checked before every round, so a condition that already holds costs no
        // sleep and no clock.
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            // idleFor only advances the looper's fake clock, so this real sleep is what gives
            // worker threads wall time to finish.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Taps row or tab position of a RecyclerView. */
    public static void tapRow(RecyclerView list, int position) throws InterruptedException {
        // A row far from view has no holder until layout runs on the looper, so the helper scrolls
        // first and then settles until the holder exists.
        list.scrollToPosition(position);
        settle(() -> list.findViewHolderForAdapterPosition(position) != null);
        // Clicking itemView reaches the adapter's click listener. The idle that follows lets the
        // dialogs or fragment changes it posts take effect.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    public static void tapTab(Main2Activity activity, int position) throws InterruptedException {
        // The tab bar is the activity's own recyclerView, outside the container, so find cannot be
        // used here.
        RecyclerView tabs = activity.findViewById(com.text.design.stylish.fancytext.generator.R.id.recyclerView);
        tapRow(tabs, position);
    }

    /** A view of the screen shown in the container, below the tab bar. */
    public static <T extends View> T find(Main2Activity activity, int id) {
        // This throws NullPointerException if the container has no fragment or the fragment has no
        // view yet. The cast to T is unchecked, so a wrong type only fails at the caller's
        // assignment.
        return activity.getSupportFragmentManager().findFragmentById(com.text.design.stylish.fancytext.generator.R.id.container).getView().findViewById(id);
    }
}
