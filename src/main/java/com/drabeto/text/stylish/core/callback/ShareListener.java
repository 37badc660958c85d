/*
 * Implemented by the hosting context; ListItemAdapter calls it when a row is tapped.
 */
package com.drabeto.text.stylish.core.callback;

/**
 * Opens the share sheet for a text, shown in the given colour.
 */
public interface ShareListener {
    void showShareDialog(String text, int color);
}
