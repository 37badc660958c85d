package app.fancy.fragment;

import app.stylish.text.AdManager;

/**
 * Listener for the background picker. It applies the pick and then shows an ad.
 */
public class BackgroundColorListener implements g.a.a.a.b_2.a_2 {

    public final DrawingFragment fragment;

    public BackgroundColorListener(DrawingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(int color) {
        // The stored color also sets where the next background picker starts.
        fragment.backgroundColor = color;
        fragment.drawingView.setBackgroundColor(color);
        AdManager.getInstance(fragment.getActivity()).showAd();
    }

}
