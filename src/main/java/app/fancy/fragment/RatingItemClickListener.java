/*
 * Handles a tap on one of the five rating stars: it closes the dialog, sends higher ratings to the
 * store listing and thanks lower ones, and then sets the rated flag in either case.
 */
package app.fancy.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

public class RatingItemClickListener implements AdapterView.OnItemClickListener {
    public final MoreFragment fragment;
    public final Dialog dialog;

    public  RatingItemClickListener(MoreFragment fragment,Dialog dialog){
        this.fragment = fragment;
        this.dialog = dialog;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        dialog.cancel();
        // Positions are zero-based, so the third star (i = 2) and above open this package's store
        // page, while i = 0 or 1 only shows a toast.
        if (i > 1) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + fragment.getContext().getPackageName()));
            fragment.startActivity(intent);
        } else {
            Toast.makeText(fragment.getActivity(), "Thanks for rating" , Toast.LENGTH_LONG).show();
        }
        fragment.markRated();
    }
}
