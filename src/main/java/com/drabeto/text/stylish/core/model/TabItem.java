/*
 * One tab's fixed title and colour, with a selected flag that TabAdapter flips on taps.
 */
package com.drabeto.text.stylish.core.model;

public class TabItem {
    public final String title;
    public final int color;
    public boolean selected;

    public TabItem(String title, int color, boolean selected) {
        this.title = title;
        this.color = color;
        this.selected = selected;
    }
}
