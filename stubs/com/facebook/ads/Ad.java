// Stand-in for the Facebook Audience Network SDK: no ad network exists here; every load reports
// no fill through onError.
package com.facebook.ads;

/** Any Facebook ad; the listeners are handed the ad they belong to. */
public interface Ad {
}
