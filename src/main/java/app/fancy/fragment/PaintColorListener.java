/*
 * Applies a color picked in the paint swatch picker. It stores the color on the fragment so the
 * picker reopens on it, and sets it on the drawing view.
 */
package app.fancy.fragment;

import com.android.colorpicker.ColorPickerSwatch;

public class PaintColorListener implements ColorPickerSwatch.OnColorSelectedListener {

    public final DrawingFragment drawingFragment;

    public PaintColorListener(DrawingFragment drawingFragment) {
        this.drawingFragment = drawingFragment;
    }

    @Override
    public void onColorSelected(int color) {
        drawingFragment.paintColor = color;
        drawingFragment.drawingView.setPaintColor(color);
    }

}
