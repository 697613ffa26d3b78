/*
 * Shows and edits a user profile kept in AppPreferences, and pays a one-time 500-coin reward the
 * first time a valid profile is saved. onCreate fills the fields from stored keys and, while
 * "iscompleteprofile" is false, opens a full-screen prompt. saveprofileclick starts preloading a
 * native ad, checks the fields, stores them, and either calls dialogcoins or shows a toast.
 * dialogcoins shows the reward dialog with whichever native ad has arrived, credits the coins and
 * sets the flag, and its done button runs a Facebook-then-StartApp interstitial chain before the
 * coin animation. Banners follow their own AdMob, then Facebook, then StartApp chain on each
 * onStart.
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
import com.facebook.ads.NativeAdView;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.BaseActivity;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.R;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Utils.utils;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew.AdsManager;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew.ConnectivityChangeReceiver;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew.OnAdLoaded;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.prefs.AppPreferences;
import com.google.android.gms.ads.AdListener;
import com.startapp.sdk.ads.banner.BannerListener;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

public class ProfileActivity extends BaseActivity {

    /**
     * Holds the profile strings, the "reward_coins" total and the "iscompleteprofile" flag that
     * decides whether saving pays the reward.
     */
    AppPreferences preferences;
    TextView tvname, tvcoin;
    EditText edfirstname, edlastname, edemail, ednumber,edcountry;
    /**
     * Shared by the prompt and the reward dialog; each builder replaces the reference, so the
     * dismiss calls in the ad callbacks close whichever dialog was built last.
     */
    Dialog dialog;
    Animation flip;


    /**
     * Banner container, looked up again in each onStart and emptied in onStop.
     */
    RelativeLayout adView;
    /**
     * Set asynchronously by the preload in saveprofileclick; dialogcoins checks this field before
     * startAppNativeAd.
     */
    NativeAd nativeAd;
    StartAppNativeAd startAppNativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        preferences = new AppPreferences(this);

        tvname = findViewById(R.id.tvname);
        tvcoin = findViewById(R.id.tvcoin);

        edfirstname = findViewById(R.id.edfirstname);
        edlastname = findViewById(R.id.edlastname);
        edemail = findViewById(R.id.edemail);
        ednumber = findViewById(R.id.ednumber);
        edcountry = findViewById(R.id.edcountry);

        // The prompt is modal, so the stored values below are filled in underneath it while it is
        // open.
        if (!preferences.getBoolean("iscompleteprofile", false)) {
            detail_dialog();
        }
        edfirstname.setText(preferences.getString("user_first"));
        edlastname.setText(preferences.getString("user_last"));
        edemail.setText(preferences.getString("user_email"));
        ednumber.setText(preferences.getString("mobile_name"));
        edcountry.setText(preferences.getString("user_country"));

        flip = AnimationUtils.loadAnimation(this, R.anim.flip);
        findViewById(R.id.ivcoin).startAnimation(flip);

        // Tapping the coin counter goes to RedeemCodeActivity through an interstitial when online,
        // and only shows an error toast when offline.
        findViewById(R.id.llcoin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(ConnectivityChangeReceiver.isConnected()){

                    //Show Ad here
                   ShowFullScreenGONext(true,RedeemCodeActivity.class);

                }else {

                    // The Toasty call with the icon flag is tried first, and the shorter form is
                    // the fallback if that call throws.
                    try {
                        Toasty.error(ProfileActivity.this, "No Internet Connection", Toast.LENGTH_SHORT, true).show();
                    } catch (Exception ignored) {
                        Toasty.error(ProfileActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

    }

    /**
     * Builds a full-screen, non-cancelable prompt that only the done card closes. It does not set
     * "iscompleteprofile", so it opens again on every onCreate until the reward has been paid.
     */
    private void detail_dialog() {

        dialog = new Dialog(ProfileActivity.this, R.style.creativeDialogTheme);
        dialog.setContentView(R.layout.profile_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);

        CardView carddone = dialog.findViewById(R.id.carddone);
        carddone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        dialog.show();

    }



    /**
     * The ad preload starts before any check, so it runs even when validation fails. Its callback
     * can arrive after dialogcoins has run, and dialogcoins then loads its own ad. Checks run in a
     * fixed order and stop at the first failing field, so only one error is shown at a time.
     */
    public void saveprofileclick(View view) {
        AdsManager.LoadFbNativeAdForDialogPreload(this, new OnAdLoaded() {
            @Override
            public void onAdLoaded(Object ad) {

                if (ad instanceof NativeAd) {
                    nativeAd = (NativeAd) ad;
                } else {
                    startAppNativeAd = (StartAppNativeAd) ad;
                }

            }
        });


        String fisrtname = edfirstname.getText().toString();
        String lastname = edlastname.getText().toString();
        String email = edemail.getText().toString();
        String number = ednumber.getText().toString();
        String country = edcountry.getText().toString();


        // The length test also rejects empty text, e.g. "Ann" (3 characters) fails and "Anna"
        // passes.
        if (fisrtname.equals("") || (!(fisrtname.length() >= 4))) {
            edfirstname.setError("Enter atleast 4 Character ");
            return;
        }

        if (lastname.equals("") || (!(lastname.length() >= 4))) {
            edlastname.setError("Enter atleast 4 Character ");
            return;
        }

        // Only emptiness is checked here; the email format check waits until every other field has
        // passed.
        if (email.equals("")) {
            edemail.setError("You Cannot Leave This Filed Empty !");
            return;
        }
        // Only the length is checked, so any 10 or more characters pass, digits or not.
        if (number.equals("") || number.length() < 10) {
            ednumber.setError("Enter Valid Mobile Number");
            return;
        }

        if (country.equals("") || (!(country.length() >= 4))) {
            edcountry.setError("Enter atleast 4 Character ");
            return;
        }

        // Uses Android's Patterns.EMAIL_ADDRESS matcher through isEmailValid.
        if (!isEmailValid(edemail.getText().toString())) {
            edemail.setError("Enter Valid Email Id");
            return;
        }

        // Stored on every successful save, even after the reward, so later edits are kept.
        preferences.putString("user_first", fisrtname);
        preferences.putString("user_last", lastname);
        preferences.putString("user_email", email);
        preferences.putString("mobile_name", number);
        preferences.putString("user_country",country);

        // The flag is still false only before the first reward, so the coins are paid once and
        // later saves only show the toast.
        if (!preferences.getBoolean("iscompleteprofile", false)) {
            dialogcoins();

        } else {
            try {
                Toasty.success(this, "Profile Already Saved !", Toast.LENGTH_SHORT, true).show();
            } catch (Exception ignored) {
                Toasty.success(this, "Profile Already Saved !", Toast.LENGTH_SHORT).show();

            }
        }

    }

    /**
     * Plays a sound, builds the full-screen reward dialog, fills its ad slot, credits the coins,
     * and wires the done button to the interstitial chain. A failing sound is ignored so the
     * reward still goes through.
     */
    private void dialogcoins() {
        try {
            utils.PlaySound(this, R.raw.dialog);
        } catch (Exception ignored) {
        }

        dialog = new Dialog(ProfileActivity.this, R.style.creativeDialogTheme);
        dialog.setContentView(R.layout.dialog_congratulation);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);


        // Slot for the native ad inside the reward dialog.
        FrameLayout frameLayout = dialog.findViewById(R.id.NativeContainar);


        // A Facebook ad is rendered at the fixed HEIGHT_300 size only when isAdLoaded is true. If
        // the object exists but has not loaded, the slot stays empty and no other ad is tried.
        if (nativeAd != null) {
            if (nativeAd.isAdLoaded()) {
                try {
                    View adView = NativeAdView.render(ProfileActivity.this, nativeAd, NativeAdView.Type.HEIGHT_300);
                    Log.e("Native Ad", "Loaded");
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                } catch (Exception exaception) {
                    exaception.printStackTrace();
                }
            }
        } else {
            if (startAppNativeAd != null) {


                // Only the first StartApp ad is used, and an empty list leaves the slot empty.
                ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();
                NativeAdDetails ad = null;
                if (ads.size() > 0) {
                    ad = ads.get(0);
                }


                if (ad != null) {
                    LayoutInflater inflater = LayoutInflater.from(this);
                    LinearLayout nativeLayout = (LinearLayout) inflater.inflate(R.layout.startapp_large_native_ads, frameLayout, false);
                    frameLayout.addView(nativeLayout);

                    if (ads != null) {

                        ImageView imgFreeApp = nativeLayout.findViewById(R.id.imgFreeApp);
                        TextView txtFreeApp = nativeLayout.findViewById(R.id.txtFreeApp);
                        TextView txtDesc = nativeLayout.findViewById(R.id.txtDesc);
                        Button butInstall = nativeLayout.findViewById(R.id.native_ad_call_to_action);
                        LinearLayout StartAppNativeAdd = nativeLayout.findViewById(R.id.StartAppNativeAdd);

                        final NativeAdDetails finalAd = ad;

                        imgFreeApp.setImageBitmap(finalAd.getImageBitmap());
                        txtFreeApp.setText(finalAd.getTitle());
                        txtDesc.setText(finalAd.getDescription());


                        // The install button and the whole ad layout both open the Play Store page
                        // for the ad's package through an https ACTION_VIEW intent.
                        butInstall.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                                    marketIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + finalAd.getPackacgeName()));
                                    marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(marketIntent);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                            }
                        });
                        StartAppNativeAdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                                    marketIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + finalAd.getPackacgeName()));
                                    marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(marketIntent);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                            }
                        });
                    }


                }


            } else {
                // Neither preload has arrived, so AdsManager loads an ad straight into the slot.
                AdsManager.LoadFbNativeAdForDialog(this, frameLayout);
            }
        }

        TextView descr = dialog.findViewById(R.id.dialog_title);
        CardView dialog_btn = dialog.findViewById(R.id.carddone);

        // The text matches the 500 added to the stored total just below.
        descr.setText("You won 500 Coins.");


        // Adds to the stored total before the dialog is shown, e.g. 1200 becomes 1700, and marks
        // the profile complete with it, so leaving with the dialog open cannot pay twice.
        preferences.putInt("reward_coins", preferences.getInt("reward_coins", 0) + 500);
        preferences.putBoolean("iscompleteprofile", true);
        // Shows the new total at once, before the dialog closes.
        tvcoin.setText(String.valueOf(preferences.getInt("reward_coins", 0)));

        // Dismissal of the Facebook interstitial, or on error the StartApp path, closes the
        // dialog, plays the win sound and runs the coin animation from frame_layout_coin_animation
        // toward the coin counter.
        dialog_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            AdsManager.LoadFbInterstrial(ProfileActivity.this, new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                   dialog.dismiss();
                    preferences.putBoolean("iscompleteprofile", true);

                    try {
                        utils.PlaySound(ProfileActivity.this, R.raw.wincoins);
                    } catch (Exception e) {
                    }

                    utils.GetCoinAnimation(ProfileActivity.this,ProfileActivity.this.findViewById(R.id.frame_layout_coin_animation),findViewById(R.id.llcoin));


                }

                @Override
                public void onError(Ad ad, AdError adError) {

                    // StartApp fallback when the Facebook interstitial fails; each of its outcomes
                    // closes the dialog.
                    AdsManager.LoadStartAppInterStrial(ProfileActivity.this, new AdDisplayListener() {
                        @Override
                        public void adHidden(com.startapp.sdk.adsbase.Ad ad) {

                            dialog.dismiss();
                            preferences.putBoolean("iscompleteprofile", true);

                            try {
                                utils.PlaySound(ProfileActivity.this, R.raw.wincoins);
                            } catch (Exception e) {
                            }

                            utils.GetCoinAnimation(ProfileActivity.this,ProfileActivity.this.findViewById(R.id.frame_layout_coin_animation),findViewById(R.id.llcoin));

                        }

                        // Closes the dialog as soon as the ad appears; the sound and animation
                        // wait for adHidden.
                        @Override
                        public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                            dialog.dismiss();
                            preferences.putBoolean("iscompleteprofile", true);


                        }

                        @Override
                        public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

                        }

                        // With no ad shown, the reward sound and animation play at once.
                        @Override
                        public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                            dialog.dismiss();
                            preferences.putBoolean("iscompleteprofile", true);

                            try {
                                utils.PlaySound(ProfileActivity.this, R.raw.wincoins);
                            } catch (Exception e) {
                            }

                            utils.GetCoinAnimation(ProfileActivity.this,ProfileActivity.this.findViewById(R.id.frame_layout_coin_animation),findViewById(R.id.llcoin));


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
     * True only when the whole text matches Android's email pattern.
     */
    boolean isEmailValid(CharSequence email) {
        return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }


    /**
     * Reads the total again each time the screen returns to the foreground, so the counter follows
     * changes made elsewhere.
     */
    @Override
    public void onResume() {
        if (preferences != null) {
            tvcoin.setText(String.valueOf(preferences.getInt("reward_coins", 0)));
        }
        super.onResume();
    }

    /**
     * A banner is added on every start. onStop empties the container, so banners do not stack
     * across restarts.
     */
    @Override
    public void onStart() {
        super.onStart();

        adView = findViewById(R.id.adView);

        try {
            if (ConnectivityChangeReceiver.isConnected()) {


                loadbanner(true, false);

            } else {
                //hide banner
                adView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

    }

    /**
     * The two flags pick the network: (true, false) is AdMob, (false, true) is Facebook and
     * (false, false) is StartApp. Each failure calls this again with the next pair, and a StartApp
     * failure ends the chain.
     */
    private void loadbanner(boolean isGoogleBanner, boolean isFacebookBanner) {

        if (isGoogleBanner) {
            adView.addView(AdsManager.LoadAdMobBanner(this, new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    loadbanner(false, true);
                }
            }));
        } else if (isFacebookBanner) {
            adView.addView(AdsManager.setFbBanner(this, new com.facebook.ads.AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    loadbanner(false, false);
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
            }));
        } else {
            adView.addView(AdsManager.LoadStartAPPBanner(this, new BannerListener() {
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
    }

    /**
     * Clears the banner views so the next onStart adds a fresh one.
     */
    @Override
    protected void onStop() {
        super.onStop();
        try {
            //removing ads resources
            adView.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Takes the clicked view and goes back the same way as the system back key.
     */
    public void backclick(View view) {
        onBackPressed();

    }

    /**
     * Finishes the screen before running the default back handling.
     */
    @Override
    public void onBackPressed() {
        this.finish();
        super.onBackPressed();
    }

    /**
     * With isFacebook true, it shows a Facebook interstitial and on error calls itself with false
     * to try StartApp. The target opens after dismissal, or when StartApp does not show an ad.
     * This screen is not finished, so it stays underneath the target.
     */
    public void ShowFullScreenGONext(boolean isFacebook, final Class<? extends Activity> ActivityToOpen) {
        if (isFacebook) {
            AdsManager.LoadFbInterstrial(this, new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    startActivity(new Intent(ProfileActivity.this, ActivityToOpen));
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
                    startActivity(new Intent(ProfileActivity.this, ActivityToOpen));
                }

                @Override
                public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                }

                @Override
                public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

                }

                @Override
                public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                    startActivity(new Intent(ProfileActivity.this, ActivityToOpen));
                }
            }, true);
        }
    }
}
