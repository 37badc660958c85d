/*
 * update is the only code that writes screenChanges. The singleton keeps the first caller's
 * context and passes it to AdManager.
 */
package com.drabeto.text.stylish.core;

import android.content.Context;

import app.stylish.text.AdManager;

import com.drabeto.text.stylish.fonts.Main2Activity;

/**
 * Counts the screen changes of the app, one instance for the app; every Main2Activity.tabLimit-th
 * change asks for an interstitial.
 */
public class AppState {
    private static AppState instance;

    public final Context context;
    public int screenChanges;

    private AppState(Context context) {
        this.context = context;
    }

    public static synchronized AppState getInstance(Context context) {
        if (instance == null) {
            instance = new AppState(context);
        }
        return instance;
    }

    public void update() {
        screenChanges++;
        // With a limit of 3, changes 3, 6 and 9 trigger an ad. tabLimit must be non-zero, because
        // a remainder by zero throws ArithmeticException.
        if (screenChanges % Main2Activity.tabLimit == 0) {
            AdManager.getInstance(context).showInterstitial();
        }
    }
}
