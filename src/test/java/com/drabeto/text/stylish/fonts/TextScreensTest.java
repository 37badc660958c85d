/*
 * Tests the Emoji, Repeat and More screens. The Emoji screen draws the query in large letters made
 * of the chosen character and shares that art. The Repeat screen repeats the text a set number of
 * times, spaced or one per line, ignores an empty count and one too large to parse, and shares the
 * result. The More screen's grid opens the store, the rating dialog, a share, the policy page and
 * two mail intents. text reads an output view, and tapMore clicks a More item and returns what it
 * started.
 */
package com.drabeto.text.stylish.fonts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import app.stylish.text.BigLetters;

import com.text.design.stylish.fancytext.generator.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Emoji, Repeat and More screens.
 */
@RunWith(RobolectricTestRunner.class)
public class TextScreensTest {

    static String text(Main2Activity activity, int id) {
        // The view is assumed to be a TextView. Any other type fails the cast.
        return ((TextView) Launcher.find(activity, id)).getText().toString();
    }

    @Test
    public void emojiDrawsTheQueryInBigLettersOfTheEmojiAndSharesIt() throws Exception {
        Main2Activity activity = Launcher.start();
        Launcher.tapTab(activity, 3);
        // A separate BigLetters renders the art the same way the screen does, so the expected
        // output is computed rather than fixed.
        BigLetters letters = new BigLetters();
        Launcher.settle(() -> letters.render("LOVE", "\u2764").equals(text(activity, R.id.text)));

        ((EditText) Launcher.find(activity, R.id.edit_query)).setText("Hi");
        // The query "Hi" is expected rendered as "hi", so the screen lowercases before it renders.
        Launcher.settle(() -> letters.render("hi", "\u2764").equals(text(activity, R.id.text)));
        ((EditText) Launcher.find(activity, R.id.editEmoji)).setText("*");
        // Changing the character field redraws the art with that character and the current query.
        Launcher.settle(() -> letters.render("hi", "*").equals(text(activity, R.id.text)));
        assertTrue(text(activity, R.id.text).startsWith("*        \u200A*\n"));

        Launcher.find(activity, R.id.share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share intent carries exactly the art as displayed.
        assertEquals(text(activity, R.id.text), share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
    }

    @Test
    public void repeatRepeatsTheTextCountTimesSpacedOrOneALineAndSharesIt() throws Exception {
        Main2Activity activity = Launcher.start();
        Launcher.tapTab(activity, 4);
        // By default "Hello" appears ten times, each copy followed by a space.
        Launcher.settle(() -> "Hello Hello Hello Hello Hello Hello Hello Hello Hello Hello ".equals(text(activity, R.id.text)));

        ((EditText) Launcher.find(activity, R.id.number)).setText("3");
        Launcher.settle(() -> "Hello Hello Hello ".equals(text(activity, R.id.text)));
        ((CheckBox) Launcher.find(activity, R.id.checkbox)).setChecked(true);
        // The checkbox switches the separator from a space to a newline. Each copy, the last
        // included, is still followed by the separator.
        Launcher.settle(() -> "Hello\nHello\nHello\n".equals(text(activity, R.id.text)));
        ((EditText) Launcher.find(activity, R.id.edit_query)).setText("ab");
        Launcher.settle(() -> "ab\nab\nab\n".equals(text(activity, R.id.text)));

        Launcher.find(activity, R.id.share).performClick();
        assertEquals("ab\nab\nab\n", shadowOf(activity).getNextStartedActivity().getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
    }

    @Test
    public void anEmptyOrTooLargeCountLeavesTheOutputAsItWas() throws Exception {
        Main2Activity activity = Launcher.start();
        Launcher.tapTab(activity, 4);
        ((EditText) Launcher.find(activity, R.id.number)).setText("2");
        Launcher.settle(() -> "Hello Hello ".equals(text(activity, R.id.text)));
        ((EditText) Launcher.find(activity, R.id.number)).setText("");
        ((CheckBox) Launcher.find(activity, R.id.checkbox)).setChecked(true);
        Launcher.idle();
        assertEquals("Hello Hello ", text(activity, R.id.text));

        // A count past the int range: no worker thread dies of it
        List<Throwable> uncaught = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // The default handler catches exceptions that escape worker threads. It is restored in
        // finally so later tests keep the old handler.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            ((EditText) Launcher.find(activity, R.id.number)).setText("99999999999");
            Launcher.idle();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals(List.of(), uncaught);
        assertEquals("Hello Hello ", text(activity, R.id.text));
    }

    static Intent tapMore(Main2Activity activity, int item) throws Exception {
        GridView grid = Launcher.find(activity, R.id.listView);
        grid.performItemClick(grid.getAdapter().getView(item, null, grid), item, item);
        // This returns null when the click started no activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void moreItemsOpenTheStoreRateShareThePolicyAndMail() throws Exception {
        Main2Activity activity = Launcher.start();
        Launcher.tapTab(activity, 8);
        assertEquals(6, ((GridView) Launcher.find(activity, R.id.listView)).getAdapter().getCount());

        assertEquals("market://search?q=pub:Sample+Apps", tapMore(activity, 0).getDataString());
        // Item 1 starts nothing and opens the five-star dialog instead. Closing that dialog marks
        // the app rated.
        assertEquals(null, tapMore(activity, 1));
        Dialog stars = ShadowDialog.getLatestDialog();
        assertTrue(stars.isShowing());
        assertEquals(5, ((GridView) stars.findViewById(R.id.grid)).getAdapter().getCount());
        stars.findViewById(R.id.close).performClick();
        assertTrue(Main2ActivityTest.rated(activity));

        Intent share = tapMore(activity, 2);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text ends with the app's store details path.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.text.design.stylish.fancytext.generator"));
        assertEquals("https://policy.example/home", tapMore(activity, 3).getDataString());
        Intent contact = tapMore(activity, 4);
        // Items 4 and 5 are mail intents. Item 4 is sent to the contact address with subject
        // "Contact", and item 5 has subject "Feedback".
        assertEquals("contact@appmaker.example", contact.getData().getSchemeSpecificPart());
        assertEquals("Contact", contact.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Feedback", tapMore(activity, 5).getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void moreAppsOpensTheWebPageWhenNoStoreAppIsThere() throws Exception {
        Main2Activity activity = Launcher.start();
        Launcher.tapTab(activity, 8);
        Intent web = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Apps"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With checkActivities(true), starting an intent that nothing resolves throws. The market
        // search has no handler here, so the screen must fall back to the web URL, which the
        // registered browser entry resolves.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertEquals(web.getDataString(), tapMore(activity, 0).getDataString());
    }
}
