// Stand-in for the StartApp SDK: no ad network exists here; every load reports no fill
// (onFailedToReceiveAd, or adNotDisplayed for a full-screen ad).
package com.startapp.sdk.ads.banner;

import android.view.View;

public interface BannerListener {
    void onReceiveAd(View view);

    void onFailedToReceiveAd(View view);

    void onImpression(View view);

    void onClick(View view);
}
