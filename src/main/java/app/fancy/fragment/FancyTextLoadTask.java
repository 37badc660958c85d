/*
 * Rebuilds, on a worker thread, the fragment's texts list of styled versions of a string, which
 * the style dialog shows.
 */
package app.fancy.fragment;

import app.stylish.text.TextStyleMapper;

public class FancyTextLoadTask implements Runnable {
    public final FancyTextFragment fancyTextFragment;
    public final String text;

    public FancyTextLoadTask(FancyTextFragment fancyTextFragment, String value) {
        this.fancyTextFragment = fancyTextFragment;
        this.text = value;
    }

    @Override
    public void run() {
        if (fancyTextFragment.texts != null) fancyTextFragment.texts.clear();
        fancyTextFragment.texts = new TextStyleMapper(fancyTextFragment.getActivity()).convert(this.text);
        // Index 0 holds the preview's current unstyled text, so the dialog's first row is the
        // plain text.
        fancyTextFragment.texts.add(0, fancyTextFragment.previewText.getText().toString());
    }
}
