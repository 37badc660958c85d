/*
 * Drives the drawing screen from end to end. Each test opens the screen through the tab bar, draws
 * with synthetic touch events and works the screen's buttons and dialogs. It then checks both the
 * view's stroke lists and the pixels of the saved PNG. Native graphics mode is needed so the pixel
 * checks see real rendering.
 */
package com.drabeto.text.stylish.fonts;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SeekBar;

import app.fancy.fragment.DrawingFragment;

import com.drabeto.text.stylish.fonts.ui.component.DrawingView;
import com.text.design.stylish.fancytext.generator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingTest {

    static DrawingFragment open(Main2Activity activity) throws Exception {
        // Tab position 7 is the drawing screen; the fragment is then looked up in the container
        // that the tabs fill.
        Launcher.tapTab(activity, 7);
        return (DrawingFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** A horizontal stroke across the middle of the canvas, from 20 % to 80 % of its width. */
    static void stroke(DrawingView view) {
        float y = view.getHeight() / 2f;
        long t = 0;
        // With a 480-pixel-wide view, the stroke passes x 96, 240 and 384 at half height. The down
        // event starts the stroke and the other two extend it.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.getWidth() * 0.2f, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, view.getWidth() * 0.5f, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, view.getWidth() * 0.8f, y, 0));
    }

    /**
     * Searches depth first, parent before children, so it returns the outermost match, or null
     * when there is none.
     */
    static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Bitmap savedPng() throws Exception {
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Fancy Text").listFiles();
        // Fails unless the folder holds exactly one file, so each test may save only once.
        assertEquals(1, saved.length);
        return BitmapFactory.decodeStream(new FileInputStream(saved[0]));
    }

    /** Picks the colour at position in the colour picker that the button opens. */
    static int pickColour(Main2Activity activity, View button, int position) throws Exception {
        button.performClick();
        // Runs the framework fragment manager's pending transactions, so the picker dialog exists
        // before it is searched.
        activity.getFragmentManager().executePendingTransactions();
        GridView grid = first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), GridView.class);
        grid.performItemClick(null, position, position);
        activity.getFragmentManager().executePendingTransactions();
        // The expected colour is read from the same palette array, so position 3 returns palette
        // entry 3.
        return activity.getResources().getIntArray(R.array.palette)[position];
    }

    @Test
    public void aStrokeDrawnByTouchIsSavedAsAPng() throws Exception {
        Main2Activity activity = Launcher.start();
        shadowOf(activity.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        DrawingFragment screen = open(activity);
        stroke(screen.drawingView);
        assertEquals(1, screen.drawingView.paths.size());
        screen.saveButton.performClick();
        assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
        Bitmap png = savedPng();
        int y = png.getHeight() / 2;
        // The middle pixel lies on the stroke, which is black when no colour was picked. The pixel
        // at a tenth of the width lies left of where the stroke starts, at a fifth, so it shows
        // the white background.
        assertEquals(Color.BLACK, png.getPixel(png.getWidth() / 2, y));
        assertEquals(Color.WHITE, png.getPixel(png.getWidth() / 10, y));
    }

    @Test
    public void saveAsksForThePermissionAndSavesOnceItIsGrantedAndShareUsesTheProvider() throws Exception {
        Main2Activity activity = Launcher.start();
        DrawingFragment screen = open(activity);
        // No permission has been granted yet, so the click only requests it and nothing is
        // written.
        screen.saveButton.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Fancy Text").exists());

        shadowOf(activity.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // The permission is granted and the result delivered by hand; the save must then run from
        // this callback.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
        savedPng();

        screen.shareButton.performClick();
        // Sharing must start an image/png send whose stream is a content URI of the app's file
        // provider.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals("image/png", share.getType());
        assertTrue(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).toString().startsWith("content://com.drabeto.text.stylish.fonts.provider/"));
    }

    @Test
    public void undoAndRedoMoveTheLastStroke() throws Exception {
        DrawingFragment screen = open(Launcher.start());
        stroke(screen.drawingView);
        stroke(screen.drawingView);
        // After two strokes, undo moves the second to undonePaths and redo moves it back. A second
        // redo, with an empty history, changes nothing.
        screen.undoButton.performClick();
        assertEquals(1, screen.drawingView.paths.size());
        assertEquals(1, screen.drawingView.undonePaths.size());
        screen.redoButton.performClick();
        assertEquals(2, screen.drawingView.paths.size());
        assertEquals(0, screen.drawingView.undonePaths.size());
        screen.redoButton.performClick();
        assertEquals(2, screen.drawingView.paths.size());
    }

    @Test
    public void clearEmptiesTheCanvasOnlyAfterConfirming() throws Exception {
        DrawingFragment screen = open(Launcher.start());
        stroke(screen.drawingView);
        // Undo leaves no paths and one undone. The next stroke's down event clears the undone
        // lists, so clearing starts from one path and none undone.
        screen.undoButton.performClick();
        stroke(screen.drawingView);
        screen.clearButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Launcher.idle();
        assertEquals(1, screen.drawingView.paths.size());
        screen.clearButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Launcher.idle();
        assertEquals(0, screen.drawingView.paths.size());
        assertEquals(0, screen.drawingView.undonePaths.size());
    }

    @Test
    public void thePickersSetTheBackgroundThePaintAndTheStrokeWidth() throws Exception {
        Main2Activity activity = Launcher.start();
        shadowOf(activity.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        DrawingFragment screen = open(activity);
        // The background is picked at palette position 3 and the paint at 7, then checked against
        // the colours the fragment stores.
        int background = pickColour(activity, screen.fillButton, 3);
        assertEquals(background, screen.backgroundColor);
        int paint = pickColour(activity, screen.colorButton, 7);
        assertEquals(paint, screen.paintColor);

        screen.strokeButton.performClick();
        Launcher.idle();
        AlertDialog strokes = (AlertDialog) ShadowDialog.getLatestDialog();
        SeekBar seekBar = first(strokes.getWindow().getDecorView(), SeekBar.class);
        // The dialog opens with a 0 to 50 range at the current width of 10; setting 30 and
        // confirming must reach the fragment.
        assertEquals(50, seekBar.getMax());
        assertEquals(10, seekBar.getProgress());
        seekBar.setProgress(30);
        strokes.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Launcher.idle();
        assertEquals(30, screen.strokeWidth);

        stroke(screen.drawingView);
        assertEquals(30f, screen.drawingView.paints.get(0).getStrokeWidth(), 0f);
        screen.saveButton.performClick();
        Bitmap png = savedPng();
        int y = png.getHeight() / 2;
        assertEquals(paint, png.getPixel(png.getWidth() / 2, y));
        // At width 30 the stroke reaches 15 pixels either side of its centre line, so 12 pixels
        // below the middle is still paint.
        assertEquals(paint, png.getPixel(png.getWidth() / 2, y + 12));
        // A tenth of the width lies outside the stroke, so it shows the picked background.
        assertEquals(background, png.getPixel(png.getWidth() / 10, y));
    }
}
