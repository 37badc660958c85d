/*
 * Holds one InterstitialAd for the whole app, created from the context of the first getInstance
 * call, and builds banners on demand. loadBanner keeps no state. showInterstitial either shows an
 * interstitial that has finished loading or starts a load, so an ad appears only on a later call.
 */
package app.stylish.text;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.text.design.stylish.fancytext.generator.R;

/**
 * Puts banners into the screens' ad slots and asks for interstitials, one instance for the app.
 */
public class AdManager {
    private static AdManager instance;

    public final InterstitialAd interstitialAd;

    private AdManager(Context context) {
        interstitialAd = new InterstitialAd(context);
    }

    /**
     * Later calls ignore their context and return the first instance; synchronized keeps two
     * threads from each creating one.
     */
    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager(context);
        }
        return instance;
    }

    /**
     * Adds a banner sized to the screen width, in dp, to the given slot and loads it.
     */
    public void loadBanner(Activity activity, FrameLayout container) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(activity.getResources().getString(R.string.banner_ad_unit_id));
        // Each call adds another AdView, so a slot gets one more banner per call.
        container.addView(adView);

        DisplayMetrics outMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // The width in dp is pixels divided by density: 1080 pixels at density 3 gives a 360 dp
        // wide anchored banner for the current orientation.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (outMetrics.widthPixels / outMetrics.density)));
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void showAd() {
        showInterstitial();
    }

    /**
     * Shows an interstitial when one is loaded, otherwise asks for the next one; the app goes on
     * either way.
     */
    public void showInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
}
