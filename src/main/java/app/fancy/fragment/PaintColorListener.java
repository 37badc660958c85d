package app.fancy.fragment;

/**
 * Passed to the color picker as its listener, so a picked color reaches the drawing fragment.
 */
public class PaintColorListener implements g.a.a.a.b_2.a_2 {

    public final DrawingFragment drawingFragment;

    public PaintColorListener(DrawingFragment drawingFragment) {
        this.drawingFragment = drawingFragment;
    }

    @Override
    public void a(int color) {
        drawingFragment.paintColor = color;
        drawingFragment.drawingView.setPaintColor(color);
    }

}
