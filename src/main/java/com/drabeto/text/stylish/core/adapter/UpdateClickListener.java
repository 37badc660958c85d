/*
 * Keeps the helper, dialog and activity it is given, so the click needs no lookups.
 */
package com.drabeto.text.stylish.core.adapter;

import android.app.Dialog;
import android.view.View;

import com.drabeto.text.stylish.fonts.Main2Activity;

/**
 * The update dialog's button: closes the dialog and opens the store page.
 */
public class UpdateClickListener implements View.OnClickListener {
    public final UpdateHelper helper;
    public final Dialog dialog;
    public final Main2Activity activity;

    public UpdateClickListener(UpdateHelper helper, Dialog dialog, Main2Activity activity) {
        this.helper = helper;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before the store opens, so it is gone when the user returns.
        dialog.dismiss();
        helper.openStore(activity);
    }
}
