// Stand-in for the AdMob SDK (Google Mobile Ads): no ad network exists here; every load reports
// no fill through onAdFailedToLoad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/** A banner view. It stays empty: loading always ends in onAdFailedToLoad(ERROR_CODE_NO_FILL). */
public class AdView extends FrameLayout {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Needs no AdRequest, ad size or unit id, unlike the SDK's loadAd.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdFailedToLoad(InterstitialAd.ERROR_CODE_NO_FILL);
        });
    }
}
