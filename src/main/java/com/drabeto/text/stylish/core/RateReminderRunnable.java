/*
 * Reads the flag when it runs, not when it is built, so a rating recorded between posting and
 * running suppresses the dialog.
 */
package com.drabeto.text.stylish.core;

import android.content.Context;

import com.drabeto.text.stylish.fonts.Main2Activity;

/**
 * The rate reminder: shows the star dialog unless the app has been rated in the meantime.
 */
public class RateReminderRunnable implements Runnable {
    public final Main2Activity activity;

    public RateReminderRunnable(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // An unset flag reads as false, so a fresh install counts as unrated.
        if (!activity.getSharedPreferences("rated", Context.MODE_PRIVATE).getBoolean("rated", false)) {
            activity.showRatingDialog();
        }
    }
}
