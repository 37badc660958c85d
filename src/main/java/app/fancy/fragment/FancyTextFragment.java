/*
 * Shows a preview text inside a colored frame and lets the user pick its text color, background
 * color, font size and a styled version of the text, then save or share the frame as a PNG.
 * onCreateView wires every control and starts two worker tasks: ColorLoadTask fills textSizes and
 * the spinner, and FancyTextLoadTask fills texts, again after each edit of the preview. Tasks and
 * listeners share state through the public fields, so the size spinner and style dialog only work
 * once those lists exist. Saving draws the frame into a bitmap, writes it to external storage and
 * then scans or shares the file.
 */
package app.fancy.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import app.stylish.text.AdManager;

import com.text.design.stylish.fancytext.generator.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class FancyTextFragment extends Fragment {

    public int[] colorIds;
    /**
     * Styled variants of the preview text, replaced by each FancyTextLoadTask run, with the plain
     * text at index 0; the style dialog lists them.
     */
    public ArrayList<String> texts;
    /**
     * Font sizes in the same order as the spinner's labels, so a spinner position indexes this
     * list directly.
     */
    public ArrayList<Float> textSizes;
    /**
     * Created on the first tap of the style selector and reused afterwards; optionList is the list
     * view inside it.
     */
    public Dialog textDialog;
    public ListView optionList;
    /**
     * Text drawn inside previewFrame; its color, size and content all end up in the saved image.
     */
    public TextView previewText;
    /**
     * Frame whose pixels, text included, are rendered into the saved or shared PNG.
     */
    public FrameLayout previewFrame;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.texttiimage_frag, container, false);

        // Setup AdManager
        FrameLayout adContainer = view.findViewById(R.id.adView);
        // The banner is loaded into the adView container; showAd is called separately after each
        // save.
        AdManager.getInstance(getActivity()).loadBanner(getActivity(), adContainer);


        // Listeners and tasks are set up only while the fragment is attached to an activity;
        // otherwise the bare layout is returned.
        if (getActivity() != null) {
            getActivity().getResources().getStringArray(R.array.texts);

            final TextView choose1 = view.findViewById(R.id.textChoose1);
            final TextView choose2 = view.findViewById(R.id.textChoose2);

            final Spinner spinner = view.findViewById(R.id.textSize);
            TextView selected = view.findViewById(R.id.spinnerStyle);
            previewText = view.findViewById(R.id.text);
            previewFrame = view.findViewById(R.id.frame);

            // Starting colors are white text on a dark yellow frame, the same as the white and
            // yellow entries of the two color menus.
            previewText.setTextColor(getResources().getColor(R.color.white));

            TextView share = view.findViewById(R.id.shareImage);
            View save = view.findViewById(R.id.saveImage);

            // Save writes the PNG and then shows an ad; share writes the same PNG and hands it to
            // another app without an ad.
            save.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    saveOrShareImage(false);

                    AdManager.getInstance(getActivity()).showAd();

                }
            });

            share.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    saveOrShareImage(true);
                }
            });
            previewFrame.setBackgroundColor(getResources().getColor(R.color.darkyellow));

            selected.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    // The dialog and its list are built once; each later tap only rebuilds the
                    // adapter from the current texts so newly loaded styles appear. If texts is
                    // still null, the list is left without an adapter for now.
                    if (textDialog == null) {
                        // Setup text list dialog
                        textDialog = new Dialog(getActivity());
                        LayoutInflater inflater = LayoutInflater.from(getActivity());
                        LinearLayout listLayout = (LinearLayout) inflater.inflate(R.layout.list, new LinearLayout(getActivity()));

                        textDialog.setContentView(listLayout);
                        optionList = listLayout.findViewById(R.id.listView);
                        if (texts != null) {
                            optionList.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, texts));
                            // The first opening attaches PopupItemClickListenerAlt; later openings
                            // attach PopupItemClickListener instead.
                            optionList.setOnItemClickListener(new PopupItemClickListenerAlt(FancyTextFragment.this));
                        }
                    } else {
                        if (texts != null) {
                            optionList.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, texts));
                            optionList.setOnItemClickListener(new PopupItemClickListener(FancyTextFragment.this));
                        }
                    }
                    textDialog.show();
                }
            });

            // Load text sizes and colors
            new Thread(new ColorLoadTask(FancyTextFragment.this, spinner))
                    .start();

            choose1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Setup popup menu
                    // A MenuBuilder with MenuPopupHelper is used instead of PopupMenu so that
                    // setForceShowIcon can make the menu item icons visible.
                    MenuBuilder menuBuilder = new MenuBuilder(getActivity());
                    MenuInflater menuInflater = new MenuInflater(getActivity());
                    // Both pickers inflate the same color menu; this one changes the text color,
                    // while choose2 changes the frame background.
                    menuInflater.inflate(R.menu.color, menuBuilder);
                    MenuPopupHelper optionsMenu = new MenuPopupHelper(getActivity(), menuBuilder, choose1, false, androidx.appcompat.R.attr.popupMenuStyle, 0);
                    optionsMenu.setForceShowIcon(true);
                    optionsMenu.show();
                    // The callback is set after show() but before any item can be tapped, so
                    // selections still reach it; returning false reports the event as not
                    // consumed.
                    menuBuilder.setCallback(new MenuBuilder.Callback() {
                        public boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
                            // Menu ids map to color resources, with blue, green, grey and yellow
                            // using the dark variants; an id not listed leaves the color
                            // unchanged.
                            switch (menuItem.getItemId()) {
                                case R.id.black:
                                    previewText.setTextColor(getResources().getColor(R.color.black));
                                    break;
                                case R.id.blue:
                                    previewText.setTextColor(getResources().getColor(R.color.darkblue));
                                    break;
                                case R.id.green:
                                    previewText.setTextColor(getResources().getColor(R.color.darkgreen));
                                    break;
                                case R.id.grey:
                                    previewText.setTextColor(getResources().getColor(R.color.darkgrey));
                                    break;
                                case R.id.pink:
                                    previewText.setTextColor(getResources().getColor(R.color.pink));
                                    break;
                                case R.id.purple:
                                    previewText.setTextColor(getResources().getColor(R.color.purple));
                                    break;
                                case R.id.red:
                                    previewText.setTextColor(getResources().getColor(R.color.red));
                                    break;
                                case R.id.white:
                                    previewText.setTextColor(getResources().getColor(R.color.white));
                                    break;
                                case R.id.yellow:
                                    previewText.setTextColor(getResources().getColor(R.color.darkyellow));
                                    break;
                            }
                            return false;
                        }

                        @Override
                        public void onMenuModeChange(MenuBuilder menu) {
                        }
                    });
                }
            });
            choose2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    // Setup popup menu
                    MenuBuilder menuBuilder = new MenuBuilder(getActivity());
                    MenuInflater menuInflater = new MenuInflater(getActivity());
                    menuInflater.inflate(R.menu.color, menuBuilder);
                    MenuPopupHelper optionsMenu = new MenuPopupHelper(getActivity(), menuBuilder, choose2, false, androidx.appcompat.R.attr.popupMenuStyle, 0);
                    optionsMenu.setForceShowIcon(true);
                    optionsMenu.show();
                    menuBuilder.setCallback(new MenuBuilder.Callback() {
                        public boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
                            // Same mapping as the text menu, applied to the frame background,
                            // which becomes the image background when saving.
                            switch (menuItem.getItemId()) {
                                case R.id.black:

                                    previewFrame.setBackgroundColor(getResources().getColor(R.color.black));

                                    break;
                                case R.id.blue:

                                    previewFrame.setBackgroundColor(getResources().getColor(R.color.darkblue));

                                    break;
                                case R.id.green:

                                    previewFrame.setBackgroundColor(getResources().getColor(R.color.darkgreen));

                                    break;
                                case R.id.grey:

                                    previewFrame.setBackgroundColor(getResources().getColor(R.color.darkgrey));

                                    break;

                                case R.id.pink:

                                    previewFrame.setBackgroundColor(getResources().getColor(R.color.pink));

                                    break;
                                case R.id.purple:

                                    previewFrame.setBackgroundColor(getResources().getColor(R.color.purple));
                                    break;

                                case R.id.red:
                                    previewFrame.setBackgroundColor(getResources().getColor(R.color.red));
                                    break;
                                case R.id.white:
                                    previewFrame.setBackgroundColor(getResources().getColor(R.color.white));
                                    break;
                                case R.id.yellow:

                                    previewFrame.setBackgroundColor(getResources().getColor(R.color.darkyellow));
                                    break;
                            }
                            return false;
                        }

                        @Override
                        public void onMenuModeChange(MenuBuilder menu) {
                        }
                    });
                }
            });

            previewText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                // Each edit starts its own loader thread that replaces texts with variants of the
                // new text.
                @Override
                public void afterTextChanged(Editable s) {
                    // Reload styled texts for the changed text
                    new Thread(new FancyTextLoadTask(FancyTextFragment.this, s.toString()))
                            .start();
                }
            });

            // Load styled texts
            String text = previewText.getText().toString();
            // Initial load for the text the layout starts with, so the dialog has entries before
            // any edit.
            new Thread(new FancyTextLoadTask(FancyTextFragment.this, text))
                    .start();

            // Position i picks textSizes.get(i), so position 3 sets 26sp; this lines up with the
            // labels because both lists are filled in the same loop before the adapter is posted.
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    previewText.setTextSize(FancyTextFragment.this.textSizes.get(i));
                }

                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

        }
        return view;
    }


    /**
     * Renders previewFrame into a bitmap and writes it as a time-named PNG in a Fancy Text folder
     * under external storage; with share false it scans the file and shows a toast, with share
     * true it sends it through ACTION_SEND. Without write permission it only requests the
     * permission and saves nothing.
     */
    public void saveOrShareImage(boolean share) {
        // Below API 23 the permission is granted at install time, so it is only checked at runtime
        // on 23 and up.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ? (this.getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED):true){
            // The bitmap matches the frame's laid-out size, so the frame must have nonzero width
            // and height, since createBitmap rejects zero.
            Bitmap bitmap = Bitmap.createBitmap(this.previewFrame.getWidth(), this.previewFrame.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Drawable bg = this.previewFrame.getBackground();
            // With no background drawable the canvas is filled white so the PNG has an opaque
            // backdrop; previewFrame.draw then paints the frame and its children, including the
            // text, on top.
            if (bg != null) {
                bg.draw(canvas);
            } else {
                canvas.drawColor(this.getResources().getColor(R.color.white));
            }
            this.previewFrame.draw(canvas);
            File folder, f1;
            folder = new File(Environment.getExternalStorageDirectory(), "Fancy Text");

            // The result of mkdirs is not checked; if the folder cannot be created, opening the
            // stream below throws and the error toast is shown.
            if (!folder.exists()) {
                folder.mkdirs();
            }

            // Millisecond time names keep repeated saves from overwriting each other, unless two
            // happen within the same millisecond.
            String imageName = System.currentTimeMillis() + ".png";
            f1 = new File(folder.getPath() + "/" + imageName);
            try {
                // Compress the Bitmap for saving as PNG file
                FileOutputStream fo = new FileOutputStream(f1);
                // PNG is lossless, so compress ignores the quality value 80.
                bitmap.compress(Bitmap.CompressFormat.PNG, 80, fo);
                fo.close();
                // Saving scans the file so the gallery lists it; sharing skips the scan and only
                // checks the file exists.
                if (!share) {
                    // Put image to gallery
                    MediaScannerConnection.scanFile(this.requireContext(), new String[]{f1.toString()}, null, null);
                    Toast.makeText(this.getActivity(), "Image Saved", Toast.LENGTH_SHORT).show();
                } else if (f1.exists()) {
                    // The authority must match a FileProvider registered for the app, otherwise
                    // getUriForFile throws; the content URI lets the receiving app read the file.
                    Uri contentUri = FileProvider.getUriForFile(getActivity(), "com.drabeto.text.stylish.fonts.provider", f1);
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                    shareIntent.setType("image/png");
                    this.startActivity(shareIntent);
                }

            } catch (IOException e) {
                // Write failures are logged and reported to the user with a short toast.
                e.printStackTrace();
                Toast.makeText(this.getActivity(), "Error", Toast.LENGTH_SHORT).show();
            }
            // Else, ask for permission
        } else {
            // Request code 8888 is returned to the fragment's permission result callback; this
            // call itself saves nothing, so the user has to tap again after granting.
            String permission[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            requestPermissions(permission, 8888);
        }
    }

}
