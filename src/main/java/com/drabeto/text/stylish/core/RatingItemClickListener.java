/*
 * Closes the star dialog before acting on the picked position, so the store page or the toast
 * appears over the activity.
 */
package com.drabeto.text.stylish.core;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.drabeto.text.stylish.core.adapter.UpdateHelper;
import com.drabeto.text.stylish.fonts.Main2Activity;

/**
 * A star picked in the activity's star dialog: three to five stars (positions 2 to 4) open the
 * store page, one or two thank; either way the app is marked rated.
 */
public class RatingItemClickListener implements AdapterView.OnItemClickListener {
    public final Main2Activity activity;
    public final Dialog dialog;

    public RatingItemClickListener(Main2Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        dialog.cancel();
        // Position 0 is one star: positions 0 and 1 take the toast branch, and 2 to 4 take the
        // store branch.
        if (i > 1) {
            new UpdateHelper().openStore(activity);
        } else {
            Toast.makeText(activity, "Thanks for rating", Toast.LENGTH_LONG).show();
        }
        // Runs after either branch, so every pick counts as rated.
        activity.markRated();
    }
}
