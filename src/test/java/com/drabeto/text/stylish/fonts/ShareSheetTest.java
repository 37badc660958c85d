/*
 * Tests the share sheet dialog that opens when a list row is tapped. It checks the row's text and
 * colour, the six share targets, copying to the clipboard, sharing through the system chooser,
 * sending to one app package with a toast when that app is missing, and the gallery tab's rows.
 * tapFirstRow waits for the first screen's adapter before tapping, and pick clicks a target in the
 * sheet's grid.
 */
package com.drabeto.text.stylish.fonts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ActivityInfo;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.fancy.fragment.StylishFragment;

import com.drabeto.text.stylish.fonts.models.listModel;
import com.text.design.stylish.fancytext.generator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareSheetTest {

    /** Taps the first row of the first screen and returns the share sheet. */
    static Dialog tapFirstRow(Main2Activity activity) throws Exception {
        StylishFragment screen = (StylishFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The fragment sets its adapter only after its list is built. Tapping earlier would find
        // no row to click.
        Launcher.settle(() -> screen.adapter != null);
        Launcher.tapRow(screen.recyclerView, 0);
        // The latest dialog is taken to be the sheet opened by the tap.
        return ShadowDialog.getLatestDialog();
    }

    static void pick(Dialog sheet, int target) {
        GridView grid = sheet.findViewById(R.id.sharing);
        // The position is also passed as the id, as the grid's listener receives both.
        grid.performItemClick(grid.getAdapter().getView(target, null, grid), target, target);
    }

    @Test
    public void tappingARowOpensTheSheetWithThatTextInItsColourAndSixTargets() throws Exception {
        Main2Activity activity = Launcher.start();
        Dialog sheet = tapFirstRow(activity);
        // models.get(0) is the row that was tapped, so the sheet must show its text in its colour.
        listModel row = ((StylishFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container)).models.get(0);
        assertTrue(sheet.isShowing());
        TextView text = sheet.findViewById(R.id.text);
        assertEquals(row.text, text.getText().toString());
        assertEquals(row.color, text.getCurrentTextColor());
        // The grid order is fixed: 0 copies, 1 shares through the chooser and 4 targets one app
        // package, which the tests below rely on.
        assertEquals(6, ((GridView) sheet.findViewById(R.id.sharing)).getAdapter().getCount());
    }

    @Test
    public void copyPutsTheTextOnTheClipboardAndShareUsesTheChooser() throws Exception {
        Main2Activity activity = Launcher.start();
        Dialog sheet = tapFirstRow(activity);
        String text = ((TextView) sheet.findViewById(R.id.text)).getText().toString();
        pick(sheet, 0);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the first item of the primary clip and must equal what the sheet
        // shows.
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());

        pick(sheet, 1);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the SEND intent in EXTRA_INTENT, and that inner intent carries the
        // text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void anAppTargetSharesToThatAppOrSaysItIsNotInstalled() throws Exception {
        Main2Activity activity = Launcher.start();
        Dialog sheet = tapFirstRow(activity);
        String text = ((TextView) sheet.findViewById(R.id.text)).getText().toString();
        // With no activity resolving for the target package, the sheet shows a toast and starts
        // nothing.
        pick(sheet, 4);
        assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Registering a ResolveInfo for a plain-text SEND aimed at that package makes the shadow
        // package manager report the app. The second pick then starts an intent bound to that
        // package.
        Intent whatsapp = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.whatsapp");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.whatsapp";
        info.activityInfo.name = "Share";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(whatsapp, info);
        pick(sheet, 4);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(text, sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void galleryListsItsThirteenPiecesAndARowOpensTheSheet() throws Exception {
        Main2Activity activity = Launcher.start();
        Launcher.tapTab(activity, 6);
        RecyclerView list = activity.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.recyclerView);
        // Tab 6 is the gallery, and it lists 13 pieces.
        assertEquals(13, list.getAdapter().getItemCount());
        Launcher.tapRow(list, 2);
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.text);
        // The sheet shows the tapped piece's full text, and row 2 ends with a name placeholder.
        assertTrue(text.getText().toString().endsWith("[Y NAME]"));
    }
}
