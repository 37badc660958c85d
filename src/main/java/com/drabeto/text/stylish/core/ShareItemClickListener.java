/*
 * Maps a picked grid position to one action on the text given at construction: 0 copies, 1 opens
 * the system chooser, and higher positions send straight to one app. The two arrays are parallel
 * and indexed by position minus 2.
 */
package com.drabeto.text.stylish.core;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.drabeto.text.stylish.fonts.Main2Activity;

/**
 * The share sheet's targets, in the order of Main2Activity.ShareIconAdapter's icons: copy, share,
 * then Instagram, Facebook, WhatsApp and Twitter.
 */
public class ShareItemClickListener implements AdapterView.OnItemClickListener {
    public static final String[] APP_PACKAGES = {"com.instagram.android", "com.facebook.katana", "com.whatsapp", "com.twitter.android"};
    public static final String[] APP_NAMES = {"Instagram", "Facebook", "WhatsApp", "Twitter"};

    public final Main2Activity activity;
    public final String text;

    public ShareItemClickListener(Main2Activity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Copying needs no intent, so it returns before one is built.
        if (position == 0) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
            Toast.makeText(activity, "Copied", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType("text/plain");
        if (position == 1) {
            activity.startActivity(Intent.createChooser(intent, "Share via"));
            return;
        }
        // Position 4, for example, uses index 2, the WhatsApp package. Positions above 5 fall
        // outside the arrays, so the grid can have at most six targets.
        intent.setPackage(APP_PACKAGES[position - 2]);
        // A null result means no installed activity in that package accepts the send. The toast
        // replaces startActivity, which would throw ActivityNotFoundException.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            Toast.makeText(activity, APP_NAMES[position - 2] + " is not installed", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.startActivity(intent);
    }
}
