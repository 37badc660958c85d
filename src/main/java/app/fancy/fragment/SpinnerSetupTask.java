/*
 * Runs on the main thread once the style names are loaded. It fills the spinner with those names
 * and attaches the selection, go button and text listeners. Each listener reaches the fragment and
 * its views through this task's StyleLoadTask.
 */
package app.fancy.fragment;

import android.view.View;
import android.widget.ArrayAdapter;

import com.text.design.stylish.fancytext.generator.R;

import java.util.ArrayList;

public class SpinnerSetupTask implements Runnable{

    public final StyleLoadTask task;
    /**
     * Style names with Normal at index 0, so spinner positions match the style argument of
     * generateTexts.
     */
    public final ArrayList styles;

    public SpinnerSetupTask(StyleLoadTask task, ArrayList styles){
        this.task = task;
        this.styles = styles;
    }

    @Override
    public void run() {
        // If getActivity() returns null by the time this runs, nothing is wired and the controls do nothing.
        if (task.fragment.getActivity() != null){
            ArrayAdapter<String> textArrayAdapter = new ArrayAdapter<String>(task.fragment.getActivity(),
                    android.R.layout.simple_list_item_1, this.styles);
            task.spinner.setAdapter(textArrayAdapter);
            task.spinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this));

            View go = task.view.findViewById(R.id.go);
            go.setOnClickListener(new GoButtonClickListener(this));

            task.text.addTextChangedListener(new SearchTextWatcher(this));
        }
    }

}
