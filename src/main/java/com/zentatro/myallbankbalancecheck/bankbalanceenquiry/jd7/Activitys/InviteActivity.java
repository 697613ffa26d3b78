/*
 * Shows the user's saved coin balance and a referral code, and lets the user copy the code or
 * share an invite text that includes it. The coin label is refreshed from preferences on each
 * resume. On each start, the two ad slots are filled when the device is online, trying Facebook
 * first and falling back to StartApp if Facebook reports an error; offline, both slots are hidden.
 * Tapping the coin area opens RedeemCodeActivity only after a full-screen ad closes or fails to
 * show, and only when online.
 */
package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Activitys;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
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

public class InviteActivity extends BaseActivity {
    AppPreferences preferences;
    TextView tvcoin,tv4,tvinvite,tvrefercode;
    ImageView ivcopy;
    /**
     * adView holds the native ad and adView1 the native banner ad; both are looked up again in
     * onStart, not in onCreate.
     */
    RelativeLayout adView, adView1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        preferences = new AppPreferences(this);
        tvcoin= findViewById(R.id.tvcoin);
        tv4= findViewById(R.id.tv4);
        tvinvite= findViewById(R.id.tvinvite);
        tvrefercode= findViewById(R.id.tvrefercode);

        ivcopy=findViewById(R.id.ivcopy);
        // Copies whatever text the referral-code view is showing at the time of the tap, under the
        // clip label "Copied Text".
        ivcopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Copied Text", tvrefercode.getText().toString());
                clipboardManager.setPrimaryClip(clipData);
                // The Toasty call with the extra icon flag is tried first; if it throws, the
                // shorter form shows the same message, so the user still gets feedback.
                try {
                    Toasty.info(InviteActivity.this, "Copied To Clipboard !", Toast.LENGTH_SHORT, true).show();
                } catch (Exception e) {
                    Toasty.info(InviteActivity.this, "Copied To Clipboard !", Toast.LENGTH_SHORT).show();
                }
            }
        });

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.flip);
        findViewById(R.id.ivcoin).startAnimation(animation);

        LinearLayout llcoin=findViewById(R.id.llcoin);
        llcoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The redeem screen is reached only when online; offline, an error toast is shown,
                // with the same two-form fallback as the copy toast.
                if (ConnectivityChangeReceiver.isConnected()) {
                    // Passing true starts with the Facebook interstitial, and the redeem screen
                    // opens from that ad's callbacks, not directly here.
                    ShowFullScreenGONext(true,RedeemCodeActivity.class );
                } else {
                    try {
                        Toasty.error(InviteActivity.this, "No Internet Connection", Toast.LENGTH_SHORT, true).show();
                    } catch (Exception e) {
                        Toasty.error(InviteActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }
    /**
     * Builds a plain-text message from the app name and the currently shown referral code, then
     * opens a chooser so the user picks the app to send it with; any exception is only printed and
     * the screen stays as it is.
     */
    public void invitefriendsclick(View v){
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_TEXT, " "+getResources().getString(R.string.app_name)+"\n \n" +
                    "Earn Real Money 100% Real with this awesome application.\n" +
                    "Enter Referral code : "+tvrefercode.getText().toString()+"\n" +
                    "And Get 1100 Coin & Real cash money in your wallet. Download from here:- \n" +
                    "\n" +
                    "https://play.google.com/store/apps/details?id=com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7");
            startActivity(Intent.createChooser(i, "choose one"));
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        // Reads "reward_coins" with a default of 0, so a missing key shows 0 rather than failing.
        if(preferences!= null) {
            tvcoin.setText(String.valueOf(preferences.getInt("reward_coins", 0)));
        }
        super.onResume();
    }
    @Override
    public void onStart() {
        super.onStart();
        // Any exception in this block is swallowed, so a failed ad load leaves both slots as they
        // were instead of crashing the screen.
        this.adView = findViewById(R.id.adView);
        this.adView1 = findViewById(R.id.adView1);
        try {
            if (ConnectivityChangeReceiver.isConnected()) {
                showNativeAd(true);
                showNativeBannerAd(true);
            } else {
                adView.setVisibility(View.GONE);
                adView1.setVisibility(View.GONE);
            }
        } catch (Exception e2) {
        }
    }

    public void backclick(View view) {
        onBackPressed();
    }
    @Override
    public void onBackPressed() {
        // finish() runs before the superclass handling, so the activity is closed even if that
        // handling is changed.
        finish();
        super.onBackPressed();
    }
    /**
     * A true value loads a Facebook native ad into adView; on its error, the method calls itself
     * with false, which loads a StartApp native ad into the same view. The false branch does not
     * recurse, so at most one fallback happens per call.
     */
    private void showNativeAd(boolean isFacebook) {
        try {
            if (isFacebook) {
                AdsManager.LoadFbNativeAd(this,adView,new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        showNativeAd(false);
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
                });
            } else {
                AdsManager.LoadStartAppNativeAd(this, adView);
            }
        } catch (Exception e) {
        }
    }
    /**
     * Same one-step Facebook-to-StartApp fallback as showNativeAd, but for the native banner slot
     * in adView1.
     */
    private void showNativeBannerAd(boolean isFacebook) {
        try {
            if (isFacebook) {
                AdsManager.LoadFbNativeBannerAd(this,adView1,new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        showNativeBannerAd(false);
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
                });
            } else {
                AdsManager.LoadStartAppNativeBannerAd(this, adView1);
            }
        } catch (Exception e) {
        }
    }



    /**
     * Shows an interstitial ad and then opens activityToOpen. For example, with true, a Facebook
     * error leads to a second call with false, which uses StartApp. The target opens when the
     * Facebook ad is dismissed, or when the StartApp ad is hidden or not displayed.
     */
    public void ShowFullScreenGONext(boolean tryFbFirst, final Class<? extends Activity> activityToOpen){
        if(tryFbFirst) {
            AdsManager.LoadFbInterstrial(this, new InterstitialAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // The retry passes false, so the StartApp path runs once and cannot loop back
                    // to Facebook.
                    ShowFullScreenGONext(false, activityToOpen);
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

                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Navigation waits until the user closes the Facebook ad, so the next screen
                    // appears only after the ad is gone.
                    startActivity(new Intent(InviteActivity.this, activityToOpen));
                }
            }, true);
        } else {
            AdsManager.LoadStartAppInterStrial(this, new AdDisplayListener() {
                @Override
                public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                    startActivity(new Intent(InviteActivity.this, activityToOpen));
                }

                @Override
                public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                }

                @Override
                public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

                }

                @Override
                public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                    // Opening the target here as well means the tap still leads to the next screen
                    // when StartApp shows no ad.
                    startActivity(new Intent(InviteActivity.this, activityToOpen));
                }
            },true);
        }
    }

}
