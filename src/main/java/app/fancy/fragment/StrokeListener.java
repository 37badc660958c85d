/*
 * Applies a width chosen in the stroke dialog. It stores the width on the fragment for the next
 * dialog and sets it on the drawing view.
 */
package app.fancy.fragment;

import app.stylish.text.ui.dialog.StrokeSelectorDialog;

public class StrokeListener implements StrokeSelectorDialog.StrokeSelectedListener {

    public final DrawingFragment fragment;

    public StrokeListener(DrawingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStrokeSelected(int width) {
        fragment.strokeWidth = width;
        fragment.drawingView.setPaintStrokeWidth(width);
    }

}
