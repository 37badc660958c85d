/*
 * Runs off the main thread, started from onCreateView. It builds the list of style names with the
 * mapper, then posts the control setup to the main looper, because views may only be changed
 * there.
 */
package app.fancy.fragment;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import app.stylish.text.TextStyleMapper;

import java.util.ArrayList;

public class StyleLoadTask implements Runnable{

    public final TextArtFragment fragment;
    public final Spinner spinner;
    public final EditText text;
    public final View view;

    public StyleLoadTask(TextArtFragment fragment, Spinner spinner, EditText text, View view){
        this.fragment = fragment;
        this.spinner = spinner;
        this.text = text;
        this.view = view;
    }

    @Override
    public void run() {
        TextStyleMapper textStyleMapper = new TextStyleMapper(fragment.getActivity());
        ArrayList<String> styles = textStyleMapper.convert("text style");
        // With Normal at position 0, spinner index 0 leaves text unstyled, and index n uses entry
        // n-1 of the style array.
        styles.add(0, "Normal");

        // Set up the controls on the main thread after a short delay
        new Handler(Looper.getMainLooper()).postDelayed(new SpinnerSetupTask(this, styles), 500);

    }

}
