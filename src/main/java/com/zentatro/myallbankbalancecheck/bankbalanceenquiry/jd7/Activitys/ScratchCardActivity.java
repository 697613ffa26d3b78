/*
 * Runs a daily-limited scratch-card game that pays out a random number of coins, keeping quotas,
 * balances and timestamps in AppPreferences. onCreate wires the views, draws a prize of 150 to 250
 * coins into AdsManager.scratchcoins and checks a stored timestamp for a one-hour lockout.
 * Touching the cover reveals the ScratchCard when quota remains. Scratching past half opens a win
 * dialog that spends one scratch at once but credits coins only from interstitial callbacks. The
 * dialog builders share the dialog and time fields, and CheckTime or CheckTimeForAds must set time
 * before startTimer reads it; interstitials try the Facebook SDK first and fall back to StartApp.
 */
package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.BaseActivity;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.R;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Utils.StopWatchUtils;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Utils.utils;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Views.ScratchCard;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew.AdsManager;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew.ConnectivityChangeReceiver;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.prefs.AppPreferences;
import com.robinhood.ticker.TickerView;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class ScratchCardActivity extends BaseActivity {
    /**
     * The scratchable view. It stays GONE behind rlmain1 until a cover touch finds quota left and
     * no cooldown running.
     */
    private ScratchCard mScratchCard;
    /**
     * Every dialog builder reassigns dialog_title and dialog_wait_message2, so they point at the
     * views of the most recently built dialog; startTimer's ticks write into whatever
     * dialog_wait_message2 holds then. tvcoin shows the stored reward_coins balance.
     */
    TextView tvcoin,dialog_title,dialog_wait_message2,tvTi2,tvscratchcoin1;
    ImageView ivback;
    /**
     * tvTime shows the seconds left in the win cooldown, and scratch_quota mirrors daily_limit3.
     * Both get a digit character list in onCreate so the ticker can animate.
     */
    TickerView tvTime,scratch_quota;
    /**
     * time is the milliseconds left in a lockout or ad window, written by CheckTime,
     * CheckTimeForAds and the exhausted-quota branch of the cover touch. time1 is set once by
     * CheckTime2 in onCreate, and every win cooldown in startTimer2 reuses that value.
     */
    long time, time1;
    /**
     * When true, error_dialog and error_More_dialog start the on-screen countdown using the current
     * value of time.
     */
    Boolean Display_Timer_Number = false;
    /**
     * Shared by error_dialog1, error_dialog, error_More_dialog and DialogFlipMoreAds. Each of them
     * replaces it, which is why startTimer copies it before the countdown runs.
     */
    Dialog dialog;
    /** The running wait countdown; a new one replaces the one before. */
    CountDownTimer timer;
    CardView carddon;
    /**
     * daily_limit3 is the in-memory copy of the "daily_limit3" preference and is written back
     * after every change. min and max are inclusive prize bounds: nextInt((250 - 150) + 1) returns
     * 0..100, and adding 150 gives 150..250.
     */
    int daily_limit3 = 0, min = 150, max = 250;
    Random randomGenerator = new Random();
    AppPreferences preferences;

    /**
     * Every dialog builder checks these two ad sources in order. When both are null it asks
     * AdsManager for a fresh Facebook native ad for the dialog's container.
     */
    NativeAd nativeAd;
    StartAppNativeAd startAppNativeAd;

    /**
     * adView is the native ad slot that onStart fills and onStop empties. rlmain1 is the cover
     * that sits in front of the scratch card.
     */
    RelativeLayout adView, rlmain1;

    /**
     * Tapping this either shows the wait dialog or trades an interstitial for three extra
     * scratches.
     */
    private RelativeLayout rl_spin_more;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scratchcard);


        preferences = new AppPreferences(this);
        tvTi2 = findViewById(R.id.tvTi2);
        rlmain1 = findViewById(R.id.rlmain1);
        tvcoin = findViewById(R.id.tvcoin);
        rl_spin_more = findViewById(R.id.rl_spin_more);
        tvTime = findViewById(R.id.tvTime);
        String animationTypeFace = "kabel.ttf";
        // Loads kabel.ttf from assets/fonts. Typeface.createFromAsset throws if the file is
        // absent, which would stop onCreate here.
        Typeface typefaceAnimation = Typeface.createFromAsset(getAssets(), String.format(Locale.US, "fonts/%s", animationTypeFace));
        tvTime.setTypeface(typefaceAnimation);
        String numbers = "0123456789";
        // Limiting the character list to digits lets TickerView animate between numeric values;
        // the timers only ever set digit strings.
        tvTime.setCharacterLists(numbers);

        ivback = findViewById(R.id.ivback);

        scratch_quota=findViewById(R.id.scratch_quota);
        String animationTypeFace1 = "kabel.ttf";
        // The quota ticker gets the same font and digit list as tvTime.
        Typeface typefaceAnimation1 = Typeface.createFromAsset(getAssets(), String.format(Locale.US, "fonts/%s", animationTypeFace1));
        scratch_quota.setTypeface(typefaceAnimation1);
        String numbers1 = "0123456789";
        scratch_quota.setCharacterLists(numbers1);

        tvscratchcoin1=findViewById(R.id.tvscratchcoin1);

        mScratchCard = findViewById(R.id.scratchCard);

        // Starts the flip animation on the coin icon once. It is not restarted later in this
        // class.
        Animation animation=AnimationUtils.loadAnimation(ScratchCardActivity.this, R.anim.flip);
        findViewById(R.id.ivcoin).startAnimation(animation);

        // Stamps the current time just before CheckTime2, so time1 is about 30 seconds minus the
        // few milliseconds in between, e.g. 30,000 - 4 = 29,996. That value becomes the length of
        // every win cooldown during this visit.
        preferences.putLong("get_extra_time10", getCurrentTime());
        // The call is made only for its effect on time1; the returned boolean is discarded.
        CheckTime2();

        // The prize is drawn before the card is shown and kept in a static field of AdsManager, so
        // the scratch listener reads it when the win dialog opens.
        AdsManager.scratchcoins = randomGenerator.nextInt((max - min) + 1) + min;
        tvscratchcoin1.setText(String.valueOf(AdsManager.scratchcoins));

        // A true result means less than an hour has passed since get_extra_time4 was stamped. The
        // cover stays up, and Display_Timer_Number is set so the next error_dialog starts its
        // countdown from the time CheckTime just wrote.
        if (CheckTime()) {
            rlmain1.setVisibility(View.VISIBLE);
            mScratchCard.setVisibility(View.GONE);

            daily_limit3 = preferences.getInt("daily_limit3", 0);
            scratch_quota.setText(String.valueOf(daily_limit3));

            Display_Timer_Number = true;
        } else {
            // First-visit grant of 10 scratches. It applies only when the stored quota is 0 and
            // isnew2 is still true, and a missing key counts as true. error_dialog sets isnew2
            // back to true, so a later visit that finds quota 0 after the hour has passed gets 10
            // again.
            if (preferences.getInt("daily_limit3", 0) == 0 && preferences.getBoolean("isnew2", true)) {
                preferences.putBoolean("isnew2", false);
                preferences.putInt("daily_limit3", 10);

                daily_limit3 = preferences.getInt("daily_limit3", 0);
                scratch_quota.setText(String.valueOf(daily_limit3));
            }
            // Re-read in both cases so the field and the ticker always match the stored quota,
            // whether or not the grant above ran.
            daily_limit3 = preferences.getInt("daily_limit3", 0);
            scratch_quota.setText(String.valueOf(daily_limit3));
        }


        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // The touch listener returns false, so the event is left unconsumed. Every branch
        // re-checks the stored lockout first, so a lockout that began elsewhere is noticed here.
        rlmain1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                try {
                    // The lockout is still running. Refresh the quota display and show the
                    // cancelable wait dialog, counting down from the time CheckTime has just
                    // computed.
                    if (CheckTime()) {
                        daily_limit3 = preferences.getInt("daily_limit3", 0);
                        scratch_quota.setText(String.valueOf(daily_limit3));
                        Display_Timer_Number = true;
                        error_dialog();

                    } else {
                        // startTimer2 clears utils.canScratch on each tick of the win cooldown and
                        // sets it again when the cooldown finishes.
                        if (utils.canScratch) {
                            // Quota remains, so the cover is swapped for the live scratch card.
                            if (daily_limit3 > 0) {
                                rlmain1.setVisibility(View.GONE);
                                mScratchCard.setVisibility(View.VISIBLE);

                            } else {
                                // Quota is used up, so the one-hour lockout starts now. time is
                                // computed straight from the fresh stamp: 3,600,000 - (now -
                                // startTime), e.g. 3,599,997 when 3 ms have passed, and
                                // error_dialog counts down from it.
                                daily_limit3 = 0;
                                preferences.putInt("daily_limit3", daily_limit3);
                                preferences.putLong("get_extra_time4", getCurrentTime());
                                Display_Timer_Number = true;

                                long startTime = preferences.getLong("get_extra_time4",0);
                                time = TimeUnit.HOURS.toMillis(1) - (getCurrentTime() - startTime);
                                error_dialog();

                            }
                        } else {
                            // A win cooldown is running. The cover stays up and the non-cancelable
                            // 30-second wait dialog is shown; it starts no countdown of its own.
                            rlmain1.setVisibility(View.VISIBLE);
                            mScratchCard.setVisibility(View.GONE);
                            error_dialog1(tvTime.getText().toString());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });

        // v is the scratched fraction that ScratchCard reports. Nothing happens until it passes
        // 0.5, and each later report above 0.5 goes through the same checks again.
        mScratchCard.setOnScratchListener(new ScratchCard.OnScratchListener() {
            @Override
            public void onScratch(ScratchCard scratchCard, float v) {
                if (v > 0.5) {
                    try {
                        // The lockout is re-checked mid-scratch so a card cannot be won while the
                        // one-hour wait is active.
                        if (CheckTime()) {
                            daily_limit3 = preferences.getInt("daily_limit3", 0);
                            scratch_quota.setText(String.valueOf(daily_limit3));
                            Display_Timer_Number = true;
                            error_dialog();

                        } else {
                            if (utils.canScratch) {
                                if (daily_limit3 > 0) {
                                    if (v > 0.3) {
                                        // Hide the card first, then open the win dialog with the
                                        // prize drawn earlier.
                                        mScratchCard.setVisibility(View.GONE);
                                        display_dialog(AdsManager.scratchcoins);
                                    }

                                } else {
                                    // Quota is 0 at scratch time. The lockout is stamped but no
                                    // dialog opens here; the next cover touch finds CheckTime true
                                    // and shows the wait dialog.
                                    daily_limit3 = 0;
                                    preferences.putInt("daily_limit3", daily_limit3);
                                    preferences.putLong("get_extra_time4", getCurrentTime());
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        rl_spin_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Within 30 minutes of the last ad-bought grant, only the wait dialog is shown.
                // CheckTimeForAds has just set time to the remaining milliseconds that
                // error_More_dialog counts down.
                if (CheckTimeForAds()){
                    Display_Timer_Number=true;
                    error_More_dialog();
                }else {
                    // Facebook interstitial first. Dismissing it opens the grant dialog. On error,
                    // a StartApp interstitial follows, and both its hidden and its not-displayed
                    // callbacks open the same dialog, so the grant is still reached when StartApp
                    // shows no ad.
                    AdsManager.LoadFbInterstrial(ScratchCardActivity.this, new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            DialogFlipMoreAds();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            AdsManager.LoadStartAppInterStrial(ScratchCardActivity.this, new AdDisplayListener() {
                                @Override
                                public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                                    DialogFlipMoreAds();
                                }

                                @Override
                                public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                                }

                                @Override
                                public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

                                }

                                @Override
                                public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                                    DialogFlipMoreAds();
                                }
                            },true);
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
                }

            }
        });

        // The coin balance row leads to RedeemCodeActivity behind an interstitial.
        LinearLayout llcoin=findViewById(R.id.llcoin);

        llcoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation is attempted only when ConnectivityChangeReceiver reports a
                // connection; otherwise an error toast is shown.
                if (ConnectivityChangeReceiver.isConnected()) {
                    ShowFullScreenGONext(true, RedeemCodeActivity.class);
                } else {
                    try {
                        // This tries the Toasty overload with the icon flag; if it throws, the
                        // catch shows the plain overload.
                        Toasty.error(ScratchCardActivity.this, "No Internet Connection", Toast.LENGTH_SHORT, true).show();
                    } catch (Exception e) {
                        Toasty.error(ScratchCardActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }




    /**
     * Returns whether the 30-minute window after the last ad-bought grant is still open, and
     * writes the remaining milliseconds to time. Example: a stamp 10 minutes old gives 1,800,000 -
     * 600,000 = 1,200,000, so true. A result of exactly 0 still counts as open. A missing or zero
     * stamp returns false and leaves time unchanged.
     */
    private boolean CheckTimeForAds() {
        long startTime = preferences.getLong("Get_coin_limit_For_Scratch_Ads", 0);
        if (startTime <= 0) {
            return false;
        }
        time = TimeUnit.MINUTES.toMillis(30) - (getCurrentTime() - startTime);
        return time >= 0;
    }

    /**
     * Builds the full-screen, non-cancelable wait dialog shown while the win cooldown runs; only
     * the carddone button closes it. It stores the dialog and carddon fields but starts no timer.
     */
    private void error_dialog1(String time1) {
        dialog = new Dialog(ScratchCardActivity.this, R.style.creativeDialogTheme);
        dialog.setContentView(R.layout.sad_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        dialog_title =  dialog.findViewById(R.id.dialog_title);
        carddon = dialog.findViewById(R.id.carddone);

        dialog_title.setTextSize(15);
        dialog_title.setText("Please wait until 30 seconds to finish.");


        // Ad fill order: a loaded Facebook native ad is rendered into the 300-height template;
        // failing that, the first StartApp native ad goes into an inflated layout; with neither
        // source present, a fresh Facebook native ad is requested. If nativeAd exists but has not
        // loaded, the container is left as it is and no other source is tried.
        FrameLayout frameLayout = dialog.findViewById(R.id.NativeContainar);

        if (nativeAd != null) {
            if (nativeAd != null && nativeAd.isAdLoaded()) {
                try {
//preparing new and local variable to keep actual ads that are used to show in Frame
                    View adView = NativeAdView.render(ScratchCardActivity.this,nativeAd, NativeAdView.Type.HEIGHT_300);
                    Log.e("Native Ad", "Loaded");
                    // The container is emptied first so the rendered ad is its only child.
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (startAppNativeAd != null) {
            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();
            NativeAdDetails ad = null;
            // An empty list leaves ad null, so no StartApp layout is inflated.
            if (ads.size() > 0) {
                ad = ads.get(0);
            }
            if (ad != null) {
                // The layout is inflated with attachToRoot false so the LayoutParams come from the
                // container, and then it is added explicitly.
                LinearLayout myView = (LinearLayout) LayoutInflater.from(ScratchCardActivity.this).inflate(R.layout.startapp_large_native_ads, frameLayout, false);
                frameLayout.addView(myView);
                if (ads != null) {
                    ImageView imageView = myView.findViewById(R.id.imgFreeApp);
                    final TextView txtAppname = myView.findViewById(R.id.txtFreeApp);

                    final TextView txtDesc = myView.findViewById(R.id.txtDesc);

                    Button native_ad_call_to_action = myView.findViewById(R.id.native_ad_call_to_action);

                    LinearLayout StartAppNativeAdd = myView.findViewById(R.id.StartAppNativeAdd);

                    imageView.setImageBitmap(ad.getImageBitmap());
                    txtAppname.setText(ad.getTitle());
                    txtDesc.setText(ad.getDescription());
                    // A final copy that the click listeners can capture.
                    final NativeAdDetails finalAd = ad;
                    native_ad_call_to_action.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // The button and the whole ad card both open the Play Store page
                                // for the ad's package. NEW_TASK is added to the intent, and any
                                // failure to start it is caught and logged.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + finalAd.getPackacgeName()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    StartAppNativeAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + finalAd.getPackacgeName()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        } else {
            AdsManager.LoadFbNativeAdForDialog(ScratchCardActivity.this,frameLayout);
        }

        // Closing only dismisses the dialog; it leaves the cooldown and the quota alone.
        carddon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        dialog.show();
    }

    /**
     * Win cooldown. On every tick it blocks scratching through utils.canScratch. When it finishes,
     * it unblocks scratching, wipes the card, brings back the cover and draws a new coin value.
     * Integer division shows whole seconds: 29,400 ms displays as "29".
     */
    public void startTimer2(final long milliseconds, final long weight) {
        new CountDownTimer(milliseconds, weight) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Set on every tick, so scratching stays blocked for the whole cooldown even if
                // something else resets the flag.
                utils.canScratch = false;
                tvTime.setText("" + millisUntilFinished / 1000);
                tvTi2.setText("" + millisUntilFinished / 1000);
            }
            @Override
            public void onFinish() {
                utils.canScratch = true;
                // Wiping the canvas before the cover returns means the next reveal shows an
                // unscratched card.
                mScratchCard.clearCanvas();
                rlmain1.setVisibility(View.VISIBLE);
                mScratchCard.setVisibility(View.GONE);

                // A fresh prize for the next card, drawn the same way as in onCreate.
                AdsManager.scratchcoins = randomGenerator.nextInt((max - min) + 1) + min;
                tvscratchcoin1.setText(String.valueOf(AdsManager.scratchcoins));

                tvTime.setText("0");
            }

        }.start();
    }

    /**
     * Same check as CheckTime, but against a 30-second window from get_extra_time10, and it writes
     * the remainder into time1 instead of time.
     */
    private boolean CheckTime2() {
        long startTime = preferences.getLong("get_extra_time10", 0);
        if (startTime <= 0) {
            return false;
        }
        time1 = TimeUnit.SECONDS.toMillis(30) - (getCurrentTime() - startTime);
        return time1 >= 0;
    }

    /**
     * Builds the cancelable "not enough scratch cards" dialog for the one-hour lockout. dialog and
     * dialog_wait_message2 must be assigned before startTimer runs below, because startTimer
     * copies the dialog field and its ticks write into dialog_wait_message2.
     */
    private void error_dialog() {
        dialog = new Dialog(ScratchCardActivity.this, R.style.creativeDialogTheme);
        dialog.setContentView(R.layout.sad_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(true);
        dialog_title =  dialog.findViewById(R.id.dialog_title);
        dialog_wait_message2 =  dialog.findViewById(R.id.dialog_wait_message2);
        // A local variable, so the carddon field keeps whatever error_dialog1 or error_More_dialog
        // last stored there.
        CardView carddon = dialog.findViewById(R.id.carddone);

        dialog_title.setTextSize(15);
        dialog_wait_message2.setTextSize(20);
        dialog_title.setText("Sorry !\n You Don't have enough\n scratch cards left.");


        FrameLayout frameLayout = dialog.findViewById(R.id.NativeContainar);

        if (nativeAd != null) {
            if (nativeAd != null && nativeAd.isAdLoaded()) {
                try {
//preparing new and local variable to keep actual ads that are used to show in Frame
                    View adView = NativeAdView.render(ScratchCardActivity.this,nativeAd, NativeAdView.Type.HEIGHT_300);
                    Log.e("Native Ad", "Loaded");
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (startAppNativeAd != null) {
            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();
            NativeAdDetails ad = null;
            if (ads.size() > 0) {
                ad = ads.get(0);
            }
            if (ad != null) {
                LinearLayout myView = (LinearLayout) LayoutInflater.from(ScratchCardActivity.this).inflate(R.layout.startapp_large_native_ads, frameLayout, false);
                frameLayout.addView(myView);
                if (ads != null) {
                    ImageView imageView = myView.findViewById(R.id.imgFreeApp);
                    final TextView txtAppname = myView.findViewById(R.id.txtFreeApp);

                    final TextView txtDesc = myView.findViewById(R.id.txtDesc);

                    Button native_ad_call_to_action = myView.findViewById(R.id.native_ad_call_to_action);

                    LinearLayout StartAppNativeAdd = myView.findViewById(R.id.StartAppNativeAdd);

                    imageView.setImageBitmap(ad.getImageBitmap());
                    txtAppname.setText(ad.getTitle());
                    txtDesc.setText(ad.getDescription());
                    final NativeAdDetails finalAd = ad;
                    native_ad_call_to_action.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + finalAd.getPackacgeName()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    StartAppNativeAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + finalAd.getPackacgeName()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        } else {
            AdsManager.LoadFbNativeAdForDialog(ScratchCardActivity.this,frameLayout);
        }


        // Re-arms the flag that lets onCreate grant 10 scratches to a visit that finds quota 0
        // once the lockout has passed.
        preferences.putBoolean("isnew2", true);
        // Nothing in this class sets Display_Timer_Number back to false, so once it is true, every
        // later error_dialog or error_More_dialog starts a countdown from the current time.
        if (Display_Timer_Number) {
            startTimer(time,1000);
        }
        carddon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();



    }
    /**
     * Shows the win dialog. It spends one scratch at once but adds coins to reward_coins only in
     * the ad callbacks behind the close button.
     */
    private void display_dialog(int coins) {
        try {
            // The sound is wrapped in a try so a playback failure does not stop the dialog from
            // opening.
            utils.PlaySound(ScratchCardActivity.this, R.raw.dialog);
        } catch (Exception ignored) {

        }
        // A local Dialog, separate from the shared field, so the copy startTimer takes never
        // points at the win dialog.
        Dialog dialog = new Dialog(ScratchCardActivity.this, R.style.creativeDialogTheme);
        dialog.setContentView(R.layout.dialog_congratulation);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        TextView dialog_title = dialog.findViewById(R.id.dialog_title);
        CardView carddon = dialog.findViewById(R.id.carddone);

        mScratchCard.setVisibility(View.GONE);
        rlmain1.setVisibility(View.VISIBLE);

        // The 30-second cooldown runs only when more than one scratch remains before the decrement
        // below. Example: with daily_limit3 at 1 no cooldown starts, and the quota then drops to
        // 0, so the next touch starts the one-hour lockout.
        if (daily_limit3 > 1)
            startTimer2(time1, 1000);

        LottieAnimationView coin_icon = dialog.findViewById(R.id.coin_icon);
        // Plays scratch_card.json from the app assets on a loop while the dialog is open.
        coin_icon.setAnimation("scratch_card.json");
        coin_icon.playAnimation();
        coin_icon.loop(true);

        FrameLayout frameLayout = dialog.findViewById(R.id.NativeContainar);

        if (nativeAd != null) {
            if (nativeAd != null && nativeAd.isAdLoaded()) {
                try {
//preparing new and local variable to keep actual ads that are used to show in Frame
                    View adView = NativeAdView.render(ScratchCardActivity.this,nativeAd, NativeAdView.Type.HEIGHT_300);
                    Log.e("Native Ad", "Loaded");
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (startAppNativeAd != null) {
            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();
            NativeAdDetails ad = null;
            if (ads.size() > 0) {
                ad = ads.get(0);
            }
            if (ad != null) {
                LinearLayout myView = (LinearLayout) LayoutInflater.from(ScratchCardActivity.this).inflate(R.layout.startapp_large_native_ads, frameLayout, false);
                frameLayout.addView(myView);
                if (ads != null) {
                    ImageView imageView = myView.findViewById(R.id.imgFreeApp);
                    final TextView txtAppname = myView.findViewById(R.id.txtFreeApp);

                    final TextView txtDesc = myView.findViewById(R.id.txtDesc);

                    Button native_ad_call_to_action = myView.findViewById(R.id.native_ad_call_to_action);

                    LinearLayout StartAppNativeAdd = myView.findViewById(R.id.StartAppNativeAdd);

                    imageView.setImageBitmap(ad.getImageBitmap());
                    txtAppname.setText(ad.getTitle());
                    txtDesc.setText(ad.getDescription());
                    final NativeAdDetails finalAd = ad;
                    native_ad_call_to_action.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + finalAd.getPackacgeName()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    StartAppNativeAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + finalAd.getPackacgeName()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        } else {
            AdsManager.LoadFbNativeAdForDialog(ScratchCardActivity.this,frameLayout);
        }

        dialog_title.setText("You won " + coins + " Coins.");


        // The scratch is spent and saved as soon as the dialog appears, before the user closes it
        // or any ad runs.
        daily_limit3 = daily_limit3 - 1;
        preferences.putInt("daily_limit3", daily_limit3);
        scratch_quota.setText(String.valueOf(daily_limit3));


        carddon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing tries a Facebook interstitial; its dismissal credits the coins. On
                // error, a StartApp interstitial credits them when hidden or not displayed.
                AdsManager.LoadFbInterstrial(ScratchCardActivity.this, new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        dialog.dismiss();
                        // Resets and re-shows the card after a win.
                        mScratchCard.clearCanvas();
                        mScratchCard.setVisibility(View.VISIBLE);
                        // Read-add-write on the stored balance, e.g. 1,000 plus a 200-coin prize
                        // stores 1,200, and tvcoin is refreshed from the stored value.
                        preferences.putInt("reward_coins", (preferences.getInt("reward_coins", 0) + coins));
                        tvcoin.setText(String.valueOf(preferences.getInt("reward_coins", 0)));
                        dialog.dismiss();
                        ScratchCardActivity activity = ScratchCardActivity.this;
                        try {
                            utils.PlaySound(activity, R.raw.wincoins);
                        } catch (Exception e) {

                        }
                        // Animates coins from frame_layout_coin_animation toward the balance row
                        // llcoin.
                        utils.GetCoinAnimation(activity, activity.findViewById(R.id.frame_layout_coin_animation), findViewById(R.id.llcoin));
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        AdsManager.LoadStartAppInterStrial(ScratchCardActivity.this, new AdDisplayListener() {
                            @Override
                            public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                                dialog.dismiss();
                                mScratchCard.clearCanvas();
                                mScratchCard.setVisibility(View.VISIBLE);
                                preferences.putInt("reward_coins", (preferences.getInt("reward_coins", 0) + coins));
                                tvcoin.setText(String.valueOf(preferences.getInt("reward_coins", 0)));
                                dialog.dismiss();
                                ScratchCardActivity activity = ScratchCardActivity.this;
                                try {
                                    utils.PlaySound(activity, R.raw.wincoins);
                                } catch (Exception e) {

                                }
                                utils.GetCoinAnimation(activity, activity.findViewById(R.id.frame_layout_coin_animation), findViewById(R.id.llcoin));
                            }

                            @Override
                            public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                                // Displaying the StartApp ad only closes the win dialog; the coins
                                // are credited later in adHidden.
                                dialog.dismiss();
                            }

                            @Override
                            public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

                            }

                            @Override
                            public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                                dialog.dismiss();
                                mScratchCard.clearCanvas();
                                mScratchCard.setVisibility(View.VISIBLE);
                                preferences.putInt("reward_coins", (preferences.getInt("reward_coins", 0) + coins));
                                tvcoin.setText(String.valueOf(preferences.getInt("reward_coins", 0)));
                                dialog.dismiss();
                                ScratchCardActivity activity = ScratchCardActivity.this;
                                try {
                                    utils.PlaySound(activity, R.raw.wincoins);
                                } catch (Exception e) {

                                }
                                utils.GetCoinAnimation(activity, activity.findViewById(R.id.frame_layout_coin_animation), findViewById(R.id.llcoin));
                            }
                        },true);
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

            }
        });
        dialog.show();
    }

    @Override
    public void onResume() {
        if (preferences != null) {
            // Refreshes the balance each time the activity returns to the foreground.
            tvcoin.setText(String.valueOf(preferences.getInt("reward_coins", 0)));
        }
        super.onResume();
    }

    /**
     * Wait countdown for error_dialog and error_More_dialog. Each tick is formatted by
     * StopWatchUtils into dialog_wait_message2. When it finishes, it closes the dialog that started
     * it, wipes the card, draws a new coin value and refills the quota.
     */
    public void startTimer(final long milliseconds, long weight) {
        // Copies the dialog field now. A dialog built during the countdown replaces the field, and
        // onFinish must close the dialog that started this timer.
        final Dialog waitDialog = dialog;
        // Cancelling the previous countdown means only one timer writes into dialog_wait_message2
        // and refills the quota.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(milliseconds, weight) {
            @Override
            public void onTick(long l) {
                // StopWatchUtils turns the remaining milliseconds into the text shown in the wait
                // dialog.
                String time = StopWatchUtils.formatMilliSecondsToTime(l);
                dialog_wait_message2.setText(time);
            }
            @Override
            public void onFinish() {
                // Marks the extra-scratch state as available again; the OK button in
                // DialogFlipMoreAds sets it back to false.
                preferences.putBoolean("LuckyCard_daily_Scratch_limit_More", true);
                if (waitDialog != null) {
                    if (waitDialog.isShowing()) {
                        waitDialog.dismiss();
                    }
                }
                // The card gets a new prize and a wiped canvas while the lockout dialog closes.
                AdsManager.scratchcoins = randomGenerator.nextInt((max - min) + 1) + min;
                tvscratchcoin1.setText(String.valueOf(AdsManager.scratchcoins));
                mScratchCard.clearCanvas();
                new CountDownTimer(milliseconds, weight) {
                    @Override
                    public void onTick(long l) {
                        String time = StopWatchUtils.formatMilliSecondsToTime(l);
                        dialog_wait_message2.setText(time);
                    }
                    @Override
                    public void onFinish() {
                        mScratchCard.clearCanvas();
                        AdsManager.scratchcoins = randomGenerator.nextInt((max - min) + 1) + min;
                        tvscratchcoin1.setText(String.valueOf(AdsManager.scratchcoins));
                    }
                };

                cancel();
                // Refills the quota to 10 whichever dialog started the countdown, including the
                // ad-window wait from error_More_dialog.
                daily_limit3 = 10;
                preferences.putInt("daily_limit3", daily_limit3);
                scratch_quota.setText(String.valueOf(daily_limit3));

            }

        }.start();
    }

    /**
     * Returns whether the one-hour lockout from get_extra_time4 is still running, and writes the
     * remaining milliseconds to time. Example: a stamp 45 minutes old gives 3,600,000 - 2,700,000
     * = 900,000, so true with 15 minutes left. A missing or zero stamp returns false and leaves
     * time unchanged.
     */
    private boolean CheckTime() {
        long startTime = preferences.getLong("get_extra_time4", 0);
        if (startTime <= 0) {
            return false;
        }
        time = TimeUnit.HOURS.toMillis(1) - (getCurrentTime() - startTime);
        return time >= 0;
    }

    /**
     * Wall-clock milliseconds since the epoch. Every stored stamp and every window in this class
     * is measured with it.
     */
    private long getCurrentTime() {
        Date date = new Date();
        return date.getTime();
    }


    /**
     * The ad slot is looked up and filled on each start because onStop empties it. When offline
     * the slot is hidden, and any exception during loading is swallowed.
     */
    @Override
    public void onStart() {
        super.onStart();
        adView=findViewById(R.id.adViewnative);
        try {
                if (ConnectivityChangeReceiver.isConnected()) {
                    loadBannerAd(true);
                } else
                    adView.setVisibility(View.GONE);
        } catch (Exception ignored) {
        }

    }

    /**
     * Loads a Facebook native ad into adView, and on error calls itself once with false to load a
     * StartApp native ad instead. The false branch never calls back, so the fallback goes at most
     * one level deep.
     */
    private void loadBannerAd(boolean useFacebook) {
        try {
            if (useFacebook) {
                AdsManager.LoadFbNativeAd(ScratchCardActivity.this, adView, new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        loadBannerAd(false);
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
                // StartApp is given the application context rather than the activity.
                AdsManager.LoadStartAppNativeAd(getApplicationContext(),adView);
            }
        } catch (Exception ignored) {

        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        try {
                // Emptying the slot here is why onStart reloads an ad every time the activity
                // becomes visible.
                adView.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the wait countdown held in timer is cancelled here; startTimer2 keeps no reference
        // to its timer.
        if (timer != null) {
            timer.cancel();
        }
    }


    /**
     * Builds the dialog shown after an ad is dismissed or fails to display. The scratches are
     * granted only when its OK button is pressed, not when it opens.
     */
    private void DialogFlipMoreAds() {
        dialog = new Dialog(ScratchCardActivity.this, R.style.creativeDialogTheme);
        dialog.setContentView(R.layout.dialog_flip_more_ads);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        TextView desc = dialog.findViewById(R.id.reward_text);
        Button ok_btn = dialog.findViewById(R.id.btn_close);

        desc.setText("3 Scratch Added Enjoy.");


        FrameLayout frameLayout = dialog.findViewById(R.id.NativeContainar);

        if (nativeAd != null) {
            if (nativeAd != null && nativeAd.isAdLoaded()) {
                try {
//preparing new and local variable to keep actual ads that are used to show in Frame
                    View adView = NativeAdView.render(ScratchCardActivity.this,nativeAd, NativeAdView.Type.HEIGHT_300);
                    Log.e("Native Ad", "Loaded");
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (startAppNativeAd != null) {
            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();
            NativeAdDetails ad = null;
            if (ads.size() > 0) {
                ad = ads.get(0);
            }
            if (ad != null) {
                LinearLayout myView = (LinearLayout) LayoutInflater.from(ScratchCardActivity.this).inflate(R.layout.startapp_large_native_ads, frameLayout, false);
                frameLayout.addView(myView);
                if (ads != null) {
                    ImageView imageView = myView.findViewById(R.id.imgFreeApp);
                    final TextView txtAppname = myView.findViewById(R.id.txtFreeApp);

                    final TextView txtDesc = myView.findViewById(R.id.txtDesc);

                    Button native_ad_call_to_action = myView.findViewById(R.id.native_ad_call_to_action);

                    LinearLayout StartAppNativeAdd = myView.findViewById(R.id.StartAppNativeAdd);

                    imageView.setImageBitmap(ad.getImageBitmap());
                    txtAppname.setText(ad.getTitle());
                    txtDesc.setText(ad.getDescription());
                    final NativeAdDetails finalAd = ad;
                    native_ad_call_to_action.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + finalAd.getPackacgeName()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    StartAppNativeAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + finalAd.getPackacgeName()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        } else {
            AdsManager.LoadFbNativeAdForDialog(ScratchCardActivity.this,frameLayout);
        }

        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds three to the current quota, e.g. 0 becomes 3, and saves it at once.
                daily_limit3 = daily_limit3 + 3;
                preferences.putInt("daily_limit3", daily_limit3);
                scratch_quota.setText(String.valueOf(daily_limit3));
                preferences.putBoolean("LuckyCard_daily_Scratch_limit_More", false);
                dialog.dismiss();
                // Starts the 30-minute window that CheckTimeForAds checks, so tapping rl_spin_more
                // again within it shows error_More_dialog instead of another ad.
                preferences.putLong("Get_coin_limit_For_Scratch_Ads", getCurrentTime());
            }
        });
        dialog.show();
    }


    /**
     * Builds the non-cancelable wait dialog for the ad-grant window. It counts down from the time
     * CheckTimeForAds wrote just before the call, and only carddone closes it.
     */
    private void error_More_dialog() {
        dialog = new Dialog(ScratchCardActivity.this, R.style.creativeDialogTheme);
        dialog.setContentView(R.layout.sad_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        TextView dialog_title1 =  dialog.findViewById(R.id.dialog_title);
        dialog_title1.setText("Wait For Sometime");
        dialog_wait_message2 =  dialog.findViewById(R.id.dialog_wait_message2);
        carddon = dialog.findViewById(R.id.carddone);

        // The wait-message view shows this text until the first tick of startTimer replaces it
        // with the remaining time.
        dialog_wait_message2.setText("You Don't have enough spins left.");


        FrameLayout frameLayout = dialog.findViewById(R.id.NativeContainar);

        if (nativeAd != null) {
            if (nativeAd != null && nativeAd.isAdLoaded()) {
                try {
//preparing new and local variable to keep actual ads that are used to show in Frame
                    View adView = NativeAdView.render(ScratchCardActivity.this,nativeAd, NativeAdView.Type.HEIGHT_300);
                    Log.e("Native Ad", "Loaded");
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (startAppNativeAd != null) {
            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();
            NativeAdDetails ad = null;
            if (ads.size() > 0) {
                ad = ads.get(0);
            }
            if (ad != null) {
                LinearLayout myView = (LinearLayout) LayoutInflater.from(ScratchCardActivity.this).inflate(R.layout.startapp_large_native_ads, frameLayout, false);
                frameLayout.addView(myView);
                if (ads != null) {
                    ImageView imageView = myView.findViewById(R.id.imgFreeApp);
                    final TextView txtAppname = myView.findViewById(R.id.txtFreeApp);

                    final TextView txtDesc = myView.findViewById(R.id.txtDesc);

                    Button native_ad_call_to_action = myView.findViewById(R.id.native_ad_call_to_action);

                    LinearLayout StartAppNativeAdd = myView.findViewById(R.id.StartAppNativeAdd);

                    imageView.setImageBitmap(ad.getImageBitmap());
                    txtAppname.setText(ad.getTitle());
                    txtDesc.setText(ad.getDescription());
                    final NativeAdDetails finalAd = ad;
                    native_ad_call_to_action.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + finalAd.getPackacgeName()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    StartAppNativeAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + finalAd.getPackacgeName()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        } else {
            AdsManager.LoadFbNativeAdForDialog(ScratchCardActivity.this,frameLayout);
        }

        if (Display_Timer_Number) {
            // Sets the "isnew" key, which is a different key from the "isnew2" flag error_dialog
            // sets.
            preferences.putBoolean("isnew", true);
            startTimer(time, 1000);
        }

        carddon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Opens ActivityToOpen after an interstitial. True tries Facebook and, on error, calls itself
     * with false to use StartApp. Both StartApp's hidden and not-displayed callbacks start the
     * target, so the screen still opens when StartApp shows no ad. This activity is not finished
     * and stays on the back stack.
     */
    public void ShowFullScreenGONext(boolean isFBorStartApp, final Class<? extends Activity> ActivityToOpen) {
        if (isFBorStartApp) {
            AdsManager.LoadFbInterstrial(ScratchCardActivity.this, new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    startActivity(new Intent(ScratchCardActivity.this,ActivityToOpen));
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
        } else {
            AdsManager.LoadStartAppInterStrial(ScratchCardActivity.this, new AdDisplayListener() {
                @Override
                public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                    startActivity(new Intent(ScratchCardActivity.this,ActivityToOpen));
                }

                @Override
                public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                }

                @Override
                public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

                }

                @Override
                public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                    startActivity(new Intent(ScratchCardActivity.this,ActivityToOpen));
                }
            },true);
        }
    }
}
