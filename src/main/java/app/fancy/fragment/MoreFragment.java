/*
 * Builds a "more" menu: a grid of six entries, each made from an icon, a label and a color, where
 * a tap on a grid position calls a method that hands off to another app through an intent (store,
 * share sheet, browser or email). A banner ad is loaded into the layout's ad container first. The
 * rating entry opens a dialog whose star and close listeners, defined in their own classes, keep a
 * reference to this fragment and call markRated, so choosing a star or pressing close both store
 * the rated flag.
 */
package app.fancy.fragment;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.stylish.text.AdManager;
import app.fonts.adapters.MoreItemsAdapter;
import app.fonts.adapters.RatingStarAdapter;
import androidx.fragment.app.Fragment;

import com.drabeto.text.stylish.fonts.models.more_model;
import com.text.design.stylish.fancytext.generator.R;

import java.util.ArrayList;

public class MoreFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.more_frag, container, false);
        GridView listview;
        FrameLayout mAdContainer;
        //region ad
        {
            // Fills the adView container with a banner through the shared AdManager instance,
            // passing the host activity.
            mAdContainer = v.findViewById(R.id.adView);
            AdManager.getInstance(getActivity()).loadBanner(getActivity(), mAdContainer);
        }
        //endregion

        if (getActivity() != null) {

            // Names, Icons and colors are parallel arrays: index i of each makes up one entry, so
            // all three must keep the same length and order. The loop below runs to Names.length,
            // so a shorter Icons or colors array would throw ArrayIndexOutOfBoundsException.
            String[] Names = new String[]{"More Apps", "Rate Us", "Share", "Privacy Policy", "Contact", "Feedback"};
            int[] Icons = new int[]{
                    R.drawable.ic_android_black_24dp,
                    R.drawable.ic_stars_black_24dp,
                    R.drawable.ic_share_black_24dp,
                    R.drawable.ic_security_black_24dp,
                    R.drawable.ic_mail_black_24dp,
                    R.drawable.ic_feedback_black_24dp
            };
            int[] colors = new int[]{
                    getResources().getColor(R.color.red),
                    getResources().getColor(R.color.purple),
                    getResources().getColor(R.color.darkgreen),
                    getResources().getColor(R.color.darkblue),
                    getResources().getColor(R.color.darkyellow),
                    getResources().getColor(R.color.darkgrey)
            };

            ArrayList<more_model> arrayList = new ArrayList<>();
            // Builds one more_model per entry in array order; for example i = 1 pairs the stars
            // icon, "Rate Us" and the purple color.
            for (int i = 0; i < Names.length; i++) {
                more_model item = new more_model(Icons[i], Names[i], colors[i]);
                arrayList.add(item);

            }


            listview = v.findViewById(R.id.listView);
            listview.setAdapter(new MoreItemsAdapter(getActivity(), arrayList));
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The grid position i selects the action, so the case numbers must follow the
                    // order of Names (0 is "More Apps", 5 is "Feedback"). Any other position
                    // matches no case and does nothing.
                    switch (i) {
                        case 0: {
                            moreApps();
                        }
                        break;
                        case 1: {
                            showDialog();
                        }
                        break;
                        case 2: {
                            shareApp();
                        }
                        break;
                        case 3: {
                            openPrivacyPolicy();
                        }
                        break;
                        case 4: {
                            contactus();
                        }
                        break;
                        case 5: {
                            feedback();
                        }
                        break;
                    }
                }
            });
        }
        return v;
    }


    void showDialog() {
        final Dialog dialog = new Dialog(getContext());
        // With a non-null root and no attachToRoot argument, inflate attaches the star layout to
        // the new ConstraintLayout and returns that root, which is why the cast to
        // ConstraintLayout holds.
        ConstraintLayout constraintLayout = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(R.layout.star, new ConstraintLayout(getContext()));


        dialog.setContentView(constraintLayout);
        // The transparent window background leaves only the layout's own drawing visible, and the
        // window spans the full width while its height wraps the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        GridView stargrid = constraintLayout.findViewById(R.id.grid);
        // The five star labels sit at grid positions 0 to 4, and that zero-based position is what
        // RatingItemClickListener tests to pick its action.
        stargrid.setAdapter(new RatingStarAdapter(new String[]{"1", "2", "3", "4", "5"}, getContext()));
        stargrid.setOnItemClickListener(new RatingItemClickListener(this,dialog));

        // The close button gets its own listener, which also calls markRated after cancelling the
        // dialog.
        constraintLayout.findViewById(R.id.close).setOnClickListener(new RatingDialogCloseListener(this,dialog));

        dialog.show();
    }
    /**
     * Stores true under the key "rated" in the private preferences file "rated". commit writes
     * synchronously before returning, so the flag is already on disk by the time either dialog
     * listener finishes.
     */
    public void markRated() {

        SharedPreferences pref = getContext().getSharedPreferences("rated", Context.MODE_PRIVATE);
        pref.edit().putBoolean("rated", true).commit();
    }

    void shareApp() {
        // ACTION_SEND with type text/plain goes to the system share targets; the message ends with
        // this app's package name, so the link it carries names this package's store page.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Best ever text styling app with multiple features. Download from play store- https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }


    //*******************************privacy policy************************************
    void openPrivacyPolicy() {
        // Any exception thrown while starting the browser intent is caught and printed, so the tap
        // does nothing instead of crashing.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/home")));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    //****************************privacy policy end************************************

    void contactus() {
        // ACTION_SENDTO with a mailto URI only matches email apps; only the subject tells contact
        // and feedback mail apart.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "contact@appmaker.example", null));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Contact");
        startActivity(intent);
    }

    void moreApps() {
        // Tries the store app's market scheme first; if no activity handles it, the
        // ActivityNotFoundException leads to the same search opened as a web page.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample+Apps")));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Apps"))); }
    }


    void feedback() {
        // Same email intent as contactus, differing only in the subject line.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "contact@appmaker.example", null));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
        startActivity(intent);
    }
}
