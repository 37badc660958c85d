// Stand-in for the colour picker dialog library com.android.colorpicker, which is not served: the
// picker's listener type.
package com.android.colorpicker;

/**
 * The library's ColorPickerSwatch is a FrameLayout swatch view; here it only holds the listener
 * type.
 */
public class ColorPickerSwatch {

    /**
     * Told the colour that was tapped in the picker.
     */
    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }
}
