// Stand-in for the StartApp SDK: no ad network exists here; every load reports no fill
// (onFailedToReceiveAd, or adNotDisplayed for a full-screen ad).
package com.startapp.sdk.adsbase;

/** Any StartApp ad; the listeners are handed the ad they belong to. */
public class Ad {
}
