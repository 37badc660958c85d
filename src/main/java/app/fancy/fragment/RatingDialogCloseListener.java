/*
 * Handles the rating dialog's close button: it cancels the dialog, then sets the fragment's rated
 * flag through markRated.
 */
package app.fancy.fragment;

import android.app.Dialog;
import android.view.View;

public class RatingDialogCloseListener implements View.OnClickListener {
    public final MoreFragment fragment;
    public final Dialog dialog;
    public RatingDialogCloseListener(MoreFragment fragment,Dialog dialog){
        this.fragment = fragment;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.cancel();
        fragment.markRated();
    }
}
