/*
 * Hosts a freehand drawing screen: a DrawingView plus buttons for background fill, paint color,
 * stroke width, undo, redo, clear, save and share. Color and stroke choices open dialogs whose
 * listener classes write the chosen value into this fragment's fields and onto the view, so
 * backgroundColor, paintColor and strokeWidth match what the view was last given and serve as each
 * dialog's current selection. Undo and redo move entries between the view's parallel path and
 * paint lists. Save and share both pass through checkPermissionAndSave before saveImage writes a
 * PNG.
 */
package app.fancy.fragment;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.stylish.text.AdManager;
import app.stylish.text.ui.dialog.StrokeSelectorDialog;

import com.android.colorpicker.ColorPickerDialog;
import com.drabeto.text.stylish.fonts.ui.component.DrawingView;
import com.text.design.stylish.fancytext.generator.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class DrawingFragment extends Fragment {

    public DrawingView drawingView;
    public ImageView fillButton, colorButton, strokeButton, undoButton, redoButton, shareButton, clearButton, saveButton;

    /**
     * Current background color. It is the preselected swatch when the fill picker opens, and
     * BackgroundColorListener replaces it.
     */
    public int backgroundColor;
    /**
     * Current paint color, preselected in the paint picker and replaced by PaintColorListener.
     */
    public int paintColor;

    /**
     * Current stroke width. The stroke dialog receives it as its starting value, and
     * StrokeListener replaces it.
     */
    public int strokeWidth;

    /**
     * Opens the swatch picker over the palette array with the current background as the selected
     * color and 5 columns, and routes a pick to BackgroundColorListener. It is shown through the
     * activity's framework fragment manager, unlike the stroke dialog, which uses the support one.
     */
    public static void showBackgroundColorPicker(DrawingFragment fragment) {
        ColorPickerDialog colorPickerDialog = ColorPickerDialog.newInstance(R.string.color_picker_default_title,
                fragment.getResources().getIntArray(R.array.palette),
                fragment.backgroundColor,
                5,
                2);
        colorPickerDialog.setOnColorSelectedListener(new BackgroundColorListener(fragment));
        colorPickerDialog.show(fragment.getActivity().getFragmentManager(), "ColorPickerDialog");
    }

    /**
     * Same picker as for the background, but it preselects paintColor and routes the pick to
     * PaintColorListener, which shows no ad.
     */
    public static void showPaintColorPicker(DrawingFragment fragment) {
        ColorPickerDialog colorPickerDialog = ColorPickerDialog.newInstance(R.string.color_picker_default_title,
                fragment.getResources().getIntArray(R.array.palette),
                fragment.paintColor,
                5,
                2);
        colorPickerDialog.setOnColorSelectedListener(new PaintColorListener(fragment));
        colorPickerDialog.show(fragment.getActivity().getFragmentManager(), "ColorPickerDialog");
    }

    /**
     * The code that onRequestPermissionsResult checks when the permission result comes back.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 112;

    // save == true keeps the image on storage, false shares it
    public static void checkPermissionAndSave(DrawingFragment fragment, boolean save) {
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // must run while the fragment is in an activity.
        FragmentActivity activity = fragment.requireActivity();
        boolean hasStoragePermission = ContextCompat.checkSelfPermission(activity, WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

        // Without permission nothing is written here; only the later result in onRequestPermissionsResult can lead to a
        // save.
        if (!hasStoragePermission) {
            fragment.requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
        }

        if (hasStoragePermission) {
            // The flag is inverted for saveImage, where true means share: save true stores
            // the image and false shares it.
            if (save)
                fragment.saveImage(false);
            else
                fragment.saveImage(true);
        }
    }

    // Writes the drawing as PNG; when value is true it is shared, otherwise it is added to the media store
    public final void saveImage(boolean value) {
        // Images go into a folder under the external storage root, which is created on first use.
        File myDir = new File(Environment.getExternalStorageDirectory(), "Fancy Text");
        if (!myDir.exists()) {
            myDir.mkdirs();
        }
        // The name is the current time in milliseconds, so each save makes a new file rather than
        // replacing the previous one.
        String fname = System.currentTimeMillis() + ".png";
        File file = new File(myDir.getPath() + "/" + fname);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // PNG is lossless, so Android ignores the quality value 80 here.
            drawingView.getBitmap().compress(Bitmap.CompressFormat.PNG, 80, fileOutputStream);
            // The stream is closed before the file is scanned or shared, so the receiver sees the
            // complete data.
            fileOutputStream.close();
            if (!value) {
                // Scanning registers the new file with the media store, so gallery apps can list
                // it.
                MediaScannerConnection.scanFile(requireActivity(), new String[]{file.toString()}, null, null);
                Toast.makeText(getActivity(), "Image Saved", Toast.LENGTH_SHORT).show();
                AdManager.getInstance(getActivity()).showAd();
            } else if (file.exists()) {
                // A FileProvider content URI is needed because plain file URIs cannot be handed to
                // other apps on current Android. The authority must match a provider declared in
                // the app manifest.
                Uri imageUri = FileProvider.getUriForFile(getActivity(), "com.drabeto.text.stylish.fonts.provider",
                        file);
                // Offers the image to any app that accepts image/png through ACTION_SEND, started
                // directly without a chooser.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_STREAM, imageUri);
                share.setType("image/png");
                startActivity(share);
            }
        } catch (IOException e) {
            // Opening the output file can fail, for example when the folder could not be created.
            // The user then sees an Error toast, and nothing is scanned or shared.
            e.printStackTrace();
            Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_drawing, container, false);
        drawingView = view.findViewById(R.id.main_drawing_view);
        fillButton = view.findViewById(R.id.main_fill_iv);
        colorButton = view.findViewById(R.id.main_color_iv);
        strokeButton = view.findViewById(R.id.main_stroke_iv);
        undoButton = view.findViewById(R.id.main_undo_iv);
        redoButton = view.findViewById(R.id.main_redo_iv);
        shareButton = view.findViewById(R.id.shareBtn);
        clearButton = view.findViewById(R.id.clearBtn);
        saveButton = view.findViewById(R.id.saveBtn);

        fillButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBackgroundColorPicker(DrawingFragment.this);
            }
        });

        colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPaintColorPicker(DrawingFragment.this);
            }
        });

        strokeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives the current width and an upper bound of 50 as arguments. The
                // picked width comes back through StrokeListener.
                DrawingFragment fragment = DrawingFragment.this;
                StrokeSelectorDialog dialog = new StrokeSelectorDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("CurrentStroke", fragment.strokeWidth);
                bundle.putInt("MaxStroke", 50);
                dialog.setArguments(bundle);
                dialog.strokeListener = new StrokeListener(fragment);
                dialog.show(fragment.getActivity().getSupportFragmentManager(), "StrokeSelectorDialog");
            }
        });

        undoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // move the last drawn path and its paint onto the redo stacks
                if (drawingView.paths.size() > 0) {
                    drawingView.undonePaths.add(drawingView.paths.remove(drawingView.paths.size() - 1));
                    drawingView.undonePaints.add(drawingView.paints.remove(drawingView.paints.size() - 1));
                    drawingView.invalidate();
                }
            }
        });

        redoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bring the last undone path and its paint back
                if (drawingView.undonePaths.size() > 0) {
                    // Same lockstep as undo: the redo lists are also parallel, so popping both
                    // restores exactly the pair that undo removed.
                    drawingView.paths.add(drawingView.undonePaths.remove(drawingView.undonePaths.size() - 1));
                    drawingView.paints.add(drawingView.undonePaints.remove(drawingView.undonePaints.size() - 1));
                    drawingView.invalidate();
                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DrawingFragment.checkPermissionAndSave(DrawingFragment.this, false);
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DrawingFragment.checkPermissionAndSave(DrawingFragment.this, true);
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing asks for confirmation first; Cancel only dismisses the dialog.
                new AlertDialog.Builder(requireActivity())
                        .setTitle("Clear drawing")
                        .setMessage("Are you sure you want to clear the drawing?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // All four lists are emptied, so neither undo nor redo can bring
                                // back a stroke after a clear.
                                drawingView.paths.clear();
                                drawingView.paints.clear();
                                drawingView.undonePaths.clear();
                                drawingView.undonePaints.clear();
                                // Drawing with CLEAR mode sets every pixel of the view's canvas to
                                // transparent, which removes strokes already painted into it. The
                                // backgroundColor field is left unchanged.
                                drawingView.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                                drawingView.invalidate();
                            }})
                        .setNegativeButton("Cancel", null).show();
            }
        });

        // Defaults are a white background, black paint and width 10. They are stored in the fields
        // first and then pushed to the view, so both start in step.
        backgroundColor = ContextCompat.getColor(requireActivity(), android.R.color.white);
        paintColor = ContextCompat.getColor(requireActivity(), android.R.color.black);
        strokeWidth = 10;

        drawingView.setBackgroundColor(backgroundColor);
        drawingView.setPaintColor(paintColor);
        drawingView.setPaintStrokeWidth(strokeWidth);

        FrameLayout containerLayout = view.findViewById(R.id.adView);
        // Loads a banner ad into the adView frame of this layout.
        AdManager.getInstance(getActivity()).loadBanner(getActivity(), containerLayout);

        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the storage request made by checkPermissionAndSave is handled here; other request
        // codes are ignored.
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            // grantResults is empty when the request was interrupted, which falls to the denial
            // branch. On a grant the drawing is stored with saveImage(false), because the
            // save-or-share choice is not carried through the request.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveImage(false);
            }  else {
                Toast.makeText(requireActivity(), "The app was not allowed to write to your storage. Hence, it cannot function properly. Please consider granting it this permission",
                        Toast.LENGTH_LONG).show();
            }
        }
    }

}
