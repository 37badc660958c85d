/*
 * Runs on the thread started by ProNameFragment. It reads the style names into the fragment's
 * styleNames, then posts SetGridAdapterRunnable to the main looper with a 500 ms delay; that
 * runnable fills the grid and runs the first refresh.
 */
package app.fancy.fragment;

import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;

import app.stylish.text.TextStyleMapper;

import java.util.ArrayList;

public class LoadStylesRunnable implements Runnable {

    public final ProNameFragment fragment;
    public final GridView gridView;
    public final EditText queryInput;

    public LoadStylesRunnable(ProNameFragment fragment, GridView gridView, EditText queryInput) {
        this.fragment = fragment;
        this.gridView = gridView;
        this.queryInput = queryInput;
    }

    @Override
    public void run() {
        TextStyleMapper styleMapper = new TextStyleMapper(fragment.getActivity());
        ArrayList<String> styles = styleMapper.convert("text style");
        // styleProvider must already be set; ProNameFragment creates it before starting this
        // thread.
        fragment.styleNames = fragment.styleProvider.getStyles();
        styles.add(0, "Normal");
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new SetGridAdapterRunnable(this), 500);
    }

}
