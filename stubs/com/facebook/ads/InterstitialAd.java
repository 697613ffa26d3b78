// Stand-in for the Facebook Audience Network SDK: no ad network exists here; every load reports
// no fill through onError.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** A full-screen ad. Loading always ends in onError with no fill, so there is never one to show. */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    /**
     * placementId is unused, and show returns void where the SDK's returns a boolean.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onError(this, AdError.NO_FILL);
        });
    }

    /** Shows nothing, since no ad loads. */
    public void show() {
    }
}
