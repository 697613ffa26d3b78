/*
 * Shows a detail screen for a video-call link received as the intent extra "url", with a coin
 * counter and two native ad slots. Tapping the card shows a full-screen ad, trying Facebook first
 * and StartApp after a Facebook error, then opens VideoCallActivity with the same link once the ad
 * closes or fails to show. Tapping the coin area runs the same ad chain before opening
 * RedeemCodeActivity, but only when the device is connected; otherwise it shows an error toast.
 * The native and native-banner slots are filled on creation when connected, each falling back to
 * StartApp on a Facebook error. The coin count is read from AppPreferences on each resume.
 */
package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdListener;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.BaseActivity;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.R;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.VideoCall.VideoCallActivity;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew.AdsManager;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew.ConnectivityChangeReceiver;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.prefs.AppPreferences;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import es.dmoral.toasty.Toasty;

public class VideoCallDetailActivity extends BaseActivity {
    /**
     * Displays the stored "reward_coins" value and is refreshed in onResume.
     */
    private TextView tv_coin;
    /**
     * Host layout for the native banner ad loaded by showNativeBannerAd.
     */
    private RelativeLayout adview1;
    /**
     * The link taken from the "url" extra; it is forwarded unchanged to VideoCallActivity, so it
     * is null there too when the extra is absent.
     */
    private String VideoLink;
    AppPreferences preferences;
    /**
     * Host layout for the native ad loaded by showNativeAd and emptied in onStop.
     */
    RelativeLayout adView;
    CardView cardview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_call_detail);
        preferences = new AppPreferences(getApplicationContext());
        VideoLink = getIntent().getStringExtra("url");
        cardview = findViewById(R.id.cardview);
        cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WatchVideo();
            }
        });
        adview1 = findViewById(R.id.adview1);
        adView = findViewById(R.id.adView);
        tv_coin = findViewById(R.id.tvcoin);
        // Ads are requested only if connected at creation time; any exception, including one from
        // the connectivity check, is swallowed so the screen still opens without ads.
        try {
            if (ConnectivityChangeReceiver.isConnected()) {
                showNativeAd(true);
                showNativeBannerAd(true);
            }
        } catch (Exception e) {
        }
        // Loads the flip animation and starts it on the coin icon.
        Animation myRotation = AnimationUtils.loadAnimation(VideoCallDetailActivity.this, R.anim.flip);
        findViewById(R.id.ivcoin).startAnimation(myRotation);

        findViewById(R.id.llcoin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked at tap time, not reused from onCreate, so a connection
                // lost after opening leads to the toast.
                if (ConnectivityChangeReceiver.isConnected()) {
                    ShowFullScreenGONext(true, RedeemCodeActivity.class);
                } else {
                    // The four-argument Toasty call also asks for the error icon; if it throws,
                    // the three-argument form shows the same message without that flag.
                    try {
                        Toasty.error(VideoCallDetailActivity.this, "No Internet Connection", Toast.LENGTH_SHORT, true).show();
                    } catch (Exception e) {
                        Toasty.error(VideoCallDetailActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Navigation happens only inside the ad callbacks. With a Facebook error followed by
     * StartApp's adNotDisplayed, the video screen still opens, so a failed ad never blocks the
     * user.
     */
    private void WatchVideo() {
        AdsManager.LoadFbInterstrial(VideoCallDetailActivity.this, new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Opening the video screen only on dismissal keeps it from appearing behind an
                // interstitial that is still visible.
                Intent in = new Intent(VideoCallDetailActivity.this, VideoCallActivity.class);
                in.putExtra("url", VideoLink);
                startActivity(in);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A Facebook error falls through to a StartApp interstitial. Both adHidden and
                // adNotDisplayed open the video screen with the same link, so either outcome leads
                // on.
                AdsManager.LoadStartAppInterStrial(VideoCallDetailActivity.this, new AdDisplayListener() {
                    @Override
                    public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                        Intent in = new Intent(VideoCallDetailActivity.this, VideoCallActivity.class);
                        in.putExtra("url", VideoLink);
                        startActivity(in);
                    }

                    @Override
                    public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                    }

                    @Override
                    public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

                    }

                    @Override
                    public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                        Intent in = new Intent(VideoCallDetailActivity.this, VideoCallActivity.class);
                        in.putExtra("url", VideoLink);
                        startActivity(in);
                    }
                }, true);
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        }, true);
    }

    /**
     * useFb chooses the network. A Facebook error calls this method again with false, so the
     * StartApp banner is tried once and the fallback cannot loop; load failures are swallowed.
     */
    private void showNativeBannerAd(boolean useFb) {
        try {
            if (useFb) {
                AdsManager.LoadFbNativeBannerAd(VideoCallDetailActivity.this, adview1, new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                        // Native ad finished downloading all assets
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Native ad failed to load

                        showNativeBannerAd(false);
                    }


                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Native ad is loaded and ready to be displayed
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Native ad clicked
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Native ad impression
                    }
                });

            } else {
                // StartApp banner path, reached directly or as the Facebook fallback; no listener
                // is passed, so it has no further fallback.
                AdsManager.LoadStartAppNativeBannerAd(VideoCallDetailActivity.this, adview1);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same two-step fallback as the banner method, using the adView slot: a Facebook error
     * triggers one StartApp attempt, and any exception is swallowed.
     */
    private void showNativeAd(boolean useFb) {
        try {
            if (useFb) {
                AdsManager.LoadFbNativeAd(VideoCallDetailActivity.this, adView, new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                        // Native ad finished downloading all assets
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Native ad failed to load
                        showNativeAd(false);
                    }


                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Native ad is loaded and ready to be displayed
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Native ad clicked
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Native ad impression
                    }
                });

            } else {
                // StartApp native path, with no listener and no further fallback.
                AdsManager.LoadStartAppNativeAd(VideoCallDetailActivity.this, adView);
            }
        } catch (Exception e) {
        }
    }


    @Override
    protected void onResume() {
        // Refreshes the coin count on every resume, so a value changed on another screen shows on
        // return. A missing key reads as 0. preferences is set in onCreate, so the null check
        // guards only a resume that happens without it.
        if (preferences != null) {
            tv_coin.setText(String.valueOf(preferences.getInt("reward_coins", 0)));
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Removes whatever native ad views were added to the slot when the screen leaves view;
            // an exception is printed rather than thrown, so the stop continues.
            adView.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onBackPressed() {
        // Finishes explicitly before the default back handling runs.
        finish();
        super.onBackPressed();
    }

    /**
     * Its public signature taking a View fits a layout onClick handler; it closes the screen
     * without showing an ad.
     */
    public void backclick(View view) {
        finish();
    }

    /**
     * loadFacebook true tries a Facebook interstitial and opens ActivityToOpen on dismissal; a
     * Facebook error calls back in with false, which tries StartApp and opens the target on
     * adHidden or adNotDisplayed. Example: Facebook fails, StartApp shows nothing, and
     * RedeemCodeActivity still opens. ActivityToOpen is final so the anonymous listeners can
     * capture it.
     */
    public void ShowFullScreenGONext(boolean loadFacebook, final Class<? extends Activity> ActivityToOpen) {
        if (loadFacebook) {
            AdsManager.LoadFbInterstrial(VideoCallDetailActivity.this, new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    startActivity(new Intent(VideoCallDetailActivity.this, ActivityToOpen));
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Recursing with false switches to the StartApp branch exactly once, since
                    // that branch never calls back into Facebook.
                    ShowFullScreenGONext(false, ActivityToOpen);
                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            }, true);
        } else {
            AdsManager.LoadStartAppInterStrial(VideoCallDetailActivity.this, new AdDisplayListener() {
                @Override
                public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                    startActivity(new Intent(VideoCallDetailActivity.this, ActivityToOpen));
                }

                @Override
                public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                }

                @Override
                public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

                }

                @Override
                public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                    // Treating a missing ad like a closed one means the target screen opens even
                    // when no StartApp ad is available.
                    startActivity(new Intent(VideoCallDetailActivity.this, ActivityToOpen));
                }
            }, true);
        }
    }
}
