/*
 * Refreshes the list on every keystroke, keeping the spinner's current style; unlike the go
 * button, it requests no ad.
 */
package app.fancy.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

public class SearchTextWatcher implements TextWatcher {

    public final SpinnerSetupTask setup;

    public SearchTextWatcher(SpinnerSetupTask setup){
        this.setup = setup;
    }

    /**
     * Only onTextChanged does work; the other two callbacks are required by the interface.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String query = setup.task.text.getText().toString();
        if (query.isEmpty()){
            // An empty field is sent as the placeholder text, so the list always has something to
            // style.
            setup.task.fragment.refreshList(setup.task.spinner.getSelectedItemPosition(), "type something");
            Log.i("textchanged", "empty");
        }else {
            setup.task.fragment.refreshList(setup.task.spinner.getSelectedItemPosition(), query);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
