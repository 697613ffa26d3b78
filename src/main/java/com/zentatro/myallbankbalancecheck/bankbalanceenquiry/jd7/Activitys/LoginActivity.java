/*
 * Runs the sign-in screen, which asks for an email, saves it and grants a one-time coin reward
 * before moving on to MainActivity. On launch, a stored email sends the user straight to
 * MainActivity; otherwise a StartApp splash is shown. Each onStart preloads one native ad for the
 * reward dialog and fills two ad containers, falling back from Facebook to StartApp on error;
 * onStop empties them again. A valid email entered while online opens the congratulation dialog.
 * Closing it leads to an interstitial, and when that ad ends or fails the coins are saved and
 * animated, and MainActivity opens 1.5 s later.
 */
package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.R;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Utils.utils;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew.AdsManager;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew.ConnectivityChangeReceiver;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.prefs.AppPreferences;
import com.startapp.sdk.ads.banner.BannerListener;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

public class LoginActivity extends AppCompatActivity {
    EditText edt_email;
    RelativeLayout btn_login;
    /**
     * Holds the keys user_email, refer_code, reward_coins, isone and islogin; a non-empty
     * user_email is what makes onCreate skip straight to MainActivity on a later launch.
     */
    AppPreferences preferences;
    /**
     * adView receives a full native ad (Facebook, or StartApp as fallback) and adView2 a native
     * banner (Facebook, or a StartApp banner as fallback); both are found again in every onStart.
     */
    RelativeLayout adView,adView2;
    /**
     * Each preload callback from onStart sets either nativeAd or startAppNativeAd, and dialogcoins
     * checks them in that order.
     */
    private NativeAd nativeAd;
    private StartAppNativeAd startAppNativeAd;
    /**
     * Shows the coin total read back from preferences once the reward has been stored.
     */
    TextView tvcoin;


    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferences = new AppPreferences(LoginActivity.this);
        // isEmpty is called directly on the result, so getString must return a non-null value when
        // the key is absent.
        String email = preferences.getString("user_email");
        if (!email.isEmpty()) {
            // The returning-user path sets AdsManager.SplashAds and starts MainActivity without
            // finishing this activity, so setContentView and the listener setup below still run.
            AdsManager.SplashAds=true;
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
        } else {
            // Only a first-time user gets the StartApp splash, which is handed the saved instance
            // state.
            AdsManager.LoadStartAppSplashScreen(this,savedInstanceState);

        }
        setContentView(R.layout.activity_login);
        tvcoin=findViewById(R.id.tvcoin);
        edt_email = findViewById(R.id.edemail);
        btn_login = findViewById(R.id.rlsubmit);

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.flip);
        ImageView imageView = findViewById(R.id.ivcoin);
        imageView.startAnimation(animation);


        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The connectivity check comes first, so when offline only the alert appears and
                // nothing is validated or saved.
                if (!AdsManager.getInstance().isInternetOn(LoginActivity.this)) {
                    AdsManager.getInstance().alert(LoginActivity.this);
                } else {
                    if (isValidEmail(edt_email.getText().toString())) {
                        // Email and refer code are saved before the dialog opens, so even if the
                        // reward flow is never finished, the next launch takes the returning-user
                        // path.
                        preferences.putString("user_email", edt_email.getText().toString());
                        preferences.putString("refer_code", getResources().getString(R.string.refercode));
                        dialogcoins();
                    } else {
                        // The first call passes true to show the icon; if it throws, the shorter
                        // overload without that flag shows the same message.
                        try {
                            Toasty.error(LoginActivity.this, "Enter Valid Email !",Toast.LENGTH_SHORT,true).show();
                        }catch (Exception e){
                            Toasty.error(LoginActivity.this, "Enter Valid Email !",Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
    }



    @Override
    public void onStart() {
        super.onStart();
        adView = findViewById(R.id.adView);
        adView2 = findViewById(R.id.adView2);
        // The callback gets either a NativeAd or a StartAppNativeAd; anything that is not a
        // NativeAd is cast to StartAppNativeAd, so another type would throw a ClassCastException
        // here.
        AdsManager.LoadFbNativeAdForDialogPreload(this, loaded -> {
            if (loaded instanceof NativeAd)
                nativeAd = (NativeAd) loaded;
            else
                startAppNativeAd = (StartAppNativeAd) loaded;
        });
        try {
            // Both ad loads are skipped when offline and the containers are hidden; an exception
            // in this block is swallowed and leaves the containers as they were.
            if (ConnectivityChangeReceiver.isConnected()) {
                loadBannerAd(true);
                loadBannerAd2(true);
            } else {
                adView.setVisibility(View.GONE);
                adView2.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Takes a View and is public, the shape needed for a handler named in a layout's onClick
     * attribute; it just delegates to onBackPressed.
     */
    public void backclick(View v) {
        onBackPressed();
    }


    /**
     * Called with true, it requests a Facebook native banner into adView2; onError calls it again
     * with false, which adds a StartApp banner, and that branch does not recurse, so the fallback
     * happens at most once per call.
     */
    private void loadBannerAd2(boolean isfacebook) {
        try {
            if (isfacebook) {
                AdsManager.LoadFbNativeBannerAd(this, adView2, new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onError(com.facebook.ads.Ad ad, AdError adError) {
                        loadBannerAd2(false);
                    }

                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(com.facebook.ads.Ad ad) {

                    }
                });
            } else {
                // The banner view returned by AdsManager is added straight into adView2; the
                // listener methods are empty, so a failed StartApp banner simply leaves the
                // container blank.
                adView2.addView(AdsManager.LoadStartAPPBanner(this, new BannerListener() {
                    @Override
                    public void onReceiveAd(View view) {

                    }

                    @Override
                    public void onFailedToReceiveAd(View view) {

                    }

                    @Override
                    public void onImpression(View view) {

                    }

                    @Override
                    public void onClick(View view) {

                    }
                }));

            }
        } catch (Exception e) {
        }
    }

    /**
     * Same one-step fallback as loadBannerAd2, but for adView: a Facebook native ad first, then a
     * StartApp native ad loaded with the application context.
     */
    private void loadBannerAd(boolean isfacebook) {
        try {
            if (isfacebook) {
                AdsManager.LoadFbNativeAd(this, adView, new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onError(com.facebook.ads.Ad ad, AdError adError) {
                        loadBannerAd(false);
                    }

                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(com.facebook.ads.Ad ad) {

                    }
                });
            } else {
                AdsManager.LoadStartAppNativeAd(getApplicationContext(), adView);
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Both ad containers are emptied here and filled again in onStart.
            adView.removeAllViews();
            adView2.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays a sound, builds the full-screen reward dialog, fills its ad slot and shows it; the
     * Done card starts the interstitial that leads to the reward.
     */
    private void dialogcoins() {
        try {
            utils.PlaySound(this, R.raw.dialog);
        } catch (Exception e) {
            //if there is error then just ignore it
        }

        // A sound failure is ignored above, so the dialog opens whether or not the sound played.
        final Dialog dialog = new Dialog(this, R.style.creativeDialogTheme);
        dialog.setContentView(R.layout.dialog_congratulation);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The dialog cannot be cancelled with back, so the Done card is the only way onward.
        dialog.setCancelable(false);
        FrameLayout NativeContainar = dialog.findViewById(R.id.NativeContainar);
        // The checks use else-if, so a nativeAd that exists but is not yet loaded leaves the
        // container empty; only when neither preload has arrived is an ad loaded directly into the
        // container by AdsManager.
        if (nativeAd != null) {
            if (nativeAd.isAdLoaded()) {
                try {
                    // Facebook renders its own 300-height template from the loaded ad; render
                    // errors are logged and the slot stays empty.
                    View adView = NativeAdView.render(this, nativeAd, NativeAdView.Type.HEIGHT_300);
                    Log.e("Native Ad", "Loaded");
                    NativeContainar.removeAllViews();
                    NativeContainar.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if(startAppNativeAd!=null){
            // Only the first StartApp ad is used; an empty list leaves nativeAdDetails null and
            // the container empty.
            final ArrayList<NativeAdDetails> nativeAds = startAppNativeAd.getNativeAds();
            NativeAdDetails nativeAdDetails = null;
            if (nativeAds.size()>0) {
                nativeAdDetails = nativeAds.get(0);
            }

            if (nativeAdDetails != null) {
                LayoutInflater inflater = LayoutInflater.from(this);
                // Inflated with attachToRoot false so the container's layout params apply, then
                // added explicitly on the next line.
                LinearLayout scrollView = (LinearLayout) inflater.inflate(R.layout.startapp_large_native_ads, NativeContainar, false);
                NativeContainar.addView(scrollView);

                if (nativeAds != null) {
                    ImageView imgFreeApp = scrollView.findViewById(R.id.imgFreeApp);
                    TextView txtFreeApp = scrollView.findViewById(R.id.txtFreeApp);
                    TextView txtDesc = scrollView.findViewById(R.id.txtDesc);


                    Button download_btn = scrollView.findViewById(R.id.native_ad_call_to_action);
                    LinearLayout linearLayout=scrollView.findViewById(R.id.StartAppNativeAdd);

                    final NativeAdDetails finalNativeAdDetails = nativeAdDetails;

                    imgFreeApp.setImageBitmap(finalNativeAdDetails.getImageBitmap());

                    txtFreeApp.setText(finalNativeAdDetails.getTitle());

                    txtDesc.setText(finalNativeAdDetails.getDescription());

                    // The call-to-action button opens the store listing for the ad's package name
                    // via ACTION_VIEW; a failure such as no app to handle the intent is caught and
                    // logged.
                    download_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + finalNativeAdDetails.getPackacgeName()));
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });

                    // The whole ad layout does the same as the button, so a tap anywhere on the ad
                    // opens the listing.
                    linearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + finalNativeAdDetails.getPackacgeName()));
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                }
            }
        }
        else
            AdsManager.LoadFbNativeAdForDialog(this, NativeContainar);
        TextView dialogtitle = dialog.findViewById(R.id.dialog_title);
        CardView carddone = dialog.findViewById(R.id.carddone);
        // The fixed text matches the 1000 later written to reward_coins.
        dialogtitle.setText("You won 1000 Coins.");
        carddone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the interstitial is requested, so the ad is not shown
                // behind it.
                dialog.dismiss();
                AdsManager.LoadFbInterstrial(LoginActivity.this, new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                        try {
                            utils.PlaySound(LoginActivity.this, R.raw.wincoins);
                        } catch (Exception e) {
                            //if there is error then just ignore it
                        }
                        // The value is set to 1000 rather than added to an existing total.
                        preferences.putInt("reward_coins", 1000);
                        utils.GetCoinAnimation(LoginActivity.this,findViewById(R.id.frame_layout_coin_animation),findViewById(R.id.llcoin));
                        // Reads the value back with a default of 0, so the label shows what was
                        // actually stored.
                        tvcoin.setText(String.valueOf(preferences.getInt("reward_coins", 0)));
                        // Handler() with no arguments uses the current thread's looper, so the
                        // delayed block runs on the main thread after 1500 ms and the coin
                        // animation is visible before the screen changes.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The isone and islogin flags are written around the start of
                                // MainActivity, and finish removes this screen from the back
                                // stack.
                                preferences.putBoolean("isone", true);
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                preferences.putBoolean("islogin", true);
                                finish();
                            }
                        }, 1500);
                    }

                    // On a Facebook error a StartApp interstitial is tried instead; adHidden and
                    // adNotDisplayed run the same reward sequence, so the coins are granted
                    // whether or not that ad shows.
                    @Override
                    public void onError(com.facebook.ads.Ad ad, AdError adError) {
                        // Facebook interstitial failed, fall back to StartApp
                        AdsManager.LoadStartAppInterStrial(LoginActivity.this, new AdDisplayListener() {
                            @Override
                            public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                                try {
                                    utils.PlaySound(LoginActivity.this, R.raw.wincoins);
                                } catch (Exception e) {
                                    //if there is error then just ignore it
                                }
                                preferences.putInt("reward_coins", 1000);
                                utils.GetCoinAnimation(LoginActivity.this,findViewById(R.id.frame_layout_coin_animation),findViewById(R.id.llcoin));
                                tvcoin.setText(String.valueOf(preferences.getInt("reward_coins", 0)));
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        preferences.putBoolean("isone", true);
                                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                        preferences.putBoolean("islogin", true);
                                        finish();
                                    }
                                }, 1500);
                            }

                            @Override
                            public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                            }

                            @Override
                            public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

                            }

                            // Runs the same reward steps as adHidden, so the user still moves on
                            // when the StartApp ad cannot be displayed.
                            @Override
                            public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                                try {
                                    utils.PlaySound(LoginActivity.this, R.raw.wincoins);
                                } catch (Exception e) {
                                    //if there is error then just ignore it
                                }
                                preferences.putInt("reward_coins", 1000);
                                utils.GetCoinAnimation(LoginActivity.this,findViewById(R.id.frame_layout_coin_animation),findViewById(R.id.llcoin));
                                tvcoin.setText(String.valueOf(preferences.getInt("reward_coins", 0)));
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        preferences.putBoolean("isone", true);
                                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                        preferences.putBoolean("islogin", true);
                                        finish();
                                    }
                                }, 1500);
                            }
                        }, true);
                    }

                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(com.facebook.ads.Ad ad) {

                    }
                }, true);
            }
        });
        dialog.show();
    }


    /**
     * With true it tries a Facebook interstitial, and onError calls it again with false to use
     * StartApp; ActivityToOpen starts when the ad is dismissed, hidden or not displayed. Unlike
     * the reward flow, this activity is not finished afterwards.
     */
    public void ShowFullScreenGONext(boolean isfacebook, Class<? extends Activity> ActivityToOpen) {
        if (isfacebook) {
            AdsManager.LoadFbInterstrial(this, new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                    startActivity(new Intent(LoginActivity.this, ActivityToOpen));
                }

                @Override
                public void onError(com.facebook.ads.Ad ad, AdError adError) {
                    // The false branch does not recurse, so the fallback to StartApp happens only
                    // once.
                    ShowFullScreenGONext(false, ActivityToOpen);
                }

                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {

                }

                @Override
                public void onAdClicked(com.facebook.ads.Ad ad) {

                }

                @Override
                public void onLoggingImpression(com.facebook.ads.Ad ad) {

                }
            }, true);
        } else {
            AdsManager.LoadStartAppInterStrial(this, new AdDisplayListener() {
                @Override
                public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                    startActivity(new Intent(LoginActivity.this, ActivityToOpen));
                }

                @Override
                public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                }

                @Override
                public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

                }

                @Override
                public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                    startActivity(new Intent(LoginActivity.this, ActivityToOpen));
                }
            }, true);
        }
    }
}
