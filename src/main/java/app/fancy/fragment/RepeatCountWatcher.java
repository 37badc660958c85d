/*
 * Watches the repeat-count field. After each edit, it starts a background task that rebuilds the
 * repeated text from the current text, the edited count and the checkbox. That task also updates
 * the output.
 */
package app.fancy.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

public class RepeatCountWatcher implements TextWatcher {
    public final RepeatFragment fragment;
    public final EditText text;
    public final CheckBox checkBox;
    public final TextView output;

    public RepeatCountWatcher(RepeatFragment repeatFragment, EditText text, CheckBox checkbox, TextView output) {
        this.fragment = repeatFragment;
        this.text = text;
        this.checkBox = checkbox;
        this.output = output;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The edited Editable goes to the task, which parses it as the count. An empty count is
        // skipped there, and the output is left unchanged.
        new Thread(new RepeatTextTask(this, editable)).start();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
