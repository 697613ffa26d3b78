// Stand-in for the StartApp SDK: no ad network exists here; every load reports no fill
// (onFailedToReceiveAd, or adNotDisplayed for a full-screen ad).
package com.startapp.sdk.ads.nativead;

import android.graphics.Bitmap;

/** One served native ad (none ever is here). */
public interface NativeAdDetails {
    Bitmap getImageBitmap();

    String getTitle();

    String getDescription();

    String getPackacgeName();
}
