/*
 * Runs a lucky-number game: the player picks a number from 1 to 8 in a one-row grid and taps a
 * pulsing card, and a wheel image rotates to a prize drawn by weighted chance; if the prize's
 * reward equals the picked number, 200 coins are added to "reward_coins". Spins come from a quota
 * kept in "daily_limit2". Each spin starts a roughly 30-second cooldown through startTimer2 and
 * utils.canSpin, and an empty quota starts a one-hour lockout through CheckTime_number and
 * startTimer, whose finish sets the quota back to 10. A "spin more" button adds 3 spins after an
 * interstitial and then locks itself for 30 minutes. The fields time, time1, dialog and
 * dialog_wait_message2 are shared by the check methods, dialogs and timers, so a check must run
 * before the dialog that counts down the value it wrote.
 */
package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Views.LuckyNumberSpinValue;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew.AdsManager;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew.ConnectivityChangeReceiver;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew.OnAdLoaded;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.prefs.AppPreferences;
import com.robinhood.ticker.TickerView;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Game state lives in fields rather than locals because click handlers, animation listeners,
 * dialogs and countdown timers created at different moments all read and write the same values.
 */
public class LuckyNumberSpin_Activity extends BaseActivity {

    /**
     * Shows the remaining cooldown seconds written by startTimer2; onCreate limits its ticker
     * characters to digits so it rolls between numbers.
     */
    TickerView tvTime;

    /**
     * Shows the "reward_coins" balance; onResume and the collect button of the win dialog refresh
     * it from preferences.
     */
    TextView tvcoin;
    /**
     * Holds the strings "1" to "8" added in onCreate; the adapter parses the selected one back
     * into select_position.
     */
    ArrayList<String> lucky_number = new ArrayList<>();
    RecyclerView recycle_lucky_number;
    Lucky_number_Adapter lucky_number_adapter;
    /**
     * spinner is the wheel image that LuckySpin_Win rotates; cardspin is the tap target, disabled
     * while a spin or its dialog is in progress.
     */
    ImageView spinner,cardspin;
    AppPreferences preferences;
    Context context;
    /**
     * Banner slot found in onStart and filled by LoadNativeAds; onStop empties it.
     */
    RelativeLayout adView;
    /**
     * Filled by the preload callback on each card tap; every dialog checks it before
     * startAppNativeAd, so a Facebook ad takes precedence once one has arrived.
     */
    NativeAd nativeAd;
    StartAppNativeAd startAppNativeAd;
    /**
     * time holds the remaining milliseconds of whichever long wait was checked last (the hour
     * lockout or the 30-minute bonus lock) and is the length startTimer counts down; time1 is the
     * cooldown length, computed once in onCreate by CheckTime2.
     */
    long time,time1;
    /**
     * Most recently built dialog; every dialog method overwrites it, and close buttons dismiss
     * through this field at click time.
     */
    Dialog dialog;
    /** The running wait countdown; a new one replaces the one before. */
    CountDownTimer timer;
    /**
     * In-memory copy of the "daily_limit2" preference; every change below is written back at once
     * so a restart sees the same count.
     */
    int daily_limit_number = 0;
    /**
     * Cleared at the start of each card tap; when true, error_dialog, error_More_dialog and
     * not_match_dialog start the startTimer countdown.
     */
    Boolean Display_Timer_Number = false;
    TickerView spin_quota;
    /**
     * Each wait dialog points these at its own views; startTimer's ticks write into whichever
     * message view was assigned last.
     */
    TextView dialog_wait_message2,dialog_title;
    CardView carddon;

