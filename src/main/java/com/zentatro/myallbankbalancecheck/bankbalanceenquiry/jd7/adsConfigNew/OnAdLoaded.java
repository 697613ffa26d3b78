/*
 * Single-method callback. The ad arrives as Object, so the receiver must check its type before
 * using it.
 */
package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew;

/** Receives a preloaded native ad: a Facebook NativeAd or a StartAppNativeAd. */
public interface OnAdLoaded {
    void onAdLoaded(Object ad);
}
