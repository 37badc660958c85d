/*
 * Handles the go button by refreshing the fragment's list with the spinner's current style and the
 * typed query.
 */
package app.fancy.fragment;

import android.util.Log;
import android.view.View;

import app.stylish.text.AdManager;

public class GoButtonClickListener implements View.OnClickListener{

    public final SpinnerSetupTask setup;

    public GoButtonClickListener(SpinnerSetupTask setup){
        this.setup = setup;
    }

    @Override
    public void onClick(View v) {
        String query = setup.task.text.getText().toString();
        if (query.isEmpty()){
            // An empty query is swapped for the placeholder text, and no interstitial is requested
            // in that case.
            setup.task.fragment.refreshList(setup.task.spinner.getSelectedItemPosition(), "type something");
            Log.i("textchanged", "empty");
        }else {
            setup.task.fragment.refreshList(setup.task.spinner.getSelectedItemPosition(), query);
            AdManager.getInstance(setup.task.fragment.getActivity()).showInterstitial();
        }
    }
}