    /**
     * Used only for the rotation duration; the prize itself is drawn with Math.random in
     * LuckySpin_Win.
     */
    private Random lucky_random_number = new Random();
    /**
     * Start angle of the next rotation; LuckySpin_Win stores toDegrees % 360 here, which lies
     * between 0 and 359 because toDegrees is at least 720 for any index.
     */
    private float lucky_current_angle = 0;
    /**
     * Static, so it is built once from LuckySpin__GetPrize and shared by every instance of this
     * activity; its order fixes each prize's angle on the wheel.
     */
    private static List<LuckyNumberSpinValue> lucky_rewards_prize = new ArrayList<>(
            LuckyNumberSpinValue.LuckySpin__GetPrize());
    /**
     * The prize drawn by the last spin, read by the rotation's end listener to decide win or miss.
     */
    private static LuckyNumberSpinValue lucky_current_point;
    /**
     * The number the player picked (1 to 8), not a list index; it is set only when the highlighted
     * row is bound, so it stays 0 until that first bind.
     */
    int select_position;
    RelativeLayout rl_spin_more;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_no_spin);
        tvcoin = findViewById(R.id.tvcoin);
        tvTime = findViewById(R.id.tvTime);
        rl_spin_more = findViewById(R.id.rl_spin_more);

        // Loads the kabel font from assets for the cooldown ticker; the quota ticker below loads
        // it a second time the same way.
        Typeface font2 = Typeface.createFromAsset(getAssets(), String.format(Locale.US, "fonts/%s", "kabel.ttf"));
        tvTime.setTypeface(font2);
        // Restricting the character list to digits lets the TickerView animate between numeric
        // values.
        tvTime.setCharacterLists("0123456789");

        recycle_lucky_number = findViewById(R.id.recycle_lucky_number);
        // Builds the labels "1" through "8"; their text must parse as an int because the adapter
        // converts the selected one with Integer.parseInt.
        for (int i = 1; i <=8; i++) {
            lucky_number.add(i+"");
        }
        // Eight columns for eight numbers keeps all choices on a single row.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this, 8, GridLayoutManager.VERTICAL, false);
        recycle_lucky_number.setLayoutManager(gridLayoutManager);
        lucky_number_adapter = new Lucky_number_Adapter(this, lucky_number);
        recycle_lucky_number.setAdapter(lucky_number_adapter);

        spinner = findViewById(R.id.spinner_number);
        cardspin= findViewById(R.id.cardspin);

        spin_quota = findViewById(R.id.spin_quota);
        Typeface font3 = Typeface.createFromAsset(getAssets(), String.format(Locale.US, "fonts/%s", "kabel.ttf"));
        spin_quota.setTypeface(font3);
        spin_quota.setCharacterLists("0123456789");

        // Stamps "get_extra_time9" with the current time just before CheckTime2 reads it, so time1
        // comes out at almost exactly 30 seconds; for example, 2 ms between the write and the
        // check gives 30,000 - 2 = 29,998 ms. The value is fixed for the life of this activity and
        // reused for every cooldown.
        context = this;
        preferences = new AppPreferences(this);
        preferences.putLong("get_extra_time9", getCurrentTime());
        CheckTime2();
        // The zoom-in and zoom-out animations start each other from their end listeners, so the
        // card pulses continuously for as long as the activity lives.
        Animation zoomOutAnimation = AnimationUtils.loadAnimation(this, R.anim.zoomout_animation);
        final Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.zoomin_animation);

        cardspin.startAnimation(animation1);
        animation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                cardspin.startAnimation(zoomOutAnimation);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        zoomOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                cardspin.startAnimation(animation1);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Tap flow: preload an ad for the coming dialog, then in turn check the hour lockout, the
        // cooldown flag, connectivity and the quota before a spin is allowed.
        cardspin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requested on every tap; if the callback has not arrived by the time a dialog is
                // built, that dialog falls back to loading a Facebook ad straight into its
                // container.
                AdsManager.LoadFbNativeAdForDialogPreload(LuckyNumberSpin_Activity.this, new OnAdLoaded() {
                    @Override
                    public void onAdLoaded(Object ad) {
                        // Any result that is not a Facebook NativeAd is cast to StartAppNativeAd.
                        if (ad instanceof NativeAd) {
                            nativeAd = (NativeAd) ad;
                        } else {
                            startAppNativeAd = (StartAppNativeAd) ad;
                        }
                    }
                });

                // Reset so that only the branches below that end in a wait dialog turn the
                // countdown on.
                Display_Timer_Number = false;
                // Still inside the one-hour lockout: CheckTime_number has just written the
                // remaining milliseconds into time, which error_dialog then counts down.
                if (CheckTime_number()) {
                    daily_limit_number = preferences.getInt("daily_limit2", 0);
                    spin_quota.setText(String.valueOf(daily_limit_number));
                    Display_Timer_Number =true;
                    error_dialog();
                } else {
                    // False while a startTimer2 cooldown runs, in which case the tap only shows
                    // error_dialog1.
                    if (utils.canSpin) {
                        // Stays disabled until a dialog's close button (or, offline, the toast)
                        // re-enables it, so a second tap cannot start another spin while one is
                        // animating.
                        cardspin.setEnabled(false);
                        // AdsManager.isfirst1 is cleared on the first tap; after that, both
                        // branches make the same connectivity and quota checks.
                        if (AdsManager.isfirst1) {
                            AdsManager.isfirst1 = false;
                            if (ConnectivityChangeReceiver.isConnected()) {
                                // A positive quota spins; the quota is only charged once the
                                // result dialog opens.
                                if (daily_limit_number > 0) {
                                    LuckySpin_Win();
                                } else {
                                    // Quota exhausted: store 0, stamp the lockout start in
                                    // "get_extra_time3", and compute the wait from that stamp.
                                    // Because the stamp was just written, time is one hour minus a
                                    // few milliseconds, e.g. 3,600,000 - 3 = 3,599,997 ms.
                                    daily_limit_number = 0;
                                    preferences.putInt("daily_limit2", daily_limit_number);
                                    preferences.putLong("get_extra_time3", getCurrentTime());
                                    Display_Timer_Number =true;
                                    long time_last = preferences.getLong("get_extra_time3", 0);
                                    time = TimeUnit.HOURS.toMillis(1) - (getCurrentTime() - time_last);
                                    error_dialog();
                                }
                            } else {
                                // Tries the Toasty variant with an icon first and falls back to
                                // the one without if it throws; the card is re-enabled afterwards
                                // because no spin started.
                                try {
                                    Toasty.error(context, "No Internet Connection", Toast.LENGTH_SHORT, true).show();
                                } catch (Exception e) {
                                    Toasty.error(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                                }
                                cardspin.setEnabled(true);
                            }
                        } else if (ConnectivityChangeReceiver.isConnected()) {
                            if (daily_limit_number > 0) {
                                LuckySpin_Win();
                            } else {
                                daily_limit_number = 0;
                                preferences.putInt("daily_limit2", daily_limit_number);
                                preferences.putLong("get_extra_time3", getCurrentTime());
                                Display_Timer_Number =true;
                                long time_last = preferences.getLong("get_extra_time3", 0);
                                time = TimeUnit.HOURS.toMillis(1) - (getCurrentTime() - time_last);
                                error_dialog();
                            }
                        } else {
                            try {
                                Toasty.error(context, "No Internet Connection", Toast.LENGTH_SHORT, true).show();
                            } catch (Exception e) {
                                Toasty.error(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                            }
                            cardspin.setEnabled(true);
                        }
                    } else {
                        // Cooldown still running, so the card stays enabled and the player only
                        // sees the 30-second notice.
                        error_dialog1();
                    }
                }
            }
        });

        // Start-up quota: during the lockout the stored value (normally 0) is shown; otherwise the
        // code decides whether to grant a fresh 10.
        if (CheckTime_number()) {
            daily_limit_number = preferences.getInt("daily_limit2", 0);
            spin_quota.setText(String.valueOf(daily_limit_number));
            Display_Timer_Number = true;
        } else {
            // First launch ever: "isfirst1" is missing (default false), so the quota starts at 10
            // and the flag is set so this happens only once.
            if (preferences.getBoolean("isfirst1", false) == false) {
                preferences.putInt("daily_limit2", 10);
                daily_limit_number = preferences.getInt("daily_limit2", 0);
                spin_quota.setText("" + daily_limit_number);
                preferences.putBoolean("isfirst1", true);
            } else {
                int get_number = preferences.getInt("daily_limit2", 0);
                // A quota of 0 is refilled to 10 only while "isnew1" is true; the flag is then
                // cleared and error_dialog sets it again when a lockout countdown starts. Trace:
                // quota reaches 0, lockout begins and "isnew1" becomes true; a launch after the
                // hour finds 0 and refills to 10.
                if (get_number == 0) {
                    if (preferences.getBoolean("isnew1", true)) {
                        preferences.putBoolean("isnew1", false);
                        preferences.putInt("daily_limit2", 10);
                        daily_limit_number = preferences.getInt("daily_limit2", 0);
                        spin_quota.setText("" + daily_limit_number);
                    }
                }
                // Reads the value back even when nothing was refilled, so the ticker always
                // matches the stored quota.
                daily_limit_number = preferences.getInt("daily_limit2", 0);
                spin_quota.setText("" + daily_limit_number);
            }
        }

        //Animation Coins
        Animation rotate_coin = AnimationUtils.loadAnimation(this, R.anim.flip);
        ImageView iv_slot_time = findViewById(R.id.ivcoin);
        iv_slot_time.startAnimation(rotate_coin);

        // The bonus-spin button: a wait dialog inside its 30-minute lock, otherwise an
        // interstitial followed by the bonus dialog.
        rl_spin_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CheckTimeForAds has already written the remaining lock time into time, which
                // error_More_dialog passes to startTimer.
                if (CheckTimeForAds()){
                    Display_Timer_Number=true;
                    error_More_dialog();
                }else {
                    // Whether the Facebook interstitial is dismissed, fails over to StartApp and
                    // is hidden, or is never displayed, every path ends in DialogFlipMoreAds, so
                    // the bonus never depends on an ad actually showing.
                    AdsManager.LoadFbInterstrial(LuckyNumberSpin_Activity.this, new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            DialogFlipMoreAds();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {

                            AdsManager.LoadStartAppInterStrial(LuckyNumberSpin_Activity.this, new AdDisplayListener() {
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
                    }, true);
                }
            }
        });

        // Tapping the coin balance opens RedeemCodeActivity behind an interstitial, but only while
        // a connection is reported; offline it shows a toast and stays.
        LinearLayout llcoin = findViewById(R.id.llcoin);
        llcoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ConnectivityChangeReceiver.isConnected()) {
                    ShowFullScreenGONext(true, RedeemCodeActivity.class);
                } else {
                    try {
                        Toasty.error(LuckyNumberSpin_Activity.this, "No Internet Connection", Toast.LENGTH_SHORT, true).show();
                    } catch (Exception e) {
                        Toasty.error(LuckyNumberSpin_Activity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
    }

    /**
     * 30-minute lockout after bonus spins were collected, measured from
     * "Get_coin_limit_For_Number_Ads". It also writes the remaining ms into time, which
     * error_More_dialog counts down. Example: collected 10 minutes ago leaves 1,800,000 - 600,000 =
     * 1,200,000 ms. A stamp of 0 (never collected) means no lockout.
     */
    private boolean CheckTimeForAds() {
        long time_lastDayLimit = preferences.getLong("Get_coin_limit_For_Number_Ads", 0);
        if (time_lastDayLimit <= 0) {
            return false;
        } else {

            long allowedGapMs = TimeUnit.MINUTES.toMillis(30);
            long diff = getCurrentTime() - time_lastDayLimit;
            time = allowedGapMs - diff;

            // A remaining time of exactly 0 still counts as locked, because the check is >= 0.
            return time >= 0;

        }
    }

    /**
     * Shows the bonus dialog; the 3 spins are credited only when its close button is pressed, not
     * when the dialog opens.
     */
    private void DialogFlipMoreAds() {
        dialog = new Dialog(LuckyNumberSpin_Activity.this, R.style.creativeDialogTheme);
        dialog.setContentView(R.layout.dialog_flip_more_ads);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Non-cancelable, so the back key cannot close it and the only exit is btn_close, which
        // also credits the spins.
        dialog.setCancelable(false);
        TextView reward_text = dialog.findViewById(R.id.reward_text);
        Button btn_close = dialog.findViewById(R.id.btn_close);
        reward_text.setText("3 Spin Added Enjoy.");
        final FrameLayout NativeContainar = dialog.findViewById(R.id.NativeContainar);
        // Ad slot order: a Facebook ad if one was preloaded (left empty if it has not finished
        // loading, because the branches are exclusive), else the first StartApp ad, else a fresh
        // Facebook load into the container.
        if (nativeAd != null) {
            if (nativeAd.isAdLoaded()) {
                try {
                    View adView = NativeAdView.render(LuckyNumberSpin_Activity.this, nativeAd, NativeAdView.Type.HEIGHT_300);
                    Log.e("Native Ad", "Loaded");
                    NativeContainar.removeAllViews();
                    NativeContainar.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (startAppNativeAd != null) {
            // Only the first StartApp ad in the list is used; an empty list leaves ad null and the
            // slot empty.
            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds(); // get NativeAds list
            NativeAdDetails ad = null;
            if (ads.size() > 0) {
                ad = ads.get(0);
            }
            if (ad != null) {
                // Inflated without attaching to the container and then added by hand, so the
                // inflated layout keeps its own layout parameters.
                LinearLayout startapplargView = (LinearLayout) LayoutInflater.from(LuckyNumberSpin_Activity.this).inflate(R.layout.startapp_large_native_ads, NativeContainar, false);
                NativeContainar.addView(startapplargView);
                if (ads != null) {
                    ImageView icon = startapplargView.findViewById(R.id.imgFreeApp);
                    TextView app_name = startapplargView.findViewById(R.id.txtFreeApp);
                    TextView tv_description = startapplargView.findViewById(R.id.txtDesc);
                    Button Install = startapplargView.findViewById(R.id.native_ad_call_to_action);
                    LinearLayout AdViewStartApp = startapplargView.findViewById(R.id.StartAppNativeAdd);
                    icon.setImageBitmap(ad.getImageBitmap());
                    app_name.setText(ad.getTitle());
                    tv_description.setText(ad.getDescription());
                    NativeAdDetails finalAd = ad;
                    Install.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Opens the Play Store page for the advertised package;
                                // FLAG_ACTIVITY_NEW_TASK is added and any failure to start the
                                // activity is only logged.
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + finalAd.getPackacgeName()));
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    AdViewStartApp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + finalAd.getPackacgeName()));
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        } else {
            // Nothing was preloaded, so a Facebook native ad is loaded directly into this dialog's
            // container.
            AdsManager.LoadFbNativeAdForDialog(LuckyNumberSpin_Activity.this, NativeContainar);
        }

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Adds 3 to the current quota, for example 0 becomes 3, and persists it; the
                    // timestamp written afterwards opens the 30-minute window that CheckTimeForAds
                    // checks.
                    daily_limit_number = daily_limit_number + 3;
                    preferences.putInt("daily_limit2", daily_limit_number);
                    spin_quota.setText(String.valueOf(daily_limit_number));
                    preferences.putBoolean("LuckyCard_daily_Number_limit_More",false);
                    dialog.dismiss();
                    preferences.putLong("Get_coin_limit_For_Number_Ads", getCurrentTime());
            }
        });
        dialog.show();
    }

    /**
     * Wait dialog for the bonus-spin lock; the countdown uses the time computed by
     * CheckTimeForAds, and when it finishes startTimer also sets the quota to 10.
     */
    private void error_More_dialog() {

        dialog = new Dialog(LuckyNumberSpin_Activity.this, R.style.creativeDialogTheme);
        dialog.setContentView(R.layout.sad_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        // A local variable that shadows the dialog_title field, so the field still points at an
        // earlier dialog's view.
        TextView dialog_title = dialog.findViewById(R.id.dialog_title);
        dialog_title.setText("Wait For Sometime");
        // Assigned to the field, not a local, because startTimer's ticks write the countdown text
        // into this field.
        dialog_wait_message2 = dialog.findViewById(R.id.dialog_wait_message2);
        carddon = dialog.findViewById(R.id.carddone);
        dialog_wait_message2.setText("You Don't have enough spins left.");
        final FrameLayout NativeContainar = dialog.findViewById(R.id.NativeContainar);
        if (nativeAd != null) {
            if (nativeAd.isAdLoaded()) {
                try {
                    View adView = NativeAdView.render(context, nativeAd, NativeAdView.Type.HEIGHT_300);
                    Log.e("Native Ad", "Loaded");
                    NativeContainar.removeAllViews();
                    NativeContainar.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (startAppNativeAd != null) {
            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds(); // get NativeAds list
            NativeAdDetails ad = null;
            if (ads.size() > 0) {
                ad = ads.get(0);
            }
            if (ad != null) {
                LinearLayout startapplargView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.startapp_large_native_ads, NativeContainar, false);
                NativeContainar.addView(startapplargView);
                if (ads != null) {
                    ImageView icon = startapplargView.findViewById(R.id.imgFreeApp);
                    TextView app_name = startapplargView.findViewById(R.id.txtFreeApp);
                    TextView tv_description = startapplargView.findViewById(R.id.txtDesc);
                    Button Install = startapplargView.findViewById(R.id.native_ad_call_to_action);
                    LinearLayout AdViewStartApp = startapplargView.findViewById(R.id.StartAppNativeAdd);
                    icon.setImageBitmap(ad.getImageBitmap());
                    app_name.setText(ad.getTitle());
                    tv_description.setText(ad.getDescription());
                    NativeAdDetails finalAd = ad;
                    Install.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + finalAd.getPackacgeName()));
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    AdViewStartApp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + finalAd.getPackacgeName()));
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        } else {
            AdsManager.LoadFbNativeAdForDialog(LuckyNumberSpin_Activity.this, NativeContainar);
        }

        // Writes the "isnew" preference, which is a different key from the "isnew1" that onCreate
        // checks.
        if (Display_Timer_Number) {
            preferences.putBoolean("isnew", true);
            startTimer(time,1000);
        }

        // Closing re-enables the spin card that the tap handler disabled; any countdown keeps
        // running after the dialog closes.
        carddon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardspin.setEnabled(true);
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Wall-clock milliseconds since the epoch; every timestamp and window on this screen is
     * measured with it, so changing the device clock shifts all of them.
     */
    private long getCurrentTime() {
        Date date = new Date();
        return date.getTime();
    }

    /**
     * Shown when a tap arrives during the cooldown; it starts no countdown, because the remaining
     * seconds are already visible on tvTime.
     */
    private void error_dialog1() {
        dialog = new Dialog(LuckyNumberSpin_Activity.this, R.style.creativeDialogTheme);
        dialog.setContentView(R.layout.sad_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        dialog_title = dialog.findViewById(R.id.dialog_title);
        carddon = dialog.findViewById(R.id.carddone);
        dialog_title.setTextSize(15);
        // The 30 seconds in this text matches the gap CheckTime2 uses to compute time1.
        dialog_title.setText("Please wait until 30 seconds to finish.");
        final FrameLayout NativeContainar = dialog.findViewById(R.id.NativeContainar);
        // Fills the native slot with the same precedence as the other dialogs: a loaded Facebook
        // ad, then the first StartApp ad, then a fresh Facebook load.
        if (nativeAd != null) {
            if (nativeAd.isAdLoaded()) {
                try {
                    View adView = NativeAdView.render(context, nativeAd, NativeAdView.Type.HEIGHT_300);
                    Log.e("Native Ad", "Loaded");
                    NativeContainar.removeAllViews();
                    NativeContainar.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (startAppNativeAd != null) {
            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds(); // get NativeAds list
            NativeAdDetails ad = null;
            if (ads.size() > 0) {
                ad = ads.get(0);
            }
            if (ad != null) {
                LinearLayout startapplargView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.startapp_large_native_ads, NativeContainar, false);
                NativeContainar.addView(startapplargView);
                if (ads != null) {
                    ImageView icon = startapplargView.findViewById(R.id.imgFreeApp);
                    TextView app_name = startapplargView.findViewById(R.id.txtFreeApp);
                    TextView tv_description = startapplargView.findViewById(R.id.txtDesc);
                    Button Install = startapplargView.findViewById(R.id.native_ad_call_to_action);
                    LinearLayout AdViewStartApp = startapplargView.findViewById(R.id.StartAppNativeAdd);
                    icon.setImageBitmap(ad.getImageBitmap());
                    app_name.setText(ad.getTitle());
                    tv_description.setText(ad.getDescription());
                    NativeAdDetails finalAd = ad;
                    Install.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + finalAd.getPackacgeName()));
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    AdViewStartApp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + finalAd.getPackacgeName()));
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        } else {
            AdsManager.LoadFbNativeAdForDialog(LuckyNumberSpin_Activity.this, NativeContainar);
        }

        carddon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardspin.setEnabled(true);
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Short cooldown between spins. While it runs, utils.canSpin is false, and the spin card's
     * click handler shows error_dialog1 instead of spinning; onFinish sets it back to true. The
     * label shows whole seconds, so 29,400 ms left displays 29.
     */
    public void startTimer2(long noOfMinutes, long intervalMillis) {
        new CountDownTimer(noOfMinutes, intervalMillis) {
            // canSpin is cleared inside onTick, so it becomes false only when the timer delivers a
            // tick, and onFinish sets it back.
            public void onTick(long millisUntilFinished) {
                utils.canSpin = false;
                // Integer division truncates, so 29,400 ms shows as 29 and the last partial second
                // shows as 0.
                tvTime.setText("" + millisUntilFinished / 1000);
            }

            public void onFinish() {
                utils.canSpin = true;
                tvTime.setText("0");
            }
        }.start();
    }

    /**
     * Computes the cooldown length into time1 from the "get_extra_time9" stamp with a 30-second
     * gap; it is called only from onCreate, right after that stamp is written.
     */
    private boolean CheckTime2() {
        long time_last_Day = preferences.getLong("get_extra_time9", 0);
        if (time_last_Day <= 0) {
            return false;
        } else {
            long allowedGapMs = TimeUnit.SECONDS.toMillis(30);
            long diff = getCurrentTime() - time_last_Day;
            time1 = allowedGapMs - diff;
            return time1 >= 0;
        }
    }

    /**
     * Out-of-spins wait dialog; its callers set Display_Timer_Number and time first so that the
     * countdown starts with the right length.
     */
    private void error_dialog() {
        dialog = new Dialog(LuckyNumberSpin_Activity.this, R.style.creativeDialogTheme);
        dialog.setContentView(R.layout.sad_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        dialog_title = dialog.findViewById(R.id.dialog_title);
        dialog_wait_message2 = dialog.findViewById(R.id.dialog_wait_message2);
        carddon = dialog.findViewById(R.id.carddone);
        dialog_title.setTextSize(15);
        dialog_wait_message2.setTextSize(20);
        final FrameLayout NativeContainar = dialog.findViewById(R.id.NativeContainar);
        if (nativeAd != null) {
            if (nativeAd.isAdLoaded()) {
                try {
                    View adView = NativeAdView.render(context, nativeAd, NativeAdView.Type.HEIGHT_300);
                    Log.e("Native Ad", "Loaded");
                    NativeContainar.removeAllViews();
                    NativeContainar.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (startAppNativeAd != null) {
            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds(); // get NativeAds list
            NativeAdDetails ad = null;
            if (ads.size() > 0) {
                ad = ads.get(0);
            }
            if (ad != null) {
                LinearLayout startapplargView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.startapp_large_native_ads, NativeContainar, false);
                NativeContainar.addView(startapplargView);
                if (ads != null) {
                    ImageView icon = startapplargView.findViewById(R.id.imgFreeApp);
                    TextView app_name = startapplargView.findViewById(R.id.txtFreeApp);
                    TextView tv_description = startapplargView.findViewById(R.id.txtDesc);
                    Button Install = startapplargView.findViewById(R.id.native_ad_call_to_action);
                    LinearLayout AdViewStartApp = startapplargView.findViewById(R.id.StartAppNativeAdd);
                    icon.setImageBitmap(ad.getImageBitmap());
                    app_name.setText(ad.getTitle());
                    tv_description.setText(ad.getDescription());
                    NativeAdDetails finalAd = ad;
                    Install.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + finalAd.getPackacgeName()));
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    AdViewStartApp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + finalAd.getPackacgeName()));
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        } else {
            AdsManager.LoadFbNativeAdForDialog(LuckyNumberSpin_Activity.this, NativeContainar);
        }

        // The title carries both lines of the message; the separate message view is left for the
        // countdown text.
        dialog_title.setText("Wait For Sometime !\nYou Don't have enough spins left.");
        if (Display_Timer_Number  ) {
            // Sets "isnew1" again so that the first onCreate after the lockout ends refills the
            // quota to 10.
            preferences.putBoolean("isnew1", true);
            startTimer(time,1000);
        }

        carddon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardspin.setEnabled(true);
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Result dialog for a miss; the spin is charged here as well, so both win and miss cost one
     * spin.
     */
    private void not_match_dialog() {
        // For example, a quota of 1 drops to 0; the next tap then takes the zero-quota branch and
        // starts the hour lockout.
        daily_limit_number--;
        preferences.putInt("daily_limit2", daily_limit_number);
        spin_quota.setText(String.valueOf(daily_limit_number));
        // Unlike dialogcoins, a miss always starts the cooldown, even when the quota has just
        // reached 0; its length is the fixed time1 from onCreate.
        startTimer2(time1, 1000);
        dialog = new Dialog(LuckyNumberSpin_Activity.this, R.style.creativeDialogTheme);
        dialog.setContentView(R.layout.sad_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        dialog_title = dialog.findViewById(R.id.dialog_title);
        dialog_wait_message2 = dialog.findViewById(R.id.dialog_wait_message2);
        carddon = dialog.findViewById(R.id.carddone);
        // Hidden because a miss normally shows no countdown; Display_Timer_Number was cleared by
        // the tap that started this spin.
        dialog_wait_message2.setVisibility(View.GONE);
        dialog_title.setText("Sorry !\n\n Not Match value.");
        final FrameLayout NativeContainar = dialog.findViewById(R.id.NativeContainar);
        if (nativeAd != null) {
            if (nativeAd.isAdLoaded()) {
                try {
                    View adView = NativeAdView.render(context, nativeAd, NativeAdView.Type.HEIGHT_300);
                    Log.e("Native Ad", "Loaded");
                    NativeContainar.removeAllViews();
                    NativeContainar.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (startAppNativeAd != null) {
            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds(); // get NativeAds list
            NativeAdDetails ad = null;
            if (ads.size() > 0) {
                ad = ads.get(0);
            }
            if (ad != null) {
                LinearLayout startapplargView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.startapp_large_native_ads, NativeContainar, false);
                NativeContainar.addView(startapplargView);
                if (ads != null) {
                    ImageView icon = startapplargView.findViewById(R.id.imgFreeApp);
                    TextView app_name = startapplargView.findViewById(R.id.txtFreeApp);
                    TextView tv_description = startapplargView.findViewById(R.id.txtDesc);
                    Button Install = startapplargView.findViewById(R.id.native_ad_call_to_action);
                    LinearLayout AdViewStartApp = startapplargView.findViewById(R.id.StartAppNativeAdd);
                    icon.setImageBitmap(ad.getImageBitmap());
                    app_name.setText(ad.getTitle());
                    tv_description.setText(ad.getDescription());
                    NativeAdDetails finalAd = ad;
                    Install.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + finalAd.getPackacgeName()));
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    AdViewStartApp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + finalAd.getPackacgeName()));
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        } else {
            AdsManager.LoadFbNativeAdForDialog(LuckyNumberSpin_Activity.this, NativeContainar);
        }

        // Runs only if Display_Timer_Number is true at this point; if so, the countdown uses
        // whatever value time last received.
        if (Display_Timer_Number) {
            startTimer(time, 1000);
        }


        carddon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                cardspin.setEnabled(true);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Plays the wheel sound, draws a prize by weighted chance, animates the wheel to it, and on
     * animation end opens the win or miss dialog.
     */
    private void LuckySpin_Win() {
        try {
            utils.PlaySound(LuckyNumberSpin_Activity.this, R.raw.spin_wheel);
        }catch (Exception e){
            e.printStackTrace();
        }

        // Picks the first prize whose running total of probabilities exceeds d. With probabilities
        // 0.5, 0.3 and 0.2 and d = 0.65, the totals are 0.5 (no), then 0.8 (yes), so the second
        // prize wins.
        double d = Math.random();
        double sum = 0;
        // Default in case the totals never exceed d, for example when the probabilities add up to
        // less than 1 and d lands above their sum.
        lucky_current_point = lucky_rewards_prize.get(0);

        for (LuckyNumberSpinValue points : lucky_rewards_prize) {
            sum += points.LuckySpin_GetProbability();
            if (d < sum) {
                lucky_current_point = points;
                break;
            }
        }
        // Three full turns (1080) minus the prize's slot angle and one more slot width, computed
        // in int division before conversion to float. With 8 prizes and index 2: -(720 / 8) + 1080
        // - 360 / 8 = -90 + 1080 - 45 = 945 degrees.
        final float toDegrees = -(lucky_rewards_prize.indexOf(lucky_current_point) * 360 / lucky_rewards_prize.size()) + 1080 - (360 / lucky_rewards_prize.size());

        // nextInt(3000) returns 0 to 2999, so the spin lasts from 1000 to 3999 ms.
        int randomFluctuation = lucky_random_number.nextInt(3000) + 1000;
        final int pos = lucky_rewards_prize.indexOf(lucky_current_point);
        lucky_current_point = lucky_rewards_prize.get(pos);

        // Rotates about the image centre, from the angle where the previous spin stopped.
        RotateAnimation rotate = new RotateAnimation(lucky_current_angle, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        // With fill enabled before and after, the wheel stays at the final angle after the
        // animation ends instead of snapping back to its layout orientation.
        rotate.setFillEnabled(true);
        rotate.setFillBefore(true);
        rotate.setFillAfter(true);
        rotate.setDuration(randomFluctuation);
        rotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                Log.e("LLL_select_position", String.valueOf(select_position));
                Log.e("LLL_current_pos", String.valueOf(lucky_current_point.LuckySpin_GetReward()));
                // Compares the picked number with the prize's reward value; a match opens the win
                // dialog, anything else the miss dialog.
                if (select_position == lucky_current_point.LuckySpin_GetReward()) {
                    dialogcoins();
                } else {
                    not_match_dialog();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });


        spinner.startAnimation(rotate);
        // Stores the resting angle reduced to one turn so the next spin starts where this one
        // stops; 945 degrees becomes 225.
        lucky_current_angle = toDegrees % 360;
    }

    /**
     * Win dialog: charges a spin, shows an animation, and credits 200 coins only when the done
     * button is pressed.
     */
    private void dialogcoins() {
        try {
            utils.PlaySound(LuckyNumberSpin_Activity.this, R.raw.dialog);
        }catch (Exception e){

        }
        // The cooldown is skipped when this win uses the last spin, for example a quota of 1 that
        // drops to 0, because the next tap goes to the hour lockout anyway.
        if (daily_limit_number > 1) {
            startTimer2(time1, 1000);
        }
        daily_limit_number--;
        preferences.putInt("daily_limit2", daily_limit_number);
        spin_quota.setText(String.valueOf(daily_limit_number));
        dialog = new Dialog(LuckyNumberSpin_Activity.this, R.style.creativeDialogTheme);
        dialog.setContentView(R.layout.dialog_congratulation);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        LottieAnimationView lottieAnimationView = dialog.findViewById(R.id.coin_icon);
        // Loads the "spin_card.json" Lottie animation by asset name and loops it for as long as
        // the dialog is open.
        lottieAnimationView.setAnimation("spin_card.json");
        lottieAnimationView.playAnimation();
        lottieAnimationView.loop(true);
        final FrameLayout NativeContainar = dialog.findViewById(R.id.NativeContainar);
        if (nativeAd != null) {
            if (nativeAd.isAdLoaded()) {
                try {
                    View adView = NativeAdView.render(context, nativeAd, NativeAdView.Type.HEIGHT_300);
                    Log.e("Native Ad", "Loaded");
                    NativeContainar.removeAllViews();
                    NativeContainar.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (startAppNativeAd != null) {
            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds(); // get NativeAds list
            NativeAdDetails ad = null;
            if (ads.size() > 0) {
                ad = ads.get(0);
            }
            if (ad != null) {
                LinearLayout startapplargView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.startapp_large_native_ads, NativeContainar, false);
                NativeContainar.addView(startapplargView);
                if (ads != null) {
                    ImageView icon = startapplargView.findViewById(R.id.imgFreeApp);
                    TextView app_name = startapplargView.findViewById(R.id.txtFreeApp);
                    TextView tv_description = startapplargView.findViewById(R.id.txtDesc);
                    Button Install = startapplargView.findViewById(R.id.native_ad_call_to_action);
                    LinearLayout AdViewStartApp = startapplargView.findViewById(R.id.StartAppNativeAdd);
                    icon.setImageBitmap(ad.getImageBitmap());
                    app_name.setText(ad.getTitle());
                    tv_description.setText(ad.getDescription());
                    NativeAdDetails finalAd = ad;
                    Install.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + finalAd.getPackacgeName()));
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    AdViewStartApp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + finalAd.getPackacgeName()));
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        } else {
            AdsManager.LoadFbNativeAdForDialog(LuckyNumberSpin_Activity.this, NativeContainar);
        }
        // Locals that shadow the dialog_title and carddon fields, so those fields keep pointing at
        // an earlier dialog's views.
        TextView dialog_title = dialog.findViewById(R.id.dialog_title);
        CardView carddon = dialog.findViewById(R.id.carddone);

        dialog_title.setText("You Have Earn 200 Coins");

        carddon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardspin.setEnabled(true);
                dialog.dismiss();
                // Reads, adds 200 and writes "reward_coins" at click time, then shows the stored
                // value; for example 1,000 becomes 1,200.
                int coins = preferences.getInt("reward_coins", 0) + 200;
                preferences.putInt("reward_coins", coins);
                tvcoin.setText(String.valueOf(preferences.getInt("reward_coins", 0)));

                // An interstitial follows the credit; when it is dismissed, or its StartApp
                // fallback is hidden or never shown, the win sound plays and coins fly from
                // frame_layout_coin_animation toward llcoin.
                AdsManager.LoadFbInterstrial(LuckyNumberSpin_Activity.this, new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        cardspin.setEnabled(true);

                        try {
                            utils.PlaySound(LuckyNumberSpin_Activity.this, R.raw.wincoins);
                        }catch (Exception e){

                        }

                        LinearLayout llcoin = findViewById(R.id.llcoin);
                        utils.GetCoinAnimation(LuckyNumberSpin_Activity.this, findViewById(R.id.frame_layout_coin_animation), llcoin);
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {



                        AdsManager.LoadStartAppInterStrial(LuckyNumberSpin_Activity.this, new AdDisplayListener() {
                            @Override
                            public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                                cardspin.setEnabled(true);

                                try {
                                    utils.PlaySound(LuckyNumberSpin_Activity.this, R.raw.wincoins);
                                }catch (Exception e){

                                }

                                LinearLayout llcoin = findViewById(R.id.llcoin);
                                utils.GetCoinAnimation(LuckyNumberSpin_Activity.this, findViewById(R.id.frame_layout_coin_animation), llcoin);
                            }

                            @Override
                            public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                            }

                            @Override
                            public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

                            }

                            @Override
                            public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                                cardspin.setEnabled(true);

                                try {
                                    utils.PlaySound(LuckyNumberSpin_Activity.this, R.raw.wincoins);
                                }catch (Exception e){

                                }

                                LinearLayout llcoin = findViewById(R.id.llcoin);
                                utils.GetCoinAnimation(LuckyNumberSpin_Activity.this, findViewById(R.id.frame_layout_coin_animation), llcoin);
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
                }, true);

            }
        });


        dialog.show();

    }


    /**
     * Counts down a wait, in milliseconds despite the parameter name, into dialog_wait_message2.
     * That field points at whichever dialog last assigned it. On finish this dismisses the dialog
     * that started it and refills the quota to 10, both in memory and in "daily_limit2".
     */
    public void startTimer(long noOfMinutes, long intervalMillis) {
        // Captured now so that onFinish dismisses the dialog that started this countdown, even if
        // the dialog field has been reassigned since.
        final Dialog waitDialog = dialog;
        // Only one countdown may write the wait text; a new call stops the previous timer first.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(noOfMinutes, intervalMillis) {
            public void onTick(long millisUntilFinished) {

                // StopWatchUtils formats the remaining milliseconds into the display text shown in
                // the wait message.
                String time_Wait = StopWatchUtils.formatMilliSecondsToTime(millisUntilFinished);
                dialog_wait_message2.setText("Please try after\n" + time_Wait);
            }

            public void onFinish() {

                // Checks isShowing because the player may already have closed the dialog with its
                // done button.
                if (waitDialog != null && waitDialog.isShowing()) {
                    waitDialog.dismiss();
                }
                new CountDownTimer(noOfMinutes, intervalMillis) {
                    public void onTick(long millisUntilFinished) {
                        preferences.putBoolean("LuckyCard_daily_Number_limit_More", true);
                        String time_Wait = StopWatchUtils.formatMilliSecondsToTime(millisUntilFinished);
                        dialog_wait_message2.setText("Please try after\n" + time_Wait);

                    }

                    public void onFinish() {

                    }
                };
                // Cancels this timer after it has finished, then grants a fresh quota of 10,
                // persisted and shown on the ticker.
                cancel();
                daily_limit_number = 10;
                preferences.putInt("daily_limit2", daily_limit_number);
                spin_quota.setText(String.valueOf(daily_limit_number));

            }
        }.start();
    }

    /**
     * One-hour lockout measured from "get_extra_time3", with the remaining milliseconds written
     * into time. For example, a lockout stamped 20 minutes ago leaves 3,600,000 - 1,200,000 =
     * 2,400,000 ms; a stamp of 0 means no lockout has ever started.
     */
    private boolean CheckTime_number() {
        long time_last_Day = preferences.getLong("get_extra_time3", 0);
        if (time_last_Day <= 0) {
            return false;
        } else {
            long allowedGapMs = TimeUnit.HOURS.toMillis(1);
            long diff = getCurrentTime() - time_last_Day;
            time = allowedGapMs - diff;
            return time >= 0;
        }
    }

    @Override
    public void onResume() {

        // Refreshes the coin balance whenever the activity returns, since another screen may have
        // changed "reward_coins".
        if (preferences != null) {
            tvcoin.setText(String.valueOf(preferences.getInt("reward_coins", 0)));
        }
        super.onResume();
    }

    /**
     * Looks up the banner slot and loads a native ad into it only when connected; otherwise the
     * slot is hidden, and any exception is ignored.
     */
    @Override
    public void onStart() {
        super.onStart();
        adView = findViewById(R.id.adViewNativebanner);
        try {
            if (ConnectivityChangeReceiver.isConnected()) {
                LoadNativeAds(true);
            } else {
                adView.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Tries a Facebook native banner first; its onError calls this method again with false, which
     * loads a StartApp native ad into the same slot.
     */
    private void LoadNativeAds(boolean Fb) {
        try {
            if (Fb) {
                AdsManager.LoadFbNativeAd(LuckyNumberSpin_Activity.this, adView, new NativeAdListener() {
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

                AdsManager.LoadStartAppNativeAd(LuckyNumberSpin_Activity.this, adView);

            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onStop() {
        // Empties the banner slot so that the next onStart loads a new ad instead of adding to the
        // old one.
        super.onStop();
        try {
            adView.removeAllViews();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the wait countdown so that no tick or quota refill runs after the activity is
        // destroyed.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Click handler meant to be bound from the layout XML; it behaves like the back key.
     */
    public void backclick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }


    /**
     * Shows an interstitial and then opens ActivityToOpen. The Facebook path opens it on dismissal
     * and on error retries with StartApp, which opens it whether the ad was hidden or never
     * displayed.
     */
    public void ShowFullScreenGONext(boolean Facebook, Class<? extends Activity> ActivityToOpen) {


        if (Facebook) {
            AdsManager.LoadFbInterstrial(LuckyNumberSpin_Activity.this, new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                    startActivity(new Intent(LuckyNumberSpin_Activity.this, ActivityToOpen));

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

            AdsManager.LoadStartAppInterStrial(LuckyNumberSpin_Activity.this, new AdDisplayListener() {
                @Override
                public void adHidden(com.startapp.sdk.adsbase.Ad ad) {

                    startActivity(new Intent(LuckyNumberSpin_Activity.this, ActivityToOpen));

                }

                @Override
                public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                }

                @Override
                public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

                }

                @Override
                public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                    startActivity(new Intent(LuckyNumberSpin_Activity.this, ActivityToOpen));

                }
            }, true);

        }

    }

    /**
     * Inner, non-static adapter, so binding a row can write the outer select_position and read the
     * activity's resources.
     */
    public class Lucky_number_Adapter extends RecyclerView.Adapter<Lucky_number_Adapter.ViewHolder> {
        ArrayList<String> name;
        private Typeface tf;
        /**
         * Starts at 0, so the first number, "1", is highlighted before any tap.
         */
        int selectposition;

        public Lucky_number_Adapter(Context context, ArrayList<String> name) {
            this.name = name;

        }

        @Override
        public Lucky_number_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_lucky_number, parent, false);
            Lucky_number_Adapter.ViewHolder viewHolder = new Lucky_number_Adapter.ViewHolder(view);

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(Lucky_number_Adapter.ViewHolder holder, int position) {
            holder.tv_number.setText(name.get(position));

            // Only the highlighted row writes select_position, parsing its label, so the value
            // updates when that row is bound, not at the moment of the tap.
            if (selectposition == position) {
                select_position = Integer.parseInt(name.get(selectposition));
                holder.tv_number.setBackground(getResources().getDrawable(R.drawable.lucky_number_bg));
                holder.tv_number.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                holder.tv_number.setBackgroundColor(getResources().getColor(R.color.colortransparent));
                holder.tv_number.setTextColor(getResources().getColor(R.color.white));
            }
        }

        @Override
        public int getItemCount() {
            return name.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_number;

            public ViewHolder(final View itemView) {
                super(itemView);

                tv_number = itemView.findViewById(R.id.tv_number);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stores the tapped row and rebinds every row, which clears the old
                        // highlight and lets the new row's bind set select_position; for example,
                        // tapping the fourth cell gives selectposition 3 and select_position 4.
                        selectposition = getLayoutPosition();
                        notifyDataSetChanged();
                    }
                });

            }
        }
    }
}
