/*
 * Refreshes the list with the picked style index whenever the spinner selection changes.
 */
package app.fancy.fragment;

import android.view.View;
import android.widget.AdapterView;

public class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener{

    public final SpinnerSetupTask setup;

    public SpinnerItemSelectedListener(SpinnerSetupTask setup){
        this.setup = setup;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Unlike the other listeners, this passes an empty query through unchanged.
        setup.task.fragment.refreshList(i, setup.task.text.getText().toString());
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
