/*
 * Reacts to the checkbox by recomputing the repeated text on a new thread with the chosen
 * separator. It then shows an interstitial ad on every toggle, whether or not the output changes.
 */
package app.fancy.fragment;

import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import app.stylish.text.AdManager;

public class RepeatCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final RepeatFragment fragment;
    public final EditText text;
    public final EditText count;
    public final TextView output;


    public RepeatCheckListener(RepeatFragment repeatFragment, EditText text, EditText count, TextView output) {
        this.fragment = repeatFragment;
        this.text = text;
        this.count = count;
        this.output = output;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The toggle's new state is passed into the task, so the task applies exactly this value
        // as the line-break choice.
        new Thread(new RepeatCheckTask(this,isChecked)).start();
        AdManager.getInstance(fragment.getActivity()).showInterstitial();
    }
}
