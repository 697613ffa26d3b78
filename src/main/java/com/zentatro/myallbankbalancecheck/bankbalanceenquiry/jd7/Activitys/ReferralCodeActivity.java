/*
 * Shows the user's coin balance and lets a referral code be redeemed once, for 1100 coins, when
 * the typed text matches the "refer_code" preference and "isrefered" is still false. Coins and the
 * referral flag live in AppPreferences, so they survive restarts and are re-read on each resume.
 * On create, two ad containers are filled; each loader tries the Facebook network first and
 * retries once through StartApp on error. Pressing redeem preloads a native ad for the reward
 * dialog into the nativeAd or startAppNativeAd field, and dialogrefer shows whichever of them has
 * arrived by the time it runs.
 */
package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.BaseActivity;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.R;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Utils.utils;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew.AdsManager;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew.ConnectivityChangeReceiver;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew.OnAdLoaded;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.prefs.AppPreferences;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

public class ReferralCodeActivity extends BaseActivity {
    /**
     * Created in onCreate before any handler can run; onResume still guards against null.
     */
    AppPreferences preferences;
    TextView tvname,tvcoin,tv4,tvinvite;
    EditText edreferralcode;
    RelativeLayout adView, adView1;
    /**
     * Kept as a field so the interstitial callbacks set up in dialogrefer can dismiss the same
     * dialog later.
     */
    Dialog dialog;
    /**
     * Set asynchronously by the preload in clickads; at most one of this and startAppNativeAd is
     * assigned by one preload callback.
     */
    NativeAd nativeAd;
    StartAppNativeAd startAppNativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         // Fullscreen is requested before setContentView so the layout is first measured without
         // the status bar.
         getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                 WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_referralcode);
        preferences = new AppPreferences(this);
        tvname = findViewById(R.id.tvname);
        tvcoin = findViewById(R.id.tvcoin);
        tv4 = findViewById(R.id.tv4);
        tvinvite = findViewById(R.id.tvinvite);
        edreferralcode = findViewById(R.id.edreferralcode);
        Animation an = AnimationUtils.loadAnimation(this, R.anim.flip);
        View im_bound = findViewById(R.id.ivcoin);
        im_bound.startAnimation(an);
        adView = findViewById(R.id.adView);
        adView1 = findViewById(R.id.adView1);

        // Ads are only requested with a connection, and any exception is swallowed so a failing ad
        // SDK cannot stop the screen from opening.
        try {
            if (ConnectivityChangeReceiver.isConnected()) {
                LoadNativeAds(true);
                LoadNativeBannerAds(true);
            }
        } catch (Exception ignored) {

        }
        findViewById(R.id.llcoin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline taps only show a toast; the redeem screen is opened only after the
                // interstitial flow in ShowFullScreenGONext ends.
                if (ConnectivityChangeReceiver.isConnected()) {
                    ShowFullScreenGONext(true, RedeemCodeActivity.class);
                } else {
                    // The four-argument Toasty call adds an icon; if it throws, the plain
                    // three-argument form is shown instead, so the message still appears.
                    try {
                        Toasty.error(ReferralCodeActivity.this, "No Internet Connection", Toast.LENGTH_SHORT, true).show();
                    } catch (Exception e) {
                        Toasty.error(ReferralCodeActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });

    }

    @Override
    public void onResume() {
        // The balance is read again on every resume, so a change written while another screen was
        // on top is shown on return.
        if (preferences != null){
            tvcoin.setText(String.valueOf(preferences.getInt("reward_coins", 0)));

        }
        super.onResume();
    }

    public void redeemcodeclick(View view) {
        clickads(true);
    }

    /**
     * The ad preload is started before validation, so it runs even for an empty or wrong code. The
     * checks run in order: empty text gives an error, then an already-collected referral gives a
     * warning, then a match opens the reward dialog and anything else is invalid. Because the
     * preload is asynchronous, the dialog may open before its result arrives.
     */
    private void clickads(boolean b) {

        AdsManager.LoadFbNativeAdForDialogPreload(this, new OnAdLoaded() {
            @Override
            public void onAdLoaded(Object obj) {
                // Any result that is not a Facebook NativeAd is cast to a StartApp native ad.
                if (obj instanceof NativeAd) {
                    nativeAd = (NativeAd) obj;
                } else {
                    startAppNativeAd = (StartAppNativeAd) obj;
                }
            }
        });
        // Checked first, so an empty field is rejected even after the referral was collected.
        if (edreferralcode.getText().toString().isEmpty()) {
            Toasty.error(ReferralCodeActivity.this, "Enter Referral Code!", Toast.LENGTH_SHORT).show();
        } else if (!preferences.getBoolean("isrefered", false)) {

            // String.equals makes this an exact, case-sensitive match with the stored code;
            // surrounding spaces make it fail.
            if (edreferralcode.getText().toString().equals(preferences.getString("refer_code"))) {
                dialogrefer();
            } else {
                try {
                    Toasty.error(ReferralCodeActivity.this, "Referral Code Invalid !", Toast.LENGTH_SHORT, true).show();

                } catch (Exception e) {
                    Toasty.error(ReferralCodeActivity.this, "Referral Code Invalid !", Toast.LENGTH_SHORT).show();
                }

            }
        }else {
            try {
                Toasty.warning(ReferralCodeActivity.this, "Referral Coins Already Collected  !", Toast.LENGTH_SHORT, true).show();
            } catch (Exception e) {
                Toasty.warning(ReferralCodeActivity.this, "Referral Coins Already Collected  !", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds a full-screen reward dialog, credits the coins, and arranges for the dialog to close
     * through an interstitial. The native ad slot is filled in priority order: a loaded Facebook
     * ad, then the first StartApp ad, then a fresh Facebook load when neither preload has arrived.
     */
    private void dialogrefer() {
        TextView tv;
        CardView carddone;
        try {
            utils.PlaySound(this, R.raw.dialog);
        } catch (Exception e) {
        }
        dialog = new Dialog(this, R.style.creativeDialogTheme);
        dialog.setContentView(R.layout.dialog_congratulation);
        dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Not cancelable, so back or an outside tap cannot close it; only the done card's
        // interstitial callbacks dismiss it.
        dialog.setCancelable(false);

        FrameLayout NativeContainar = dialog.findViewById(R.id.NativeContainar);
        // When nativeAd is set but not loaded, the slot stays empty: the else branches are not
        // tried.
        if (nativeAd != null){
            if (nativeAd.isAdLoaded()) {
                try {
                    View mNativeAdView = NativeAdView.render(this, nativeAd, NativeAdView.Type.HEIGHT_300);
                    Log.e("Native Ad", "Loaded");
                    NativeContainar.removeAllViews();
                    NativeContainar.addView(mNativeAdView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }else if (startAppNativeAd != null){
            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();
            NativeAdDetails adDetails = null;
            // Only the first StartApp ad is used; an empty list adds nothing to the container.
            if (ads.size() > 0) {
                adDetails = ads.get(0);
            }
            if (adDetails != null) {
                LinearLayout adLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.startapp_large_native_ads, NativeContainar, false);
                NativeContainar.addView(adLayout);

                if (ads != null){
                    ImageView imgFreeApp = adLayout.findViewById(R.id.imgFreeApp);
                    TextView txtFreeApp = adLayout.findViewById(R.id.txtFreeApp);
                    TextView txtDesc = adLayout.findViewById(R.id.txtDesc);
                    Button btnDownload = adLayout.findViewById(R.id.native_ad_call_to_action);
                    LinearLayout linearLayout = adLayout.findViewById(R.id.StartAppNativeAdd);

                    imgFreeApp.setImageBitmap(adDetails.getImageBitmap());
                    txtFreeApp.setText(adDetails.getTitle());
                    txtDesc.setText(adDetails.getDescription());
                    NativeAdDetails finalAdDetails = adDetails;
                    btnDownload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // The button and the whole ad layout both open the Play Store page
                                // for the ad's package, as a new task.
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + finalAdDetails.getPackacgeName()));
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    linearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + finalAdDetails.getPackacgeName()));
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        }else {
            // Reached only when neither preloaded ad has been delivered yet, so the container gets
            // its own Facebook load.
            AdsManager.LoadFbNativeAdForDialog(this, NativeContainar);
        }

        tv = dialog.findViewById(R.id.dialog_title);
        carddone = dialog.findViewById(R.id.carddone);
        tv.setText("You won 1100 Coins.");
        // The 1100 coins are added and shown here, when the dialog is built, and "isrefered" is
        // written with them, so leaving with the dialog open cannot pay twice. The title text
        // above and this amount are separate literals, so change both together.
        preferences.putInt("reward_coins", preferences.getInt("reward_coins", 0) + 1100);
        preferences.putBoolean("isrefered", true);
        // Updates the visible balance at once, behind the dialog, without waiting for onResume.
        tvcoin.setText(String.valueOf(preferences.getInt("reward_coins", 0)));

        // Each path dismisses the dialog; sound and the coin animation play only when the ad has
        // ended or could not be shown, not when it is first displayed.
        carddone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AdsManager.LoadFbInterstrial(ReferralCodeActivity.this, new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Closing the dialog as the ad appears means it is already gone when the
                        // user returns from the ad.
                        dialog.dismiss();
                        preferences.putBoolean("isrefered", true);
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        dialog.dismiss();
                        preferences.putBoolean("isrefered", true);
                        try {
                            utils.PlaySound(ReferralCodeActivity.this, R.raw.wincoins);
                        } catch (Exception e) {
                        }
                        // The animation runs between the two activity views found by id, from the
                        // animation frame towards the coin area.
                        utils.GetCoinAnimation(ReferralCodeActivity.this, findViewById(R.id.frame_layout_coin_animation), findViewById(R.id.llcoin));
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                        // If the Facebook interstitial fails, StartApp is tried, so the dialog
                        // still closes when the first network has no ad.
                        AdsManager.LoadStartAppInterStrial(ReferralCodeActivity.this, new AdDisplayListener() {
                            @Override
                            public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                                dialog.dismiss();
                                preferences.putBoolean("isrefered", true);
                                try {
                                    utils.PlaySound(ReferralCodeActivity.this, R.raw.wincoins);
                                } catch (Exception e) {
                                }
                                utils.GetCoinAnimation(ReferralCodeActivity.this, findViewById(R.id.frame_layout_coin_animation), findViewById(R.id.llcoin));
                            }

                            @Override
                            public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                                dialog.dismiss();
                                preferences.putBoolean("isrefered", true);
                            }

                            @Override
                            public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                                dialog.dismiss();
                                preferences.putBoolean("isrefered", true);
                                try {
                                    utils.PlaySound(ReferralCodeActivity.this, R.raw.wincoins);
                                } catch (Exception e) {
                                }
                                utils.GetCoinAnimation(ReferralCodeActivity.this, findViewById(R.id.frame_layout_coin_animation), findViewById(R.id.llcoin));
                            }

                            @Override
                            public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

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
        });
        dialog.show();
    }

    /**
     * Called with true, it asks Facebook for an ad in adView; on error it calls itself once with
     * false, which asks StartApp for the same container. The false path never recurses, so the
     * chain ends after two tries.
     */
    private void LoadNativeAds(boolean b) {
        try {
            if (b) {
                AdsManager.LoadFbNativeAd(this, adView, new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        LoadNativeAds(false);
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
                AdsManager.LoadStartAppNativeAd(getApplicationContext(), adView);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Same two-step fallback as LoadNativeAds, but for the banner container adView1.
     */
    private void LoadNativeBannerAds(boolean b) {
        try {
            if (b) {
                AdsManager.LoadFbNativeBannerAd(this, adView1, new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        LoadNativeBannerAds(false);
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
                AdsManager.LoadStartAppNativeBannerAd(getApplicationContext(), adView1);
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    protected void onStop() {
        // The containers are cleared on every stop, and nothing reloads them on resume, so the ad
        // slots stay empty after returning to this screen.
        super.onStop();
try{
    adView.removeAllViews();
    adView1.removeAllViews();
}catch (Exception e){
    e.printStackTrace();
}

    }

    /**
     * Routes a back button in the layout through onBackPressed, so both exits end the activity the
     * same way.
     */
    public void backclick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // finish is called before the default back handling, so the activity closes even if that
        // handling is changed.
        finish();
        super.onBackPressed();
    }

    /**
     * With isFb true, a Facebook interstitial is shown and the target opens when it is dismissed;
     * on error the method calls itself with false. The StartApp path opens the target both when
     * the ad is hidden and when it was not displayed, so navigation happens whether or not an ad
     * shows.
     */
    public void ShowFullScreenGONext(boolean isFb, Class<? extends Activity> ActivityToOpen) {
        if (isFb) {
            AdsManager.LoadFbInterstrial(this, new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Intent i = new Intent(ReferralCodeActivity.this, ActivityToOpen);
                    startActivity(i);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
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
            AdsManager.LoadStartAppInterStrial(this, new AdDisplayListener() {
                @Override
                public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                    Intent i = new Intent(ReferralCodeActivity.this, ActivityToOpen);
                    startActivity(i);
                }

                @Override
                public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                }

                @Override
                public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

                }

                @Override
                public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                    Intent i = new Intent(ReferralCodeActivity.this, ActivityToOpen);
                    startActivity(i);
                }
            }, true);
        }
    }
}
