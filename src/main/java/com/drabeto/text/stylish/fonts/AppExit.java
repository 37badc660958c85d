/*
 * Ends the app by killing its own process.
 */
package com.drabeto.text.stylish.fonts;

import android.os.Process;

public class AppExit {
    /**
     * Ends the app's process.
     */
    public static void exit() {
        Process.killProcess(Process.myPid());
    }
}
