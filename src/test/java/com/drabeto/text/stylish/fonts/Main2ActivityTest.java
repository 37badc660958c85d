/*
 * Covers the main activity: the tab bar and the fragment each tab shows, what the back button does
 * on and off the first screen, the star-rating dialog and its 40 s reminder, the store intents,
 * and the update dialog raised by a local broadcast. Each test builds a fresh activity with
 * Launcher.start. The static helpers read shared state, namely the latest dialog and the "rated"
 * preference, and other test classes reuse them.
 */
package com.drabeto.text.stylish.fonts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.fancy.fragment.DrawingFragment;
import app.fancy.fragment.EmojiFragment;
import app.fancy.fragment.FancyTextFragment;
import app.fancy.fragment.MoreFragment;
import app.fancy.fragment.PreloadedArtFragment;
import app.fancy.fragment.ProNameFragment;
import app.fancy.fragment.RepeatFragment;
import app.fancy.fragment.StylishFragment;
import app.fancy.fragment.TextArtFragment;

import com.google.android.gms.ads.AdView;
import com.text.design.stylish.fancytext.generator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {

    /**
     * The entries are in tab order: SCREENS[i] is the fragment class that tab i must put in the
     * container.
     */
    static final Class<?>[] SCREENS = {StylishFragment.class, TextArtFragment.class, ProNameFragment.class,
            EmojiFragment.class, RepeatFragment.class, FancyTextFragment.class, PreloadedArtFragment.class,
            DrawingFragment.class, MoreFragment.class};

    static Class<?> screen(Main2Activity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container).getClass();
    }

    static boolean rated(Main2Activity activity) {
        // The flag is stored in a private preferences file named "rated" under the key "rated". A
        // missing flag reads as false, which means not rated.
        return activity.getSharedPreferences("rated", Context.MODE_PRIVATE).getBoolean("rated", false);
    }

    static Dialog starDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // This returns null for any other dialog, such as the update dialog, because only a
        // showing dialog that holds the star grid counts.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.grid) != null ? dialog : null;
    }

    static void pickStar(Dialog dialog, int position) {
        GridView grid = dialog.findViewById(R.id.grid);
        // performItemClick needs a row view, so one is built from the adapter for that position.
        // The position is also passed as the id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    @Test
    public void startShowsTabsFirstScreenBannerAndRemindsToRateAfter40Seconds() throws Exception {
        Main2Activity activity = Launcher.start();
        RecyclerView tabs = activity.findViewById(R.id.recyclerView);
        String[] titles = activity.getResources().getStringArray(R.array.tabs);
        // There is one colour and one adapter item for each of the nine tabs.
        assertEquals(9, activity.getResources().getIntArray(R.array.colors).length);
        assertEquals(9, tabs.getAdapter().getItemCount());
        // The test reads the holder at position 1 directly, which requires it to be laid out after
        // setup without scrolling.
        assertEquals(titles[1], ((TextView) tabs.findViewHolderForAdapterPosition(1).itemView).getText().toString());
        assertEquals(0, activity.tabAdapter.selectedPosition);
        assertTrue(activity.tabAdapter.tabs.get(0).selected);
        assertSame(StylishFragment.class, screen(activity));
        // The ad banner is added as the first child of the adView FrameLayout.
        assertTrue(((FrameLayout) activity.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);

        assertNull(starDialog());
        // The reminder is delayed work on the main looper. Advancing 40 s of fake clock runs it
        // with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        assertTrue(starDialog().isShowing());
    }

    @Test
    public void eachTabOpensItsScreenAndShowsSelected() throws Exception {
        Main2Activity activity = Launcher.start();
        // Going from the last tab down to 0 makes every tap change the selection, including the
        // final tap back to the start tab.
        for (int i = SCREENS.length - 1; i >= 0; i--) {
            Launcher.tapTab(activity, i);
            assertSame(SCREENS[i], screen(activity));
            assertEquals(i, activity.tabAdapter.selectedPosition);
            for (int t = 0; t < SCREENS.length; t++) {
                // Exactly the tapped tab is flagged selected and all the others are cleared.
                assertEquals(t == i, activity.tabAdapter.tabs.get(t).selected);
            }
        }
    }

    @Test
    public void backReturnsToTheFirstScreenThenExitsOnASecondPressOnceRated() throws Exception {
        Main2Activity activity = Launcher.start();
        Launcher.tapTab(activity, 4);
        // Away from the first tab, back returns to the first screen instead of exiting. The
        // fragment change runs on the looper, hence settle.
        activity.onBackPressed();
        Launcher.settle(() -> screen(activity) == StylishFragment.class);
        assertEquals(0, activity.tabAdapter.selectedPosition);
        assertTrue(activity.tabAdapter.tabs.get(0).selected);

        // Once the app is rated, back on the first screen skips the rating dialog and goes to the
        // two-press exit path.
        activity.markRated();
        activity.onBackPressed();
        assertEquals("Tab again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // after 2 s the first press is forgotten
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.onBackPressed();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // A second press inside the window kills the process.
        activity.onBackPressed();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void backOnTheFirstScreenAsksForARatingWhileNotRated() throws Exception {
        Main2Activity activity = Launcher.start();
        activity.onBackPressed();
        // While not rated, back on the first screen shows the star dialog instead of starting the
        // exit sequence.
        assertTrue(starDialog().isShowing());
        assertEquals(5, ((GridView) starDialog().findViewById(R.id.grid)).getAdapter().getCount());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void highStarsOpenTheStorePageAndMarkRatedSoTheReminderStops() throws Exception {
        Main2Activity activity = Launcher.start();
        activity.onBackPressed();
        Dialog dialog = starDialog();
        // Position 2 (the third star) counts as high. It closes the dialog, starts an ACTION_VIEW
        // to the app's store page and sets the rated flag.
        pickStar(dialog, 2);
        assertFalse(dialog.isShowing());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.text.design.stylish.fancytext.generator", store.getDataString());
        assertTrue(rated(activity));

        // reset clears the recorded dialogs, so an old dialog cannot be mistaken for a new
        // reminder. 41 s of clock passes the reminder delay.
        ShadowDialog.reset();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41));
        assertNull(starDialog());
    }

    @Test
    public void lowStarsThankAndClosingMarksRated() throws Exception {
        Main2Activity activity = Launcher.start();
        activity.onBackPressed();
        // Position 1 (the second star) counts as low. It shows a thank-you toast and starts no
        // activity.
        pickStar(starDialog(), 1);
        assertEquals("Thanks for rating", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(rated(activity));

        // commit clears the preference synchronously, so the rating dialog can be shown again to
        // test its close button.
        activity.getSharedPreferences("rated", Context.MODE_PRIVATE).edit().clear().commit();
        activity.showRatingDialog();
        Dialog dialog = starDialog();
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(rated(activity));
    }

    @Test
    public void updateBroadcastShowsTheUpdateDialogWhoseButtonOpensTheStore() throws Exception {
        Main2Activity activity = Launcher.start();
        // The activity registers a receiver for the "main2" action on the local broadcast manager.
        // settle waits for the dialog the receiver raises.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("main2"));
        Launcher.settle(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The update button dismisses the dialog and opens the same store page as a high rating.
        dialog.findViewById(R.id.update).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("https://play.google.com/store/apps/details?id=com.text.design.stylish.fancytext.generator",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
