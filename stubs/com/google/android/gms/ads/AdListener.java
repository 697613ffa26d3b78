// Stand-in for the AdMob SDK (Google Mobile Ads): no ad network exists here; every load reports
// no fill through onAdFailedToLoad.
package com.google.android.gms.ads;

/** Ad events; a listener overrides the ones it needs. */
public abstract class AdListener {
    /**
     * The SDK class also has onAdImpression.
     */
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }

    public void onAdLeftApplication() {
    }
}
