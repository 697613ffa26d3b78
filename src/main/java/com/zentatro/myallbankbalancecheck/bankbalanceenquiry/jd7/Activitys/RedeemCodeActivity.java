/*
 * Shows the user's reward coin balance and a grid of eight gift-card tiles. When online, a tap
 * stores the tile's index (0–7) in AdsManager.giftpos and opens WithDrawItemActivity once a
 * full-screen ad finishes. Ads are loaded through AdsManager in a fixed order: a Facebook ad
 * first, then, from its error callback, the same method is called again with the flag false to
 * load a StartApp ad. The bottom banner follows this pattern in showNativeAd, and navigation
 * happens inside ShowFullScreenGONext's ad callbacks, which also finish this screen. The coin
 * label is re-read from AppPreferences in onResume each time the screen comes to the foreground.
 */
package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdListener;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.BaseActivity;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.R;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew.AdsManager;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew.ConnectivityChangeReceiver;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.prefs.AppPreferences;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import es.dmoral.toasty.Toasty;

public class RedeemCodeActivity extends BaseActivity {
    /**
     * Container handed to AdsManager to hold the banner; it is set to GONE when there is no
     * connection at startup.
     */
    private RelativeLayout adView;
    /**
     * Tile index written to AdsManager.giftpos, set by the listeners rather than by field or
     * lookup order: amazone 0, xbox 1, paypal 2, itune 3, play_store 4, play_station 5, stream 6,
     * visa 7.
     */
    LinearLayout ll_amazone;
    LinearLayout ll_itune;
    LinearLayout ll_paypal;
    LinearLayout ll_play_station;
    LinearLayout ll_play_store;
    LinearLayout ll_stream;
    LinearLayout ll_visa;
    LinearLayout ll_xbox;
    /**
     * Source of the coin balance; created in onCreate and read in onResume.
     */
    private AppPreferences preferences;
    private TextView tvcoin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem);
        // Must be assigned here because onResume reads it as soon as onCreate returns.
        this.preferences = new AppPreferences(this);
        this.adView = findViewById(R.id.adView);
        this.tvcoin = findViewById(R.id.tvcoin);
        this.ll_amazone = findViewById(R.id.ll_amazone);
        this.ll_xbox = findViewById(R.id.ll_xbox);
        this.ll_paypal = findViewById(R.id.ll_paypal);
        this.ll_itune = findViewById(R.id.ll_itune);
        this.ll_play_store = findViewById(R.id.ll_play_store);
        this.ll_play_station = findViewById(R.id.ll_play_station);
        this.ll_stream = findViewById(R.id.ll_stream);
        this.ll_visa = findViewById(R.id.ll_visa);
        // Any exception from the connectivity check or ad loading is swallowed, so the screen
        // still opens and adView keeps its layout visibility.
        try {
            if (ConnectivityChangeReceiver.isConnected()) {
                showNativeAd(true);
            } else {
                // When offline the banner area is removed from the layout instead of left blank.
                this.adView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
        // Purely visual: the coin icon plays the flip animation once on creation.
        findViewById(R.id.ivcoin).startAnimation(AnimationUtils.loadAnimation(this, R.anim.flip));
        // All eight tile listeners share one shape, and only the giftpos value differs; keep the
        // index list on the ll_amazone field in step with them when adding tiles.
        this.ll_amazone.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Set before the ad request because navigation happens later in an ad callback, so
                // the index is already in place when WithDrawItemActivity starts.
                AdsManager.giftpos = 0;
                // Connectivity is checked at tap time, so a connection lost after onCreate still
                // produces the error toast instead of an ad request.
                if (ConnectivityChangeReceiver.isConnected()) {
                    ShowFullScreenGONext(true, WithDrawItemActivity.class);
                    return;
                }
                try {
                    // If the overload with the icon flag throws, the plain error toast is shown
                    // instead, so the user still sees the message.
                    Toasty.error(RedeemCodeActivity.this, "No Internet Connection", Toast.LENGTH_SHORT, true).show();
                } catch (Exception e) {
                    Toasty.error(RedeemCodeActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        this.ll_xbox.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Index 1: same flow as the first tile.
                AdsManager.giftpos = 1;
                if (ConnectivityChangeReceiver.isConnected()) {
                    ShowFullScreenGONext(true, WithDrawItemActivity.class);
                    return;
                }
                try {
                    Toasty.error(RedeemCodeActivity.this, "No Internet Connection", Toast.LENGTH_SHORT, true).show();
                } catch (Exception e) {
                    Toasty.error(RedeemCodeActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        this.ll_paypal.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Index 2: same flow as the first tile.
                AdsManager.giftpos = 2;
                if (ConnectivityChangeReceiver.isConnected()) {
                    ShowFullScreenGONext(true, WithDrawItemActivity.class);
                    return;
                }
                try {
                    Toasty.error(RedeemCodeActivity.this, "No Internet Connection", Toast.LENGTH_SHORT, true).show();
                } catch (Exception e) {
                    Toasty.error(RedeemCodeActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        this.ll_itune.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Index 3: same flow as the first tile.
                AdsManager.giftpos = 3;
                if (ConnectivityChangeReceiver.isConnected()) {
                    ShowFullScreenGONext(true, WithDrawItemActivity.class);
                    return;
                }
                try {
                    Toasty.error(RedeemCodeActivity.this, "No Internet Connection", Toast.LENGTH_SHORT, true).show();
                } catch (Exception e) {
                    Toasty.error(RedeemCodeActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        this.ll_play_store.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Index 4: same flow as the first tile.
                AdsManager.giftpos = 4;
                if (ConnectivityChangeReceiver.isConnected()) {
                    ShowFullScreenGONext(true, WithDrawItemActivity.class);
                    return;
                }
                try {
                    Toasty.error(RedeemCodeActivity.this, "No Internet Connection", Toast.LENGTH_SHORT, true).show();
                } catch (Exception e) {
                    Toasty.error(RedeemCodeActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        this.ll_play_station.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Index 5: same flow as the first tile.
                AdsManager.giftpos = 5;
                if (ConnectivityChangeReceiver.isConnected()) {
                    ShowFullScreenGONext(true, WithDrawItemActivity.class);
                    return;
                }
                try {
                    Toasty.error(RedeemCodeActivity.this, "No Internet Connection", Toast.LENGTH_SHORT, true).show();
                } catch (Exception e) {
                    Toasty.error(RedeemCodeActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        this.ll_stream.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Index 6: same flow as the first tile.
                AdsManager.giftpos = 6;
                if (ConnectivityChangeReceiver.isConnected()) {
                    ShowFullScreenGONext(true, WithDrawItemActivity.class);
                    return;
                }
                try {
                    Toasty.error(RedeemCodeActivity.this, "No Internet Connection", Toast.LENGTH_SHORT, true).show();
                } catch (Exception e) {
                    Toasty.error(RedeemCodeActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        this.ll_visa.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Index 7, the last one: same flow as the first tile.
                AdsManager.giftpos = 7;
                if (ConnectivityChangeReceiver.isConnected()) {
                    ShowFullScreenGONext(true, WithDrawItemActivity.class);
                    return;
                }
                try {
                    Toasty.error(RedeemCodeActivity.this, "No Internet Connection", Toast.LENGTH_SHORT, true).show();
                } catch (Exception e) {
                    Toasty.error(RedeemCodeActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Public, void, with a single View parameter, which is the signature Android requires for a
     * method named in a layout's android:onClick attribute.
     */
    public void backclick(View view) {
        onBackPressed();
    }

    /**
     * Loads the bottom banner; true requests a Facebook native banner, and false requests a
     * StartApp one with no listener, so the fallback chain stops after at most two attempts.
     */
    private void showNativeAd(boolean useFacebook) {
        try {
            if (useFacebook) {
                AdsManager.LoadFbNativeBannerAd(this, this.adView, new NativeAdListener() {

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // A Facebook load error triggers exactly one retry through the StartApp
                        // branch, which registers no callback and therefore cannot recurse
                        // further.
                        RedeemCodeActivity.this.showNativeAd(false);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onMediaDownloaded(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });
            } else {
                // No listener is passed here, so a StartApp failure leaves adView empty rather
                // than hidden.
                AdsManager.LoadStartAppNativeBannerAd(this, this.adView);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        // preferences is assigned in onCreate, which always runs before onResume, so this check
        // only matters if that assignment is moved.
        if (this.preferences != null) {
            // Reads the stored integer under "reward_coins", defaulting to 0 when nothing was
            // saved yet; a stored 150 displays as "150" via String.valueOf.
            this.tvcoin.setText(String.valueOf(this.preferences.getInt("reward_coins", 0)));
        }
        super.onResume();
    }

    /**
     * Shows an interstitial and opens activityToOpen only from its closing callbacks, so the
     * caller must not navigate itself. A true flag tries Facebook first, and its error falls back
     * once to StartApp with false.
     */
    public void ShowFullScreenGONext(boolean useFacebook, final Class<? extends Activity> activityToOpen) {
        if (useFacebook) {
            AdsManager.LoadFbInterstrial(this, new InterstitialAdListener() {

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Opening the target and then finishing removes this screen from the back
                    // stack, so pressing back from the withdraw screen does not return here.
                    startActivity(new Intent(RedeemCodeActivity.this, activityToOpen));
                    RedeemCodeActivity.this.finish();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Re-enters this method on the StartApp branch; the Facebook listener is not
                    // reused, so this happens at most once per tap.
                    RedeemCodeActivity.this.ShowFullScreenGONext(false, activityToOpen);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            }, true);
        } else {
            AdsManager.LoadStartAppInterStrial(this, new AdDisplayListener() {

                @Override
                public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                }

                @Override
                public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                    // Navigation after the StartApp ad is closed, matching the Facebook dismissed
                    // path.
                    startActivity(new Intent(RedeemCodeActivity.this, activityToOpen));
                    RedeemCodeActivity.this.finish();
                }

                @Override
                public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                    // Also navigates when StartApp could not show an ad, so the user still reaches
                    // the target screen without seeing one.
                    startActivity(new Intent(RedeemCodeActivity.this, activityToOpen));
                    RedeemCodeActivity.this.finish();
                }

                @Override
                public void adClicked(com.startapp.sdk.adsbase.Ad ad) {
                }
            }, true);
        }
    }
}
