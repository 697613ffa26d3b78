// Stand-in for the Facebook Audience Network SDK: no ad network exists here; every load reports
// no fill through onError.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
