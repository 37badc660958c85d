/*
 * Tests the image screen on tab 5. It sets the text size from a spinner and the text and frame
 * colours from popup menus, saves the frame as a PNG under a folder in external storage, shares
 * the PNG through FileProvider, picks a styled variant from a dialog, and asks for the storage
 * permission when it is missing. NATIVE graphics mode gives the saved bitmap real pixels to check.
 * open grants the permission, if asked to, before the tab opens, and pickColour drives a popup's
 * list.
 */
package com.drabeto.text.stylish.fonts;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;

import app.fancy.fragment.FancyTextFragment;

import com.text.design.stylish.fancytext.generator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextImageTest {

    static File folder() {
        return new File(Environment.getExternalStorageDirectory(), "Fancy Text");
    }

    static Main2Activity open(boolean permitted) throws Exception {
        Main2Activity activity = Launcher.start();
        if (permitted) {
            // The permission is granted before the tab opens, so the screen already has it when
            // save or share is clicked.
            shadowOf(activity.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        }
        Launcher.tapTab(activity, 5);
        return activity;
    }

    /** Opens a colour menu and picks the item at position (black, blue, green, grey, pink, purple, red, white, yellow). */
    static void pickColour(Main2Activity activity, int menu, int position) throws Exception {
        Launcher.find(activity, menu).performClick();
        Launcher.idle();
        // The colour menu is a PopupWindow, and the latest one is read from the shadow
        // application.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = findList(popup.getContentView());
        // getChildAt(position) needs the popup list to have laid out that item as a child.
        items.performItemClick(items.getChildAt(position), position, position);
        Launcher.idle();
    }

    static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // This follows the first child down until it reaches a ListView. A leaf view that is not a
        // ListView fails the cast to ViewGroup.
        return findList(((android.view.ViewGroup) view).getChildAt(0));
    }

    @Test
    public void theTextInAChosenSizeAndColoursOnItsFrameIsSavedAsAPng() throws Exception {
        Main2Activity activity = open(true);
        EditText text = Launcher.find(activity, R.id.text);
        text.setText("Hi there");
        Spinner size = Launcher.find(activity, R.id.textSize);
        Launcher.settle(() -> size.getAdapter() != null);
        // The spinner offers 30 sizes, and the last one is "78".
        assertEquals(30, size.getAdapter().getCount());
        assertEquals("78", size.getAdapter().getItem(29));
        size.setSelection(5);
        Launcher.idle();
        // Position 5 must set 30 sp. The expected size is that value converted to pixels with the
        // display metrics, compared to within 0.01.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30, activity.getResources().getDisplayMetrics()), text.getTextSize(), 0.01f);

        // Following the order listed above, index 6 in the text menu is red and index 1 in the
        // frame menu is blue.
        pickColour(activity, R.id.textChoose1, 6);
        assertEquals(activity.getResources().getColor(R.color.red), text.getCurrentTextColor());
        pickColour(activity, R.id.textChoose2, 1);
        FrameLayout frame = Launcher.find(activity, R.id.frame);
        int blue = activity.getResources().getColor(R.color.darkblue);
        assertEquals(blue, ((ColorDrawable) frame.getBackground()).getColor());

        Launcher.find(activity, R.id.saveImage).performClick();
        assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
        File[] saved = folder().listFiles();
        // One save writes exactly one file into the folder.
        assertEquals(1, saved.length);
        Bitmap png = BitmapFactory.decodeStream(new FileInputStream(saved[0]));
        assertEquals(frame.getWidth(), png.getWidth());
        // The PNG is as wide as the frame. Pixel (1, 1) lies in the frame's background, not in the
        // text, so it must be the frame colour.
        assertEquals(blue, png.getPixel(1, 1));
    }

    @Test
    public void shareSendsThePngThroughTheFileProvider() throws Exception {
        Main2Activity activity = open(true);
        // Sharing also writes the PNG first, so the folder holds the file that the content URI
        // names.
        Launcher.find(activity, R.id.shareImage).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI uses the provider's authority and a fancy_text path that maps onto the folder,
        // followed by the file name.
        assertEquals("content://com.drabeto.text.stylish.fonts.provider/fancy_text/" + folder().listFiles()[0].getName(), uri.toString());
    }

    @Test
    public void pickingAStyledVariantPutsItOnTheFrame() throws Exception {
        Main2Activity activity = open(true);
        FancyTextFragment screen = (FancyTextFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The variant list holds the text as typed plus one entry per style, and it is built off
        // the main thread, hence the settle.
        int variants = 1 + activity.getResources().getStringArray(R.array.texts).length;
        Launcher.settle(() -> screen.texts != null && screen.texts.size() == variants);
        Launcher.find(activity, R.id.spinnerStyle).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.listView);
        assertEquals("Fancy Text", list.getAdapter().getItem(0));
        // A null view is passed because only the position selects the variant. Row 1 is the first
        // styled variant.
        list.performItemClick(null, 1, 1);
        assertEquals("\u24D5\u24D0\u24DD\u24D2\u24E8 \u24E3\u24D4\u24E7\u24E3", ((EditText) Launcher.find(activity, R.id.text)).getText().toString());
        // The frame text becomes exactly the picked variant, and the dialog closes.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void saveWithoutThePermissionAsksForIt() throws Exception {
        Main2Activity activity = open(false);
        Launcher.find(activity, R.id.saveImage).performClick();
        // Without the permission, save requests it and writes nothing, so the folder is never
        // created.
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertFalse(folder().exists());
    }
}
