/*
 * Builds a store details link from the running app's package name; startActivity throws when
 * nothing can view it.
 */
package com.drabeto.text.stylish.core.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the store page of the app, where the update is.
 */
public class UpdateHelper {

    public void openStore(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
    }
}
