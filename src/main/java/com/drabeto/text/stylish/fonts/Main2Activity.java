/*
 * Runs the main screen: a horizontal tab strip built by buildTabs sits above a container whose
 * fragment showFragment swaps by index, with an adaptive banner ad below. A single preference
 * flag, written by markRated, is read by onCreate and onBackPressed. If the flag is unset, a rate
 * reminder is scheduled at start, and each back press on the first screen opens the star dialog
 * instead of leaving. Once rated, two back presses within two seconds exit the app. Between
 * onResume and onPause, a local broadcast with action "main2" opens an update dialog and stops the
 * service held in serviceIntent.
 */
package com.drabeto.text.stylish.fonts;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.drabeto.text.stylish.core.AppState;
import com.drabeto.text.stylish.core.DialogCloseListener;
import com.drabeto.text.stylish.core.RateReminderRunnable;
import com.drabeto.text.stylish.core.RatingItemClickListener;
import com.drabeto.text.stylish.core.ShareItemClickListener;
import app.fonts.adapters.RatingStarAdapter;
import com.drabeto.text.stylish.core.adapter.TabAdapter;
import com.drabeto.text.stylish.core.adapter.UpdateClickListener;
import com.drabeto.text.stylish.core.adapter.UpdateHelper;
import com.drabeto.text.stylish.core.callback.NavigationListener;
import com.drabeto.text.stylish.core.callback.ShareListener;
import app.fancy.fragment.ProNameFragment;
import app.fancy.fragment.TextArtFragment;
import app.fancy.fragment.FancyTextFragment;
import app.fancy.fragment.MoreFragment;
import app.fancy.fragment.EmojiFragment;
import app.fancy.fragment.StylishFragment;
import app.fancy.fragment.RepeatFragment;
import app.fancy.fragment.DrawingFragment;
import app.fancy.fragment.PreloadedArtFragment;
import com.drabeto.text.stylish.core.model.TabItem;
import com.text.design.stylish.fancytext.generator.R;

import java.util.ArrayList;
import java.util.List;

public class Main2Activity extends AppCompatActivity implements ShareListener, NavigationListener {
    public static boolean active = false;

    public static int tabLimit = 3;
    /**
     * Set by the first back press on the first screen and cleared by a delayed task 2000 ms later;
     * a second press while it is still true exits.
     */
    public boolean backPressedOnce = false;
    /**
     * Read only by the update receiver, which stops this service when the field is non-null.
     */
    public Intent serviceIntent;

