package app.fancy.fragment;

import android.widget.ArrayAdapter;

import com.text.design.stylish.fancytext.generator.R;

public class SetGridAdapterRunnable implements Runnable {

    public final LoadStylesRunnable loader;

    public SetGridAdapterRunnable(LoadStylesRunnable loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        // Does nothing if getActivity() returns null or the style names are unset. Otherwise it fills the
        // grid and shows the first results for the current text.
        if (loader.fragment.getActivity() != null && loader.gridView != null
                && loader.fragment.styleNames != null && loader.queryInput != null) {
            loader.gridView.setAdapter(new ArrayAdapter(loader.fragment.getActivity(), R.layout.griditem, loader.fragment.styleNames));
            loader.fragment.refreshResults(0, loader.queryInput.getText().toString());
        }
    }

}
