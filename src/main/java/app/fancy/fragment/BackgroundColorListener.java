/*
 * Takes a color picked in the background swatch picker, stores it on the fragment so the next
 * picker opens on it, applies it to the drawing view, then shows an ad.
 */
package app.fancy.fragment;

import app.stylish.text.AdManager;

import com.android.colorpicker.ColorPickerSwatch;

public class BackgroundColorListener implements ColorPickerSwatch.OnColorSelectedListener {

    public final DrawingFragment fragment;

    public BackgroundColorListener(DrawingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onColorSelected(int color) {
        fragment.backgroundColor = color;
        fragment.drawingView.setBackgroundColor(color);
        AdManager.getInstance(fragment.getActivity()).showAd();
    }

}
