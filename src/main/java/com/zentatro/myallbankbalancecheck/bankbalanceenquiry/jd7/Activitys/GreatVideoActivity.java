/*
 * Runs a reward screen that shows a running coin total and grants a random coin reward after an
 * interstitial ad. On creation, when online, it fills two containers with native ads, trying
 * Facebook first and StartApp once on error. watch_now picks 100 to 200 coins, starts preloading a
 * native ad into the nativeAd or startAppNativeAd field, and shows a StartApp interstitial. When
 * that interstitial is hidden or never displayed, display_dialog adds the coins to the
 * "reward_coins" preference, updates the counter and shows a congratulation dialog. Tapping the
 * coin row shows an interstitial before opening RedeemCodeActivity.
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
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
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
import java.util.Objects;
import java.util.Random;

public class GreatVideoActivity extends BaseActivity {
    /**
     * adview1 receives the native banner and adView the larger native ad; onStop clears only
     * adView.
     */
    RelativeLayout adView, adview1;
    TextView tv_coin;
    AppPreferences preferences;
    /**
     * The dialog fields are reassigned on each display_dialog call, so they always refer to the
     * most recent congratulation dialog.
     */
    Dialog dialog;
    TextView dialog_title;
    CardView carddon;
    /**
     * Set from the preload callback in LoadNativeForDialog and never reset, so a later dialog can
     * reuse an ad preloaded for an earlier one.
     */
    NativeAd nativeAd;
    StartAppNativeAd startAppNativeAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_great_video);


        preferences = new AppPreferences(getApplicationContext());
        adview1 = findViewById(R.id.adview1);
        adView = findViewById(R.id.adView);
        tv_coin = findViewById(R.id.tvcoin);

        // Ads load only when connected; any exception from the ad calls is swallowed so the screen
        // still opens.
        try {
            if (ConnectivityChangeReceiver.isConnected())
            {
                showNativeBannerAd(true);
                showNativeAd(true);
            }

        } catch (Exception e) {
        }

        // The flip animation runs once on the coin icon each time the activity is created.
        Animation ani = AnimationUtils.loadAnimation(this,R.anim.flip);
        findViewById(R.id.ivcoin).startAnimation(ani);

        LinearLayout llcoin = findViewById(R.id.llcoin);

        llcoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The connectivity check runs at tap time, so going offline after the screen
                // opened still shows the error toast instead of an ad.
                if (ConnectivityChangeReceiver.isConnected())
                {
                    ShowFullScreenGONext(true,RedeemCodeActivity.class);
                }else {
                    // The four-argument Toasty call adds an icon; if it throws, the plain
                    // three-argument form is used instead.
                    try {
                        Toasty.error(GreatVideoActivity.this, "No Internet Connection", Toast.LENGTH_SHORT,true).show();
                    } catch (Exception e) {
                        Toasty.error(GreatVideoActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


    }

    /**
     * The boolean selects the network. A Facebook error calls this method again with false, which
     * takes the StartApp branch, so there is at most one fallback and no loop.
     */
    private void showNativeBannerAd(boolean IsFacebookAd)
    {
        try {
            if (IsFacebookAd)
            {
                // Loaded, clicked, impression and media callbacks are left empty; only onError
                // changes the flow.
                AdsManager.LoadFbNativeBannerAd(this, adview1, new NativeAdListener() {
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

                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }
                });
            }else
            {
                AdsManager.LoadStartAppNativeBannerAd(this,adview1);
            }
        }catch (Exception e)
        {

        }

    }

    /**
     * Same Facebook-then-StartApp fallback as showNativeBannerAd, but for the native ad in adView.
     */
    private void showNativeAd(boolean IsFacebookAd)
    {
        try {
            if (IsFacebookAd)
            {
                AdsManager.LoadFbNativeAd(this, adView, new NativeAdListener() {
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

                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }
                });
            }else
            {
                AdsManager.LoadStartAppNativeAd(this,adView);
            }
        }catch (Exception e)
        {

        }

    }

    @Override
    protected void onResume() {
        // Refreshes the counter on every resume so coins added elsewhere, or by a dialog shown
        // before the activity paused, appear here.
        if (preferences != null) {
            tv_coin.setText(String.valueOf(preferences.getInt("reward_coins", 0)));
        }
        super.onResume();
    }

    public void watch_now(View view)
    { if (ConnectivityChangeReceiver.isConnected()){

        Random rand = new Random();
        // nextInt(101) returns 0 to 100, so res falls between 100 and 200 inclusive; for example a
        // draw of 37 gives 137 coins.
        int res=rand.nextInt((200-100)+1)+100;
        LoadNativeForDialog(true,res);
    }else
    {
        try {
            Toasty.error(this, "No Internet Connection", Toast.LENGTH_SHORT,true).show();
        } catch (Exception e) {
            Toasty.error(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    }

    /**
     * Starts the dialog's native ad preload and the interstitial together, so the ad fields are
     * filled only if the preload finishes before the interstitial closes. Otherwise display_dialog
     * falls back to loading a Facebook ad directly into the dialog.
     */
    public void LoadNativeForDialog(boolean IsFacebookAd, int coins)
    {

        AdsManager.LoadFbNativeAdForDialogPreload(this, new OnAdLoaded() {
            @Override
            public void onAdLoaded(Object ad) {
                // Any object that is not a Facebook NativeAd is assumed to be a StartAppNativeAd;
                // the cast fails if some other type arrives.
                if (ad instanceof NativeAd)
                {
                    nativeAd = (NativeAd) ad;
                }else
                {
                    startAppNativeAd = (StartAppNativeAd) ad;

                }
            }
        });

        AdsManager.LoadStartAppInterStrial(this, new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                // The reward dialog appears both when the interstitial is closed and when it fails
                // to show, so the coins are granted either way.
                display_dialog(true,coins);
            }

            @Override
            public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {

            }

            @Override
            public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

            }

            @Override
            public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                display_dialog(true,coins);
            }
        },true);

    }
    /**
     * Builds a full-screen, non-cancelable dialog, fills its ad container, and credits the coins
     * before the user taps done.
     */
    private void display_dialog(boolean IsFacebookAd,int coin) {

        try {
            // A failure to play the sound is ignored so it cannot block the reward.
            utils.PlaySound(this, R.raw.dialog);
        } catch (Exception e) {
        }
        dialog = new Dialog(this, R.style.creativeDialogTheme);
        dialog.setContentView(R.layout.dialog_congratulation);
        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        dialog_title = dialog.findViewById(R.id.dialog_title);
        carddon = dialog.findViewById(R.id.carddone);
        FrameLayout frameLayout = dialog.findViewById(R.id.NativeContainar);
        // A Facebook ad that exists but is not yet loaded leaves the container empty; the StartApp
        // and direct-load branches run only when nativeAd is null.
        if (nativeAd != null) {
            if (nativeAd.isAdLoaded()) {
                try {
                    View adView = NativeAdView.render(this, nativeAd, NativeAdView.Type.HEIGHT_300);
                    Log.e("Native Ad","Loaded");
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }else {
            if (startAppNativeAd != null)
            {
                ArrayList<NativeAdDetails> nativeAds = startAppNativeAd.getNativeAds();
                NativeAdDetails startAppAd = null;
                // Only the first StartApp ad in the list is shown; an empty list leaves startAppAd
                // null and the container empty.
                if (nativeAds.size()>0)
                {
                    startAppAd = nativeAds.get(0);
                }

                if (startAppAd != null)
                {
                    LinearLayout startAppNativeAd1 = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.startapp_large_native_ads,
                            frameLayout,false);
                    frameLayout.addView(startAppNativeAd1);

                    final NativeAdDetails nativeAdDetails = startAppAd;
                    if (nativeAds != null) {
                        ImageView imgFreeApp = startAppNativeAd1.findViewById(R.id.imgFreeApp);
                        TextView txtFreeApp = startAppNativeAd1.findViewById(R.id.txtFreeApp);
                        TextView txtDesc = startAppNativeAd1.findViewById(R.id.txtDesc);
                        Button NativeAddCallToAction = startAppNativeAd1.findViewById(R.id.native_ad_call_to_action);
                        LinearLayout StarAppNativeAdd = startAppNativeAd1.findViewById(R.id.StartAppNativeAdd);
                        imgFreeApp.setImageBitmap(startAppAd.getImageBitmap());
                        txtFreeApp.setText(startAppAd.getTitle());
                        txtDesc.setText(startAppAd.getDescription());
                        NativeAddCallToAction.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    // The call-to-action opens the advertised app's store page,
                                    // built from the package name the StartApp ad reports.
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+nativeAdDetails.getPackacgeName()));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });

                        // The whole ad layout is clickable too, with the same store-page action as
                        // the button.
                        StarAppNativeAdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+nativeAdDetails.getPackacgeName()));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
                    }
                }
            }else
            {
                AdsManager.LoadFbNativeAdForDialog(this,frameLayout);
            }

        }



        dialog_title.setText("You won " + coin + " Coins.");

        // The reward is added to the stored total immediately, so dismissing the dialog is not
        // required for it to count; for example a total of 500 plus 137 stores 637.
        preferences.putInt("reward_coins", preferences.getInt("reward_coins", 0) + coin);
        tv_coin.setText(String.valueOf(preferences.getInt("reward_coins", 0)));
        // The dialog is not cancelable, so this done card is the only way to close it; closing
        // also plays a sound and animates coins into the coin row.
        carddon.setOnClickListener(v -> {
            dialog.dismiss();

            try {
                utils.PlaySound(this, R.raw.wincoins);
            } catch (Exception ignored) {
            }
            utils.GetCoinAnimation(this, this.findViewById(R.id.frame_layout_coin_animation),
                    this.findViewById(R.id.llcoin));
        });
        dialog.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Clears the native ad view on stop; adview1 keeps its banner.
            adView.removeAllViews();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Finishing before the default back handling closes the screen without depending on the
        // back stack.
        finish();
        super.onBackPressed();
    }

    public void backclick(View view)
    {
        finish();
    }
    /**
     * Shows an interstitial and opens the target activity only after the ad closes. A Facebook
     * error retries once with StartApp, which opens the target whether its ad was hidden or never
     * displayed.
     */
    public void ShowFullScreenGONext(boolean IsFacebookAd,Class<? extends Activity> ActivityToOpen)
    {
        if (IsFacebookAd)
        {
            AdsManager.LoadFbInterstrial(this, new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    startActivity(new Intent(GreatVideoActivity.this, ActivityToOpen));
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    ShowFullScreenGONext(false,ActivityToOpen);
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
            },true);
        }else
        {
            AdsManager.LoadStartAppInterStrial(this, new AdDisplayListener() {
                @Override
                public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                    startActivity(new Intent(GreatVideoActivity.this, ActivityToOpen));
                }

                @Override
                public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                }

                @Override
                public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

                }

                @Override
                public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                    startActivity(new Intent(GreatVideoActivity.this, ActivityToOpen));
                }
            },true);
        }

    }
}
