// Stand-in for the StartApp SDK: no ad network exists here; every load reports no fill
// (onFailedToReceiveAd, or adNotDisplayed for a full-screen ad).
package com.startapp.sdk.ads.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/** A banner view. It stays empty: loading always ends in onFailedToReceiveAd. */
public class Banner extends FrameLayout {
    private final BannerListener listener;

    public Banner(Activity activity, BannerListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailedToReceiveAd(this));
    }
}
