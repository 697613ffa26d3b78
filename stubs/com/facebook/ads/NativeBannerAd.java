// Stand-in for the Facebook Audience Network SDK: no ad network exists here; every load reports
// no fill through onError.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** A small native ad for banner slots. Loading always ends in onError with no fill. */
public class NativeBannerAd implements Ad {
    private NativeAdListener listener;

    /**
     * placementId is unused; the SDK requests ads for it.
     */
    public NativeBannerAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onError(this, AdError.NO_FILL);
        });
    }
}
