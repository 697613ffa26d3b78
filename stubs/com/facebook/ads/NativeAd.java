// Stand-in for the Facebook Audience Network SDK: no ad network exists here; every load reports
// no fill through onError.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

/** A native ad. Loading always ends in onError with no fill, so it never has content. */
public class NativeAd implements Ad {
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onError(this, AdError.NO_FILL);
        });
    }

    /**
     * Fixed false; the SDK's turns true once a load succeeds.
     */
    public boolean isAdLoaded() {
        return false;
    }

    /**
     * Only drops the listener; the SDK's destroy also frees the ad's resources.
     */
    public void destroy() {
        listener = null;
    }

    // No ad content exists, so the texts are null.
    public String getAdvertiserName() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }

    /** Nothing to track or click through: no ad content exists. */
    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView adIconView, List<View> clickableViews) {
    }
}
