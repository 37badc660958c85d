/*
 * An immutable pair of text and colour that ListItemAdapter shows as one row.
 */
package com.drabeto.text.stylish.fonts.models;

/**
 * One text row and the colour it is drawn in.
 */
public class listModel {
    public final String text;
    public final int color;

    public listModel(String text, int color) {
        this.text = text;
        this.color = color;
    }
}
