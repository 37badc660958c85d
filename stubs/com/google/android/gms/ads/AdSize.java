// Stand-in for the mobile ads SDK's AdSize, which is not served: a banner's width and height in dp.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * The anchored banner size for a width in dp; the stand-in's banners are always 50 dp high.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // The SDK instead derives this height from the device and the width.
        return new AdSize(width, 50);
    }
}
