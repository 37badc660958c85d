/*
 * Holds the activity and its dialog, so one click can both close the dialog and record the rating.
 */
package com.drabeto.text.stylish.core;

import android.app.Dialog;
import android.view.View;

import com.drabeto.text.stylish.fonts.Main2Activity;

/**
 * Closing the activity's star dialog marks the app rated, as picking a star does.
 */
public class DialogCloseListener implements View.OnClickListener {
    public final Main2Activity activity;
    public final Dialog dialog;

    public DialogCloseListener(Main2Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // cancel rather than dismiss, so any cancel listener on the dialog also runs.
        dialog.cancel();
        activity.markRated();
    }
}
