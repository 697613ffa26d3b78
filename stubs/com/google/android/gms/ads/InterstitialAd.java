// Stand-in for the AdMob SDK (Google Mobile Ads): no ad network exists here; every load reports
// no fill through onAdFailedToLoad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** A full-screen ad. Loading always ends in onAdFailedToLoad(ERROR_CODE_NO_FILL). */
public class InterstitialAd {
    /**
     * The SDK defines this code on AdRequest, not here.
     */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
        });
    }

    /** Nothing is shown: no ad ever loads. */
    public void show() {
    }
}