    //show update dialog
    public final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            UpdateHelper updateHelper = new UpdateHelper();
            final Main2Activity activity = Main2Activity.this;
            try {
                final Dialog dialog = new Dialog(activity);
                // Inflating with a fresh ConstraintLayout as root attaches the layout to that root
                // and returns the root, so the cast applies to the wrapper and findViewById
                // searches the inflated children beneath it.
                ConstraintLayout layout = (ConstraintLayout) LayoutInflater.from(activity).inflate(R.layout.update_bg, new ConstraintLayout(activity));
                dialog.setContentView(layout);
                // A transparent window, so only the layout's own background is drawn.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                layout.findViewById(R.id.update).setOnClickListener(new UpdateClickListener(updateHelper, dialog, activity));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Placed after the try block, so the service is stopped even when building or showing
            // the dialog throws.
            if (serviceIntent != null) {
                stopService(serviceIntent);
            }
        }
    };

    //recycler adapter for tabs
    public TabAdapter tabAdapter;

    @Override
    public void showShareDialog(String str, int color) {
        try {
            BottomSheetDialog dialog = new BottomSheetDialog(this);
            final ConstraintLayout layout = (ConstraintLayout) LayoutInflater.from(this).inflate(R.layout.dropdown, new ConstraintLayout(this));
            GridView gridView = layout.findViewById(R.id.sharing);
            // The colour tints the share icons, the preview text and the extras icon alike.
            gridView.setAdapter(new ShareIconAdapter(this, color));
            gridView.setOnItemClickListener(new ShareItemClickListener(this, str));

            ((TextView) layout.findViewById(R.id.text)).setText(str);
            ((TextView) layout.findViewById(R.id.text)).setTextColor(color);

            dialog.setContentView(layout);
            ((ImageView) layout.findViewById(R.id.extras)).setColorFilter(color);

            // Must follow setContentView, since before that the inflated view has no parent; the
            // parent is the sheet's own container, whose background is cleared here.
            View v = (View) layout.getParent();
            v.setBackgroundColor(Color.TRANSPARENT);

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showFragment(int i) {
        // update app state as well
        AppState.getInstance(this).update();
        switch (i) {
            case 0: {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.container, new StylishFragment());
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.commit();
                return;
            }
            case 1: {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.container, new TextArtFragment());
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.commit();
                return;
            }
            case 2: {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.container, new ProNameFragment());
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.commit();
                return;
            }
            case 3: {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.container, new EmojiFragment());
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.commit();
                return;
            }
            case 4: {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.container, new RepeatFragment());
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.commit();
                return;
            }
            case 5: {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.container, new FancyTextFragment());
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.commit();
                return;
            }
            case 6: {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.container, new PreloadedArtFragment());
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.commit();
                return;
            }
            case 7: {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.container, new DrawingFragment());
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.commit();
                return;
            }
            case 8: {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.container, new MoreFragment());
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.commit();
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Any tab other than the first sends the user back to the home fragment rather than
        // leaving the screen.
        if (tabAdapter.selectedPosition != 0) {//back to home page
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.container, new StylishFragment());
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.commit();
            // A fresh adapter from buildTabs marks index 0 as selected again, so after this the
            // next back press takes the exit or rating branch.
            tabAdapter = new TabAdapter(this, buildTabs());
            RecyclerView recyclerView = findViewById(R.id.recyclerView);
            recyclerView.setAdapter(tabAdapter);
            AppState.getInstance(this).update();
        } else {//double press to exit the app, or ask for a rating first

            // The same file and key as in onCreate and markRated; a missing key reads as false,
            // i.e. not rated.
            final SharedPreferences preferences = getSharedPreferences("rated", Context.MODE_PRIVATE);

            if (preferences.getBoolean("rated", false)) {
                // Example: a press at 0 s sets the flag and shows the toast, and a press at 1.5 s
                // exits. A press at 2.5 s comes after the delayed reset, so it counts as a first
                // press again.
                if (backPressedOnce) {
                    AppExit.exit();
                } else {
                    backPressedOnce = true;
                    Toast.makeText(this, "Tab again to exit", Toast.LENGTH_SHORT).show();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backPressedOnce = false;
                        }
                    }, 2000);
                }
                return;
            }

            // Reached on every back press on the first screen while not rated, so this branch
            // never exits by itself.
            showRatingDialog();
        }
    }

    /**
     * The star dialog, shown by a back press on the first screen and by the rate reminder while
     * the app is not yet rated.
     */
    public void showRatingDialog() {
        // Opened by a back press on the first screen while unrated, and from elsewhere in the app.
        final Dialog dialog = new Dialog(this);

        // Same wrapper-root inflation as the update dialog: the returned view is the new
        // ConstraintLayout holding the star layout.
        ConstraintLayout layout = (ConstraintLayout) LayoutInflater
                .from(this)
                .inflate(R.layout.star, new ConstraintLayout(this));

        dialog.setContentView(layout);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));

        // Must run after setContentView, and it widens the dialog to the full screen width while
        // its height follows the content.
        dialog.getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);

        GridView gridView = layout.findViewById(R.id.grid);

        // Five labels, "1" to "5", one per grid cell; the click listener also receives the dialog.
        gridView.setAdapter(new RatingStarAdapter(new String[]{"1", "2", "3", "4", "5"}, this));
        gridView.setOnItemClickListener(new RatingItemClickListener(this, dialog));

        layout.findViewById(R.id.close).setOnClickListener(new DialogCloseListener(this, dialog));

        dialog.show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main2);
        //light status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The field is assigned here because onBackPressed reads its selectedPosition.
        recyclerView.setAdapter(tabAdapter = new TabAdapter(this, buildTabs()));

        //start home
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container, new StylishFragment());
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.commit();

        //show rate reminder after 40 seconds
        SharedPreferences preferences = getSharedPreferences("rated", Context.MODE_PRIVATE);
        if (!preferences.getBoolean("rated", false)) {
            // 40000 ms is 40 seconds. The check is made once, at creation, so marking the app
            // rated later does not cancel a reminder that is already posted.
            new Handler().postDelayed(new RateReminderRunnable(this), 40000);
        }

        //update app state
        AppState.getInstance(this).update();


        FrameLayout adContainerView = findViewById(R.id.adView);
        // Create a banner ad sized to the screen width
        // Step 1 - Create an AdView and set the ad unit ID on it.
        AppState appState = AppState.getInstance(this); //app state
        // The view is attached to the container before its size is set and the ad is loaded.
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdUnitId(appState.context.getResources().getString(R.string.banner_ad_unit_id));
        adContainerView.addView(adView);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();

        // Step 2 - Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The adaptive banner API takes width in density-independent pixels. For example, 1080 px
        // at density 2.625 gives 411.43, truncated to 411.
        int adWidth = (int) (widthPixels / density);

        // Step 3 - Set the ad size for that width on the ad view.
        adView.setAdSize(com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth));
        // Step 4 - Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Supplies the six share icons for the dialog grid, each tinted with the colour passed in, so
     * the icons match the preview text.
     */
    public class ShareIconAdapter extends BaseAdapter {
        public final int color;
        public final int[] icons = new int[]
                {R.drawable.t_copy,
                        R.drawable.t_share,
                        R.drawable.ic_insta,
                        R.drawable.t_fb,
                        R.drawable.t_whatsapp,
                        R.drawable.t_twitter};
        public final Context context;

        public ShareIconAdapter(Context context, int color) {
            this.context = context;
            this.color = color;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Only a newly inflated view gets a holder; a recycled convertView already carries its
            // holder as its tag. Either way the holder is read back from the tag. The inflated
            // root of R.layout.image must be an ImageView, or the cast fails.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.image, parent, false);
                holder.image = (ImageView) convertView;
                convertView.setTag(holder);
            }
            holder = (ViewHolder) convertView.getTag();
            // The icon and tint are set on every call, so a recycled cell never keeps the image
            // from its previous position.
            holder.image.setImageResource(icons[position]);
            holder.image.setColorFilter(color);
            return convertView;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getCount() {
            // Fixes the grid at exactly six cells, one per entry in icons.
            return icons.length;
        }

        public class ViewHolder {
            public ImageView image;
        }
    }

    @Override
    public void onPause() {
        // Unregistering here pairs with registering in onResume, so the receiver is never held
        // while the screen is paused.
        super.onPause();
        //unregister the update receiver
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver, new IntentFilter("main2"));
    }

    /**
     * Builds one tab per entry in the colours resource array and takes each title at the same
     * index, so the titles array needs at least as many entries as the colours array. With three
     * colours the result is (title0, colour0, true), (title1, colour1, false), (title2, colour2,
     * false), so only the first tab starts selected.
     */
    public final List<TabItem> buildTabs() {
        List<TabItem> tabItems = new ArrayList<>();
        int[] colors = getResources().getIntArray(R.array.colors);
        String[] titles = getResources().getStringArray(R.array.tabs);
        for (int i = 0; i < colors.length; i++) {
            if (i == 0) {
                tabItems.add(new TabItem(titles[i], colors[i], true));
                continue;
            }
            tabItems.add(new TabItem(titles[i], colors[i], false));
        }

        return tabItems;
    }

    /**
     * After this, onBackPressed uses the two-press exit instead of the star dialog, and later
     * onCreate calls skip the reminder. commit writes synchronously rather than in the background,
     * so the flag is stored before the method returns.
     */
    public void markRated() {
        //mark as rated
        getSharedPreferences("rated", Context.MODE_PRIVATE).edit().putBoolean("rated", true).commit();
    }
}
