// Stand-in for the StartApp SDK: no ad network exists here; every load reports no fill
// (onFailedToReceiveAd, or adNotDisplayed for a full-screen ad).
package com.startapp.sdk.ads.nativead;

/** What a native ad request asks for. No ad is ever served, so the choices change nothing. */
public class NativeAdPreferences {
    /**
     * Setters drop their values; StartApp keeps them for the request.
     */
    public NativeAdPreferences setAdsNumber(int adsNumber) {
        return this;
    }

    public NativeAdPreferences setAutoBitmapDownload(boolean autoBitmapDownload) {
        return this;
    }

    public NativeAdPreferences setPrimaryImageSize(int primaryImageSize) {
        return this;
    }
}
