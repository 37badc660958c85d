/*
 * Immutable cell data read by MoreItemsAdapter: icon is a drawable resource id passed to
 * setImageResource, and colour is the tint applied to it.
 */
package com.drabeto.text.stylish.fonts.models;

/**
 * One cell of the More screen: an icon, its name and the colour the icon is tinted in.
 */
public class more_model {
    public final int icon;
    public final String name;
    public final int color;

    public more_model(int icon, String name, int color) {
        this.icon = icon;
        this.name = name;
        this.color = color;
    }
}
