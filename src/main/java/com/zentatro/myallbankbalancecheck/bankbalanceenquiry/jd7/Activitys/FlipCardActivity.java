/*
 * Runs a board of sixteen face-down cards that pay coins. Tapping a card opens a prize dialog, but
 * only after the 30-second pause has ended and while flips remain. Pressing OK in that dialog
 * credits the coins, marks the card as collected, stamps the collect time and lowers the
 * remaining-flips count. If the player runs out of flips inside the 30-minute window after the
 * last collect, a limit dialog opens with a countdown that resets the board when it ends. A bonus
 * button grants three more flips after an interstitial and is refused with a cooldown dialog for
 * 30 minutes after each grant. Each dialog reserves a container for a native ad, and the field
 * time carries the milliseconds left from the latest window check into the next countdown.
 */
package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Utils.StopWatchUtils;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Utils.utils;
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
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Screen with sixteen face-down cards. Tapping one credits a random 100 to 200 coins and keeps
 * that card's state in preferences under "iscoinN" and "coinNvalue". The flip counter lives under
 * "FlipCard_daily_limit". A 30-minute window starts from the last collect time ("get_coin_limit"),
 * and a 30-second pause between flips is tracked by the static flag utils.canFlip.
 */
public class FlipCardActivity extends BaseActivity {

    /**
     * Store for every counter, flag, timestamp and the coin total that this screen reads or
     * writes. It is created in onCreate before restoreFlipCounter or any card handler queries it.
     */
    AppPreferences preferences;
    /**
     * dialog_wait_message2 points at the countdown line of the last dialog built by error_dialog
     * or error_More_dialog. Both countdown timers write to whatever it points at on each tick, so
     * a later dialog of those two kinds takes over the text of a still-running timer.
     * error_dialog1 binds a local of the same name instead and leaves this field unchanged.
     */
    TextView Error_Dialog_mesage, dialog_title, dialog_wait_message2;
    /**
     * OK card of the latest sad_dialog. Each dialog method rebinds it and gives it a listener that
     * dismisses whatever dialog the dialog field holds at the moment of the click.
     */
    CardView carddon;
    /**
     * The most recently built dialog of any kind. Every dialog method overwrites it, and the
     * countdown timers copy it at start so they close their own dialog rather than a later one.
     */
    Dialog dialog;
    /** The running bonus-cooldown and lock countdowns; a new one replaces the one before. */
    CountDownTimer moreTimer, timer;
    /**
     * Container for the screen's native ad. onStart binds it and fills it through showNativeAd
     * when online, and onStop empties it.
     */
    RelativeLayout adView;
    private TextView Flip_more_reward_text;
    Button btn_spin_wheel;
    /** startTimer1 writes the seconds left to it. */
    TickerView tvTime;
    /**
     * Shows the remaining-flips count. restoreFlipCounter, dialogcoin's OK handler,
     * DialogFlipMoreAds and the lock countdown's onFinish set it from the field
     * FlipCard_daily_limit.
     */
    TickerView spin_quota;
    /**
     * Set to true just before a limit dialog is opened, and by restoreFlipCounter inside the
     * window. error_dialog and error_More_dialog test it to decide whether to start a countdown.
     * Nothing in this class sets it back to false, so once true it stays true for the life of this
     * screen instance.
     */
    Boolean Display_Timer = false;
    Boolean Display_Timer_Number = false;
    /**
     * Dialog ads preloaded in onCreate; each callback fills one of these two. The dialogs test
     * this one first, and a non-null value wins even if its ad has not loaded yet.
     */
    NativeAd nativeAd;
    StartAppNativeAd startAppNativeAd;
    /**
     * For card N, tvgiftN shows the amount won and tvcoinsN is the label beside it. Both are GONE
     * while the card is face down and are made VISIBLE by dialogcoin's OK handler.
     */
    TextView tvcoin,tvgift1,tvgift2,tvgift3,tvgift4,tvgift5,tvgift6,tvgift7,tvgift8,tvgift9,tvgift10,tvgift11,tvgift12,tvgift13,tvgift14,tvgift15,tvgift16,tvcoins1,tvcoins2,tvcoins3,tvcoins4,tvcoins5,tvcoins6,tvcoins7,tvcoins8,tvcoins9,tvcoins10,tvcoins11,tvcoins12,tvcoins13,tvcoins14,tvcoins15,tvcoins16;
    /**
     * Card containers for positions 1 to 16. They are enabled while face down, disabled by
     * dialogcoin once collected, and re-enabled by resetCards and by the lock countdown's
     * onFinish.
     */
    RelativeLayout rlgift1,rlgift2,rlgift3,rlgift4,rlgift5,rlgift6,rlgift7,rlgift8,rlgift9,rlgift10,rlgift11,rlgift12,rlgift13,rlgift14,rlgift15,rlgift16;
    /**
     * Card face images. Both reset paths put the scratch_card drawable back and size it to a 70 dp
     * square.
     */
    ImageView ivgift1,ivgift2,ivgift3,ivgift4,ivgift5,ivgift6,ivgift7,ivgift8,ivgift9,ivgift10,ivgift11,ivgift12,ivgift13,ivgift14,ivgift15,ivgift16;
    /**
     * min and max bound the prize inclusively: nextInt(max - min + 1) is nextInt(101), which gives
     * 0 to 100, and adding min gives 100 to 200. FlipCard_daily_limit is the in-memory
     * remaining-flips count; the flip and bonus paths change it first and then save it.
     */
    int min = 100,max = 200,FlipCard_daily_limit;
    Random randomGenerator = new Random();
    /**
     * Milliseconds shared between steps. CheckTime and CheckTimeForAds store the time left in
     * their 30-minute window here, and dialogcoin stores 30,000 for the pause. The limit dialogs
     * pass the current value to their countdown, so a window check has to run just before such a
     * dialog is built.
     */
    long time;
    /**
     * restoreFlipCounter compares the stored counter against this. At 5 or above, the board is
     * either locked by the 30-minute window or reset.
     */
    private int maxlimit = 5;
    /**
     * Binds every card, label and ticker view before any state is restored. It then restores the
     * counter and board, starts the coin icon animation, requests a dialog ad and wires the coin
     * total to the redeem screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flipcard);

        // Must exist before any preference read below, including the reads inside
        // restoreFlipCounter.
        preferences = new AppPreferences(this);
        tvcoin = findViewById(R.id.tvcoin);
        btn_spin_wheel = findViewById(R.id.btn_spin_wheel);
        rlgift1 = findViewById(R.id.rlgift1);
        rlgift2 = findViewById(R.id.rlgift2);
        rlgift3 = findViewById(R.id.rlgift3);
        rlgift4 = findViewById(R.id.rlgift4);
        rlgift5 = findViewById(R.id.rlgift5);
        rlgift6 = findViewById(R.id.rlgift6);
        rlgift7 = findViewById(R.id.rlgift7);
        rlgift8 = findViewById(R.id.rlgift8);
        rlgift9 = findViewById(R.id.rlgift9);
        rlgift10 = findViewById(R.id.rlgift10);
        rlgift11 = findViewById(R.id.rlgift11);
        rlgift12 = findViewById(R.id.rlgift12);
        rlgift13 = findViewById(R.id.rlgift13);
        rlgift14 = findViewById(R.id.rlgift14);
        rlgift15 = findViewById(R.id.rlgift15);
        rlgift16 = findViewById(R.id.rlgift16);
        tvgift1 = findViewById(R.id.tvgift1);
        tvgift2 = findViewById(R.id.tvgift2);
        tvgift3 = findViewById(R.id.tvgift3);
        tvgift4 = findViewById(R.id.tvgift4);
        tvgift5 = findViewById(R.id.tvgift5);
        tvgift6 = findViewById(R.id.tvgift6);
        tvgift7 = findViewById(R.id.tvgift7);
        tvgift8 = findViewById(R.id.tvgift8);
        tvgift9 = findViewById(R.id.tvgift9);
        tvgift10 = findViewById(R.id.tvgift10);
        tvgift11 = findViewById(R.id.tvgift11);
        tvgift12 = findViewById(R.id.tvgift12);
        tvgift13 = findViewById(R.id.tvgift13);
        tvgift14 = findViewById(R.id.tvgift14);
        tvgift15 = findViewById(R.id.tvgift15);
        tvgift16 = findViewById(R.id.tvgift16);
        tvcoins1 = findViewById(R.id.tvcoins1);
        tvcoins2 = findViewById(R.id.tvcoins2);
        tvcoins3 = findViewById(R.id.tvcoins3);
        tvcoins4 = findViewById(R.id.tvcoins4);
        tvcoins5 = findViewById(R.id.tvcoins5);
        tvcoins6 = findViewById(R.id.tvcoins6);
        tvcoins7 = findViewById(R.id.tvcoins7);
        tvcoins8 = findViewById(R.id.tvcoins8);
        tvcoins9 = findViewById(R.id.tvcoins9);
        tvcoins10 = findViewById(R.id.tvcoins10);
        tvcoins11 = findViewById(R.id.tvcoins11);
        tvcoins12 = findViewById(R.id.tvcoins12);
        tvcoins13 = findViewById(R.id.tvcoins13);
        tvcoins14 = findViewById(R.id.tvcoins14);
        tvcoins15 = findViewById(R.id.tvcoins15);
        tvcoins16 = findViewById(R.id.tvcoins16);
        ivgift1 = findViewById(R.id.ivgift1);
        ivgift2 = findViewById(R.id.ivgift2);
        ivgift3 = findViewById(R.id.ivgift3);
        ivgift4 = findViewById(R.id.ivgift4);
        ivgift5 = findViewById(R.id.ivgift5);
        ivgift6 = findViewById(R.id.ivgift6);
        ivgift7 = findViewById(R.id.ivgift7);
        ivgift8 = findViewById(R.id.ivgift8);
        ivgift9 = findViewById(R.id.ivgift9);
        ivgift10 = findViewById(R.id.ivgift10);
        ivgift11 = findViewById(R.id.ivgift11);
        ivgift12 = findViewById(R.id.ivgift12);
        ivgift13 = findViewById(R.id.ivgift13);
        ivgift14 = findViewById(R.id.ivgift14);
        ivgift15 = findViewById(R.id.ivgift15);
        ivgift16 = findViewById(R.id.ivgift16);
        spin_quota = findViewById(R.id.spin_quota);
        // TickerView animates each character change through this list. It is limited to digits
        // because the ticker only ever shows an integer.
        spin_quota.setCharacterLists("0123456789");
        // Loads kabel.ttf from the assets fonts folder. Locale.US keeps the path formatting
        // independent of the device locale.
        spin_quota.setTypeface(Typeface.createFromAsset(getAssets(),String.format(Locale.US, "fonts/%s", "kabel.ttf")));

        tvTime = findViewById(R.id.tvTime);
        tvTime.setCharacterLists("0123456789");
        tvTime.setTypeface(Typeface.createFromAsset(getAssets(),String.format(Locale.US, "fonts/%s", "kabel.ttf")));

            // Must run after the card and spin_quota views are bound, because resetCards and
            // restoreFlipCounter write to them.
            restoreFlipCounter();

        // load the animation
        Animation animFadein = AnimationUtils.loadAnimation(this,
                R.anim.flip);
        // Starts the flip animation on the coin icon next to the total.
        findViewById(R.id.ivcoin).startAnimation(animFadein);



        // Requests a native ad for later dialogs. A dialog built before this callback arrives
        // loads an ad into its own container instead.
        AdsManager.LoadFbNativeAdForDialogPreload(this, new OnAdLoaded() {
            @Override
            public void onAdLoaded(Object ad) {
                // A result that is a NativeAd goes to nativeAd; any other result is cast and
                // stored in startAppNativeAd.
                if (ad instanceof NativeAd) {
                    nativeAd = (NativeAd) ad;
                } else {
                    startAppNativeAd = (StartAppNativeAd) ad;
                }
            }
        });

        // Tapping the coin total opens the redeem screen behind an interstitial when online, and
        // shows an error toast when offline.
        findViewById(R.id.llcoin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectivityChangeReceiver.isConnected()) {
                    ShowFullScreenGONext(true, RedeemCodeActivity.class);
                } else {
                    try {
                        // Toasty's overload with the icon flag is tried first; if it throws, the
                        // plain overload is used.
                        Toasty.error(FlipCardActivity.this, "No Internet Connection", Toast.LENGTH_SHORT, true).show();
                    } catch (Exception e) {
                        Toasty.error(FlipCardActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Runs once from onCreate to bring the stored counter and the board in line with the 30-minute
     * window. Example: a stored count of 7 with the last collect 40 minutes ago gives CheckTime a
     * negative remainder, so resetCards stores 1 and the second block loads 1 into the field. A
     * stored 0 more than 30 minutes after the last collect, with FlipCardnew2 still true, becomes
     * 4. Inside the window the stored count is shown unchanged.
     */
    public void restoreFlipCounter()
    {
        // At 5 or more stored flips, the board is locked while inside the 30-minute window.
        // Outside the window it is reset by resetCards.
        if (preferences.getInt("FlipCard_daily_limit", 1) >= maxlimit)
        {
            // Besides returning the result, CheckTime refreshes the field time with the
            // milliseconds left in the window, which the next limit dialog reads.
            if (CheckTime()) {
                Display_Timer = true;
            } else {
                if (!CheckTime() && preferences.getInt("FlipCard_daily_limit", 1) >= maxlimit) {
                    resetCards();
                }
            }
        }

        // Inside the window the saved count is used as is, with no refill, even when it is 0.
        if (CheckTime()) {
            FlipCard_daily_limit = preferences.getInt("FlipCard_daily_limit", 0);
            spin_quota.setText(String.valueOf(FlipCard_daily_limit));
            Display_Timer_Number = true;
        } else {
            // Outside the window, a count of 0 is refilled to 4, but only while FlipCardnew2 is
            // true. That flag defaults to true and is set true again by dialogcoin after each
            // collect, and it is cleared here before the 4 is stored.
            if ((preferences.getInt("FlipCard_daily_limit", 0)) == 0) {
                if (preferences.getBoolean("FlipCardnew2", true)) {
                    preferences.putBoolean("FlipCardnew2", false);
                    preferences.putInt("FlipCard_daily_limit", 4);
                    FlipCard_daily_limit = preferences.getInt("FlipCard_daily_limit", 0);
                    spin_quota.setText(String.valueOf(FlipCard_daily_limit));
                }
            }
            // Both paths end by loading the saved count into the field and the ticker, so the
            // field matches storage before the first flip.
            FlipCard_daily_limit = preferences.getInt("FlipCard_daily_limit", 0);
            spin_quota.setText(String.valueOf(FlipCard_daily_limit));
        }
    }

    /**
     * Puts all sixteen cards back face down and enabled, clears every iscoinN flag and stores a
     * count of 1. It leaves the field FlipCard_daily_limit, the spin_quota text and the coinNvalue
     * strings as they were. Its only caller, restoreFlipCounter, then reads the stored 1 to update
     * the field and the ticker.
     */
    public void resetCards(){
        preferences.putInt("FlipCard_daily_limit", 1);
        rlgift1.setEnabled(true);
        preferences.putBoolean("iscoin1", false);
        rlgift2.setEnabled(true);
        preferences.putBoolean("iscoin2", false);
        rlgift3.setEnabled(true);
        preferences.putBoolean("iscoin3", false);
        rlgift4.setEnabled(true);
        preferences.putBoolean("iscoin4", false);
        rlgift5.setEnabled(true);
        preferences.putBoolean("iscoin5", false);
        rlgift6.setEnabled(true);
        preferences.putBoolean("iscoin6", false);
        rlgift7.setEnabled(true);
        preferences.putBoolean("iscoin7", false);
        rlgift8.setEnabled(true);
        preferences.putBoolean("iscoin8", false);
        rlgift9.setEnabled(true);
        preferences.putBoolean("iscoin9", false);
        rlgift10.setEnabled(true);
        preferences.putBoolean("iscoin10", false);
        rlgift11.setEnabled(true);
        preferences.putBoolean("iscoin11", false);
        rlgift12.setEnabled(true);
        preferences.putBoolean("iscoin12", false);
        rlgift13.setEnabled(true);
        preferences.putBoolean("iscoin13", false);
        rlgift14.setEnabled(true);
        preferences.putBoolean("iscoin14", false);
        rlgift15.setEnabled(true);
        preferences.putBoolean("iscoin15", false);
        rlgift16.setEnabled(true);
        preferences.putBoolean("iscoin16", false);
        // Restores the face-down look for each card: card background, scratch image, and both
        // value labels hidden.
        rlgift1.setBackgroundResource(R.drawable.card_bg);
        ivgift1.setImageDrawable(getDrawable(R.drawable.scratch_card));
        tvgift1.setVisibility(View.GONE);
        tvcoins1.setVisibility(View.GONE);
        rlgift2.setBackgroundResource(R.drawable.card_bg);
        ivgift2.setImageDrawable(getDrawable(R.drawable.scratch_card));
        tvgift2.setVisibility(View.GONE);
        tvcoins2.setVisibility(View.GONE);
        rlgift3.setBackgroundResource(R.drawable.card_bg);
        ivgift3.setImageDrawable(getDrawable(R.drawable.scratch_card));
        tvgift3.setVisibility(View.GONE);
        tvcoins3.setVisibility(View.GONE);
        rlgift4.setBackgroundResource(R.drawable.card_bg);
        ivgift4.setImageDrawable(getDrawable(R.drawable.scratch_card));
        tvgift4.setVisibility(View.GONE);
        tvcoins4.setVisibility(View.GONE);
        rlgift5.setBackgroundResource(R.drawable.card_bg);
        ivgift5.setImageDrawable(getDrawable(R.drawable.scratch_card));
        tvgift5.setVisibility(View.GONE);
        tvcoins5.setVisibility(View.GONE);
        rlgift6.setBackgroundResource(R.drawable.card_bg);
        ivgift6.setImageDrawable(getDrawable(R.drawable.scratch_card));
        tvgift6.setVisibility(View.GONE);
        tvcoins6.setVisibility(View.GONE);
        rlgift7.setBackgroundResource(R.drawable.card_bg);
        ivgift7.setImageDrawable(getDrawable(R.drawable.scratch_card));
        tvgift7.setVisibility(View.GONE);
        tvcoins7.setVisibility(View.GONE);
        rlgift8.setBackgroundResource(R.drawable.card_bg);
        ivgift8.setImageDrawable(getDrawable(R.drawable.scratch_card));
        tvgift8.setVisibility(View.GONE);
        tvcoins8.setVisibility(View.GONE);
        rlgift9.setBackgroundResource(R.drawable.card_bg);
        ivgift9.setImageDrawable(getDrawable(R.drawable.scratch_card));
        tvgift9.setVisibility(View.GONE);
        tvcoins9.setVisibility(View.GONE);
        rlgift10.setBackgroundResource(R.drawable.card_bg);
        ivgift10.setImageDrawable(getDrawable(R.drawable.scratch_card));
        tvgift10.setVisibility(View.GONE);
        tvcoins10.setVisibility(View.GONE);
        rlgift11.setBackgroundResource(R.drawable.card_bg);
        ivgift11.setImageDrawable(getDrawable(R.drawable.scratch_card));
        tvgift11.setVisibility(View.GONE);
        tvcoins11.setVisibility(View.GONE);
        rlgift12.setBackgroundResource(R.drawable.card_bg);
        ivgift12.setImageDrawable(getDrawable(R.drawable.scratch_card));
        tvgift12.setVisibility(View.GONE);
        tvcoins12.setVisibility(View.GONE);
        rlgift13.setBackgroundResource(R.drawable.card_bg);
        ivgift13.setImageDrawable(getDrawable(R.drawable.scratch_card));
        tvgift13.setVisibility(View.GONE);
        tvcoins13.setVisibility(View.GONE);
        rlgift14.setBackgroundResource(R.drawable.card_bg);
        ivgift14.setImageDrawable(getDrawable(R.drawable.scratch_card));
        tvgift14.setVisibility(View.GONE);
        tvcoins14.setVisibility(View.GONE);
        rlgift15.setBackgroundResource(R.drawable.card_bg);
        ivgift15.setImageDrawable(getDrawable(R.drawable.scratch_card));
        tvgift15.setVisibility(View.GONE);
        tvcoins15.setVisibility(View.GONE);
        rlgift16.setBackgroundResource(R.drawable.card_bg);
        ivgift16.setImageDrawable(getDrawable(R.drawable.scratch_card));
        tvgift16.setVisibility(View.GONE);
        tvcoins16.setVisibility(View.GONE);
        // Sets the width and height of every face image to the same 70 dp square. convertDpToPixel
        // turns 70 dp into 210 px at 480 dpi, for example.
        ivgift1.getLayoutParams().height = (int) convertDpToPixel(70);
        ivgift2.getLayoutParams().height = (int) convertDpToPixel(70);
        ivgift3.getLayoutParams().height = (int) convertDpToPixel(70);
        ivgift4.getLayoutParams().height = (int) convertDpToPixel(70);
        ivgift5.getLayoutParams().height = (int) convertDpToPixel(70);
        ivgift6.getLayoutParams().height = (int) convertDpToPixel(70);
        ivgift7.getLayoutParams().height = (int) convertDpToPixel(70);
        ivgift8.getLayoutParams().height = (int) convertDpToPixel(70);
        ivgift9.getLayoutParams().height = (int) convertDpToPixel(70);
        ivgift10.getLayoutParams().height = (int) convertDpToPixel(70);
        ivgift11.getLayoutParams().height = (int) convertDpToPixel(70);
        ivgift12.getLayoutParams().height = (int) convertDpToPixel(70);
        ivgift13.getLayoutParams().height = (int) convertDpToPixel(70);
        ivgift14.getLayoutParams().height = (int) convertDpToPixel(70);
        ivgift15.getLayoutParams().height = (int) convertDpToPixel(70);
        ivgift16.getLayoutParams().height = (int) convertDpToPixel(70);
        ivgift1.getLayoutParams().width = (int) convertDpToPixel(70);
        ivgift2.getLayoutParams().width = (int) convertDpToPixel(70);
        ivgift3.getLayoutParams().width = (int) convertDpToPixel(70);
        ivgift4.getLayoutParams().width = (int) convertDpToPixel(70);
        ivgift5.getLayoutParams().width = (int) convertDpToPixel(70);
        ivgift6.getLayoutParams().width = (int) convertDpToPixel(70);
        ivgift7.getLayoutParams().width = (int) convertDpToPixel(70);
        ivgift8.getLayoutParams().width = (int) convertDpToPixel(70);
        ivgift9.getLayoutParams().width = (int) convertDpToPixel(70);
        ivgift10.getLayoutParams().width = (int) convertDpToPixel(70);
        ivgift11.getLayoutParams().width = (int) convertDpToPixel(70);
        ivgift12.getLayoutParams().width = (int) convertDpToPixel(70);
        ivgift13.getLayoutParams().width = (int) convertDpToPixel(70);
        ivgift14.getLayoutParams().width = (int) convertDpToPixel(70);
        ivgift15.getLayoutParams().width = (int) convertDpToPixel(70);
        ivgift16.getLayoutParams().width = (int) convertDpToPixel(70);
    }

    /**
     * Limit dialog, shown when a card is tapped with no flips left inside the 30-minute window. It
     * starts the lock countdown from the field time, which the caller's CheckTime has just set. If
     * a bonus grant has cleared FlipCard_daily_limit_More, no countdown starts and the dialog
     * shows only the message and the ad.
     */
    private void error_dialog() {
        dialog = new Dialog(this, R.style.creativeDialogTheme);
        dialog.setContentView(R.layout.sad_dialog);
        // Full-screen window. setCancelable(false) stops back presses and outside taps from
        // closing it, so only the OK card or the end of the countdown closes it.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);

        dialog_title = dialog.findViewById(R.id.dialog_title);
        dialog_wait_message2 = dialog.findViewById(R.id.dialog_wait_message2);
        carddon = dialog.findViewById(R.id.carddone);

        dialog_title.setText("Sorry!\n Flip Card Limit is over");

        // Ad slot inside the dialog, filled by one of three paths below depending on which
        // preloaded ad exists.
        FrameLayout NativeContainar = dialog.findViewById(R.id.NativeContainar);
        // A non-null preloaded ad takes priority even when it has not finished loading. In that
        // case the container stays empty and the second network is not tried.
        if (nativeAd != null) {
            if (nativeAd.isAdLoaded() == true) {
                try {
                    // Rendering errors are caught and logged, so the dialog still opens without an
                    // ad.
                    View adView = NativeAdView.render(FlipCardActivity.this, nativeAd, NativeAdView.Type.HEIGHT_300);
                    Log.e("Native Ad", "Loaded");
                    NativeContainar.removeAllViews();
                    NativeContainar.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else if (startAppNativeAd != null) {
            // Only the first native ad of the list is used; an empty list leaves the container
            // empty.
            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();
            NativeAdDetails nativeAdDetails = null;
            if (ads.size() > 0) {
                nativeAdDetails = ads.get(0);
            }
            if (nativeAdDetails != null) {
                LayoutInflater inflater = LayoutInflater.from(this);
                LinearLayout startappNativeAds
                        = (LinearLayout) inflater.
                        inflate(R.layout.startapp_large_native_ads, NativeContainar, false);
                // The view is inflated with attachToRoot set to false and then added explicitly,
                // so it takes the container's layout params and is attached only once.
                NativeContainar.addView(startappNativeAds);
                if (ads != null) {
                    ImageView imgFreeApp = startappNativeAds.findViewById(R.id.imgFreeApp);
                    TextView txtFreeApp = startappNativeAds.findViewById(R.id.txtFreeApp);
                    TextView txtDesc = startappNativeAds.findViewById(R.id.txtDesc);
                    Button install_Btn = startappNativeAds.findViewById(R.id.native_ad_call_to_action);
                    LinearLayout StartAppNativeAdd = startappNativeAds.findViewById(R.id.StartAppNativeAdd);

                    // Final copy of the chosen ad, captured by both click listeners below.
                    final NativeAdDetails nativeAdDetails1 = nativeAdDetails;
                    imgFreeApp.setImageBitmap(nativeAdDetails.getImageBitmap());
                    txtFreeApp.setText(nativeAdDetails.getTitle());
                    txtDesc.setText(nativeAdDetails.getDescription());
                    install_Btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Opens the store page built from the ad's package name, with
                                // NEW_TASK added. Any failure, such as no app that can handle the
                                // intent, is caught and logged.
                                Intent intent = new Intent
                                        (Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + nativeAdDetails1.getPackacgeName()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // The whole ad row opens the same page as the install button.
                    StartAppNativeAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Intent intent = new Intent
                                        (Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + nativeAdDetails1.getPackacgeName()));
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
            //Both Ads is not available. so just load facebook ad
            AdsManager.LoadFbNativeAdForDialog(FlipCardActivity.this, NativeContainar);
        }

        // The preference defaults to true. DialogFlipMoreAds sets it to false, and either
        // countdown's onFinish sets it back to true, so no lock countdown starts from this dialog
        // during that gap.
        if (preferences.getBoolean("FlipCard_daily_limit_More", true)) {
            if (Display_Timer) {
                // Counts down the milliseconds left in the window. Example: last collect at
                // 1,000,000 ms and now 1,600,000 ms gives 1,800,000 - 600,000 = 1,200,000 ms,
                // which is 20 minutes.
                startTimer(time, 1000);
            }
        }

        // Closing the dialog does not cancel a running countdown; it keeps ticking and still
        // resets the board when it ends.
        carddon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Cooldown dialog, shown when the bonus button is pressed within 30 minutes of the last grant.
     * FlipMoreCards sets Display_Timer and time just before the call, so the countdown covers the
     * rest of that bonus cooldown. Unlike error_dialog it ignores FlipCard_daily_limit_More.
     */
    private void error_More_dialog() {
        dialog = new Dialog(this, R.style.creativeDialogTheme);
        dialog.setContentView(R.layout.sad_dialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);

        dialog_title = dialog.findViewById(R.id.dialog_title);
        dialog_wait_message2 = dialog.findViewById(R.id.dialog_wait_message2);
        carddon = dialog.findViewById(R.id.carddone);

        // Uses the same title text as the limit dialog.
        dialog_title.setText("Sorry!\n Flip Card Limit is over");

        FrameLayout NativeContainar = dialog.findViewById(R.id.NativeContainar);
        // Same ad selection as error_dialog: the preloaded ad from the first network first, then
        // the first ad of the second network's list, then a fresh load.
        if (nativeAd != null) {
            if (nativeAd.isAdLoaded() == true) {
                try {
                    View adView = NativeAdView.render(FlipCardActivity.this, nativeAd, NativeAdView.Type.HEIGHT_300);
                    Log.e("Native Ad", "Loaded");
                    NativeContainar.removeAllViews();
                    NativeContainar.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else if (startAppNativeAd != null) {
            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();
            NativeAdDetails nativeAdDetails = null;
            if (ads.size() > 0) {
                nativeAdDetails = ads.get(0);
            }
            if (nativeAdDetails != null) {
                LayoutInflater inflater = LayoutInflater.from(this);
                LinearLayout startappNativeAds
                        = (LinearLayout) inflater.
                        inflate(R.layout.startapp_large_native_ads, NativeContainar, false);
                NativeContainar.addView(startappNativeAds);
                if (ads != null) {
                    ImageView imgFreeApp = startappNativeAds.findViewById(R.id.imgFreeApp);
                    TextView txtFreeApp = startappNativeAds.findViewById(R.id.txtFreeApp);
                    TextView txtDesc = startappNativeAds.findViewById(R.id.txtDesc);
                    Button install_Btn = startappNativeAds.findViewById(R.id.native_ad_call_to_action);
                    LinearLayout StartAppNativeAdd = startappNativeAds.findViewById(R.id.StartAppNativeAdd);

                    final NativeAdDetails nativeAdDetails1 = nativeAdDetails;
                    imgFreeApp.setImageBitmap(nativeAdDetails.getImageBitmap());
                    txtFreeApp.setText(nativeAdDetails.getTitle());
                    txtDesc.setText(nativeAdDetails.getDescription());
                    install_Btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Intent intent = new Intent
                                        (Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + nativeAdDetails1.getPackacgeName()));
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
                                Intent intent = new Intent
                                        (Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + nativeAdDetails1.getPackacgeName()));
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
            //Both Ads is not available. so just load facebook ad
            AdsManager.LoadFbNativeAdForDialog(FlipCardActivity.this, NativeContainar);
        }

        // Here time comes from CheckTimeForAds. Example: a grant 12 minutes ago leaves 1,080,000
        // ms, an 18-minute countdown.
        if (Display_Timer) {
            startMoreTimer(time, 1000);
        }

        carddon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Countdown for the bonus-flip cooldown. When it ends, it only re-enables the limit countdown
     * flag and closes the dialog that started it; the board is left unchanged.
     */
    public void startMoreTimer(long timerDuration, long interval) {
        // Captures the dialog that is current now, so onFinish closes this one even if the field
        // has been replaced while the countdown runs.
        final Dialog waitDialog = dialog;
        // Only one bonus cooldown runs at a time; a new call cancels the previous CountDownTimer
        // before replacing it.
        if (moreTimer != null) {
            moreTimer.cancel();
        }
        moreTimer = new CountDownTimer(timerDuration, interval) {
            public void onTick(long millisUntilFinished) {
                String time = StopWatchUtils.formatMilliSecondsToTime(millisUntilFinished); //same format as stop watch
                // Writes into the field dialog_wait_message2, which may belong to a newer limit
                // dialog than waitDialog.
                dialog_wait_message2.setText("You can Wait Till\n" + time);
            }

            public void onFinish() {
                // Re-arms the lock countdown that error_dialog is allowed to start.
                preferences.putBoolean("FlipCard_daily_limit_More", true);
                waitDialog.dismiss();
            }
        }.start();
    }
    /**
     * Countdown for the 30-minute lock. When it ends, it lifts the lock and resets the board in
     * the same way resetCards does, leaving the counter at 1.
     */
    public void startTimer(long timerDuration, long interval) {
        final Dialog waitDialog = dialog;
        // A second limit dialog cancels the first countdown, so only the latest lock countdown
        // stays scheduled from here.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(timerDuration, interval) {
            public void onTick(long millisUntilFinished) {
                String time = StopWatchUtils.formatMilliSecondsToTime(millisUntilFinished); //same format as stop watch
                dialog_wait_message2.setText("You can Wait Till\n" + time);
            }

            // Dismisses the limit dialog that started this timer, not a later one held in the
            // dialog field.
            public void onFinish() {
                // Lifts the bonus block on the lock countdown, as startMoreTimer's onFinish does.
                preferences.putBoolean("FlipCard_daily_limit_More", true);
                waitDialog.dismiss();
                // Hides the countdown line of whatever dialog the field points to, which may be a
                // newer one than waitDialog.
                dialog_wait_message2.setVisibility(View.GONE);

                rlgift1.setEnabled(true);
                preferences.putBoolean("iscoin1", false);
                rlgift2.setEnabled(true);
                preferences.putBoolean("iscoin2", false);
                rlgift3.setEnabled(true);
                preferences.putBoolean("iscoin3", false);
                rlgift4.setEnabled(true);
                preferences.putBoolean("iscoin4", false);
                rlgift5.setEnabled(true);
                preferences.putBoolean("iscoin5", false);
                rlgift6.setEnabled(true);
                preferences.putBoolean("iscoin6", false);
                rlgift7.setEnabled(true);
                preferences.putBoolean("iscoin7", false);
                rlgift8.setEnabled(true);
                preferences.putBoolean("iscoin8", false);
                rlgift9.setEnabled(true);
                preferences.putBoolean("iscoin9", false);
                rlgift10.setEnabled(true);
                preferences.putBoolean("iscoin10", false);
                rlgift11.setEnabled(true);
                preferences.putBoolean("iscoin11", false);
                rlgift12.setEnabled(true);
                preferences.putBoolean("iscoin12", false);
                rlgift13.setEnabled(true);
                preferences.putBoolean("iscoin13", false);
                rlgift14.setEnabled(true);
                preferences.putBoolean("iscoin14", false);
                rlgift15.setEnabled(true);
                preferences.putBoolean("iscoin15", false);
                rlgift16.setEnabled(true);
                preferences.putBoolean("iscoin16", false);
                // Unlike resetCards, this path also updates the field and spin_quota, so the board
                // can be played again without reopening the screen.
                FlipCard_daily_limit = 1;
                preferences.putInt("FlipCard_daily_limit", 1);
                spin_quota.setText(String.valueOf(FlipCard_daily_limit));

                rlgift1.setBackgroundResource(R.drawable.card_bg);
                ivgift1.setImageDrawable(getDrawable(R.drawable.scratch_card));
                tvgift1.setVisibility(View.GONE);
                tvcoins1.setVisibility(View.GONE);
                rlgift2.setBackgroundResource(R.drawable.card_bg);
                ivgift2.setImageDrawable(getDrawable(R.drawable.scratch_card));
                tvgift2.setVisibility(View.GONE);
                tvcoins2.setVisibility(View.GONE);
                rlgift3.setBackgroundResource(R.drawable.card_bg);
                ivgift3.setImageDrawable(getDrawable(R.drawable.scratch_card));
                tvgift3.setVisibility(View.GONE);
                tvcoins3.setVisibility(View.GONE);
                rlgift4.setBackgroundResource(R.drawable.card_bg);
                ivgift4.setImageDrawable(getDrawable(R.drawable.scratch_card));
                tvgift4.setVisibility(View.GONE);
                tvcoins4.setVisibility(View.GONE);
                rlgift5.setBackgroundResource(R.drawable.card_bg);
                ivgift5.setImageDrawable(getDrawable(R.drawable.scratch_card));
                tvgift5.setVisibility(View.GONE);
                tvcoins5.setVisibility(View.GONE);
                rlgift6.setBackgroundResource(R.drawable.card_bg);
                ivgift6.setImageDrawable(getDrawable(R.drawable.scratch_card));
                tvgift6.setVisibility(View.GONE);
                tvcoins6.setVisibility(View.GONE);
                rlgift7.setBackgroundResource(R.drawable.card_bg);
                ivgift7.setImageDrawable(getDrawable(R.drawable.scratch_card));
                tvgift7.setVisibility(View.GONE);
                tvcoins7.setVisibility(View.GONE);
                rlgift8.setBackgroundResource(R.drawable.card_bg);
                ivgift8.setImageDrawable(getDrawable(R.drawable.scratch_card));
                tvgift8.setVisibility(View.GONE);
                tvcoins8.setVisibility(View.GONE);
                rlgift9.setBackgroundResource(R.drawable.card_bg);
                ivgift9.setImageDrawable(getDrawable(R.drawable.scratch_card));
                tvgift9.setVisibility(View.GONE);
                tvcoins9.setVisibility(View.GONE);
                rlgift10.setBackgroundResource(R.drawable.card_bg);
                ivgift10.setImageDrawable(getDrawable(R.drawable.scratch_card));
                tvgift10.setVisibility(View.GONE);
                tvcoins10.setVisibility(View.GONE);
                rlgift11.setBackgroundResource(R.drawable.card_bg);
                ivgift11.setImageDrawable(getDrawable(R.drawable.scratch_card));
                tvgift11.setVisibility(View.GONE);
                tvcoins11.setVisibility(View.GONE);
                rlgift12.setBackgroundResource(R.drawable.card_bg);
                ivgift12.setImageDrawable(getDrawable(R.drawable.scratch_card));
                tvgift12.setVisibility(View.GONE);
                tvcoins12.setVisibility(View.GONE);
                rlgift13.setBackgroundResource(R.drawable.card_bg);
                ivgift13.setImageDrawable(getDrawable(R.drawable.scratch_card));
                tvgift13.setVisibility(View.GONE);
                tvcoins13.setVisibility(View.GONE);
                rlgift14.setBackgroundResource(R.drawable.card_bg);
                ivgift14.setImageDrawable(getDrawable(R.drawable.scratch_card));
                tvgift14.setVisibility(View.GONE);
                tvcoins14.setVisibility(View.GONE);
                rlgift15.setBackgroundResource(R.drawable.card_bg);
                ivgift15.setImageDrawable(getDrawable(R.drawable.scratch_card));
                tvgift15.setVisibility(View.GONE);
                tvcoins15.setVisibility(View.GONE);
                rlgift16.setBackgroundResource(R.drawable.card_bg);
                ivgift16.setImageDrawable(getDrawable(R.drawable.scratch_card));
                tvgift16.setVisibility(View.GONE);
                tvcoins16.setVisibility(View.GONE);
                ivgift1.getLayoutParams().height = (int) convertDpToPixel(70);
                ivgift2.getLayoutParams().height = (int) convertDpToPixel(70);
                ivgift3.getLayoutParams().height = (int) convertDpToPixel(70);
                ivgift4.getLayoutParams().height = (int) convertDpToPixel(70);
                ivgift5.getLayoutParams().height = (int) convertDpToPixel(70);
                ivgift6.getLayoutParams().height = (int) convertDpToPixel(70);
                ivgift7.getLayoutParams().height = (int) convertDpToPixel(70);
                ivgift8.getLayoutParams().height = (int) convertDpToPixel(70);
                ivgift9.getLayoutParams().height = (int) convertDpToPixel(70);
                ivgift10.getLayoutParams().height = (int) convertDpToPixel(70);
                ivgift11.getLayoutParams().height = (int) convertDpToPixel(70);
                ivgift12.getLayoutParams().height = (int) convertDpToPixel(70);
                ivgift13.getLayoutParams().height = (int) convertDpToPixel(70);
                ivgift14.getLayoutParams().height = (int) convertDpToPixel(70);
                ivgift15.getLayoutParams().height = (int) convertDpToPixel(70);
                ivgift16.getLayoutParams().height = (int) convertDpToPixel(70);
                ivgift1.getLayoutParams().width = (int) convertDpToPixel(70);
                ivgift2.getLayoutParams().width = (int) convertDpToPixel(70);
                ivgift3.getLayoutParams().width = (int) convertDpToPixel(70);
                ivgift4.getLayoutParams().width = (int) convertDpToPixel(70);
                ivgift5.getLayoutParams().width = (int) convertDpToPixel(70);
                ivgift6.getLayoutParams().width = (int) convertDpToPixel(70);
                ivgift7.getLayoutParams().width = (int) convertDpToPixel(70);
                ivgift8.getLayoutParams().width = (int) convertDpToPixel(70);
                ivgift9.getLayoutParams().width = (int) convertDpToPixel(70);
                ivgift10.getLayoutParams().width = (int) convertDpToPixel(70);
                ivgift11.getLayoutParams().width = (int) convertDpToPixel(70);
                ivgift12.getLayoutParams().width = (int) convertDpToPixel(70);
                ivgift13.getLayoutParams().width = (int) convertDpToPixel(70);
                ivgift14.getLayoutParams().width = (int) convertDpToPixel(70);
                ivgift15.getLayoutParams().width = (int) convertDpToPixel(70);
                ivgift16.getLayoutParams().width = (int) convertDpToPixel(70);
                this.cancel();
            }
        }.start();
    }

    /**
     * Runs the 30-second pause between flips, started by dialogcoin after a collect. The
     * CountDownTimer is not kept in a field, so onDestroy does not cancel it, and its onFinish
     * still sets the static flag after this screen has closed.
     */
    public void startTimer1(long timerDuration, long interval) {
        new CountDownTimer(timerDuration, interval) {
            public void onTick(long millisUntilFinished) {
                // Cleared on every tick. utils.canFlip is static, so the pause applies across
                // instances of this screen.
                utils.canFlip = false;
                // Shows whole seconds left by integer division; for example, 29,600 ms shows 29.
                tvTime.setText(millisUntilFinished / 1000 + "");
            }

            public void onFinish() {
                // The only place in this class that sets the flag back to true; tvTime is zeroed
                // to match.
                utils.canFlip = true;
                tvTime.setText("0");
            }
        }.start();
    }

    /**
     * Bonus button handler, bound from the layout. Within 30 minutes of the last grant it shows
     * the cooldown dialog. Otherwise it shows an interstitial and opens the grant dialog once the
     * ad closes. If the first network fails it tries the second, and it opens the grant dialog
     * even when that ad is not displayed.
     */
    public void FlipMoreCards(View v){
        if (CheckTimeForAds()){
            // error_More_dialog starts its countdown only when this flag is set.
            Display_Timer = true;
            error_More_dialog();
        }else {
            // The grant dialog is opened from the ad callbacks, not here, so nothing is granted
            // while the ad is on screen.
            AdsManager.LoadFbInterstrial(FlipCardActivity.this, new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    DialogFlipMoreAds();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Fallback after the first network reports an error; both adHidden and
                    // adNotDisplayed lead to the grant dialog.
                    AdsManager.LoadStartAppInterStrial(FlipCardActivity.this, new AdDisplayListener() {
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
    }
    /**
     * Returns true while less than 30 minutes have passed since the last bonus grant, which
     * DialogFlipMoreAds stores. It writes the remainder to time only when a grant stamp exists.
     * With no stamp (0) it returns false and leaves time as it was.
     */
    private boolean CheckTimeForAds() {
        long previusTime = preferences.getLong("Get_coin_limit_For_Flip_Ads", 0);
        if (previusTime > 0) {
            long currentime = getCurrentTime();
            // Example: stamp 1,000,000 ms and now 1,720,000 ms give an elapsed 720,000, so time is
            // 1,800,000 - 720,000 = 1,080,000 ms and the method returns true. If the clock is set
            // before the stamp, elapsed is negative and time exceeds 30 minutes, so it still
            // returns true.
            time = TimeUnit.MINUTES.toMillis(30) - (currentime - previusTime);
            // A remainder of exactly 0 still counts as inside the window.
            if (time >= 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Handler for card 1, bound from the layout; all sixteen handlers follow the same pattern.
     * With the pause over and a stored count above 0, it opens the prize dialog with a random
     * amount from 100 to 200. The default of 1 lets a tap through if the key was never written.
     * While the pause runs, it shows the wait dialog instead.
     */
    public void rl1click(View view){
        if (utils.canFlip){
            if (preferences.getInt("FlipCard_daily_limit",1) > 0){
                dialogcoin(randomGenerator.nextInt((max - min) + 1) + min,1);
            }else {
               // At 0 flips a dialog appears only inside the 30-minute window; outside it the tap
               // does nothing and any refill to 4 is left to restoreFlipCounter on the next
               // onCreate.
               if (CheckTime()){
                   // Set before error_dialog so that dialog starts the lock countdown with the
                   // time CheckTime has just stored.
                   Display_Timer = true;
                   error_dialog();
               }
            }
        }else {
            // Shown instead of a prize while the 30-second pause runs; this dialog has no
            // countdown.
            error_dialog1();
        }
    }
    /**
     * Same as rl1click for card 2; pos 2 selects the iscoin2 and coin2value keys in dialogcoin.
     */
    public void rl2click(View view){
        if (utils.canFlip){
            if (preferences.getInt("FlipCard_daily_limit",1) > 0){
                dialogcoin(randomGenerator.nextInt((max - min) + 1) + min,2);
            }else {
                if (CheckTime()){
                    Display_Timer = true;
                    error_dialog();
                }
            }
        }else {
            error_dialog1();
        }
    }
    /**
     * Same as rl1click for card 3; pos 3 picks the matching case in dialogcoin's switch.
     */
    public void rl3click(View view){
        if (utils.canFlip){
            if (preferences.getInt("FlipCard_daily_limit",1) > 0){
                dialogcoin(randomGenerator.nextInt((max - min) + 1) + min,3);
            }else {
                if (CheckTime()){
                    Display_Timer = true;
                    error_dialog();
                }
            }
        }else {
            error_dialog1();
        }
    }
    /**
     * Same as rl1click for card 4, with pos 4.
     */
    public void rl4click(View view){
        if (utils.canFlip){
            if (preferences.getInt("FlipCard_daily_limit",1) > 0){
                dialogcoin(randomGenerator.nextInt((max - min) + 1) + min,4);
            }else {
                if (CheckTime()){
                    Display_Timer = true;
                    error_dialog();
                }
            }
        }else {
            error_dialog1();
        }
    }
    /**
     * Same as rl1click for card 5, with pos 5.
     */
    public void rl5click(View view){
        if (utils.canFlip){
            if (preferences.getInt("FlipCard_daily_limit",1) > 0){
                dialogcoin(randomGenerator.nextInt((max - min) + 1) + min,5);
            }else {
                if (CheckTime()){
                    Display_Timer = true;
                    error_dialog();
                }
            }
        }else {
            error_dialog1();
        }
    }
    /**
     * Same as rl1click for card 6, with pos 6.
     */
    public void rl6click(View view){
        if (utils.canFlip){
            if (preferences.getInt("FlipCard_daily_limit",1) > 0){
                dialogcoin(randomGenerator.nextInt((max - min) + 1) + min,6);
            }else {
                if (CheckTime()){
                    Display_Timer = true;
                    error_dialog();
                }
            }
        }else {
            error_dialog1();
        }
    }
    /**
     * Same as rl1click for card 7, with pos 7.
     */
    public void rl7click(View view){
        if (utils.canFlip){
            if (preferences.getInt("FlipCard_daily_limit",1) > 0){
                dialogcoin(randomGenerator.nextInt((max - min) + 1) + min,7);
            }else {
                if (CheckTime()){
                    Display_Timer = true;
                    error_dialog();
                }
            }
        }else {
            error_dialog1();
        }
    }
    /**
     * Same as rl1click for card 8, with pos 8.
     */
    public void rl8click(View view){
        if (utils.canFlip){
            if (preferences.getInt("FlipCard_daily_limit",1) > 0){
                dialogcoin(randomGenerator.nextInt((max - min) + 1) + min,8);
            }else {
                if (CheckTime()){
                    Display_Timer = true;
                    error_dialog();
                }
            }
        }else {
            error_dialog1();
        }
    }
    /**
     * Same as rl1click for card 9, with pos 9.
     */
    public void rl9click(View view){
        if (utils.canFlip){
            if (preferences.getInt("FlipCard_daily_limit",1) > 0){
                dialogcoin(randomGenerator.nextInt((max - min) + 1) + min,9);
            }else {
                if (CheckTime()){
                    Display_Timer = true;
                    error_dialog();
                }
            }
        }else {
            error_dialog1();
        }
    }
    /**
     * Same as rl1click for card 10, with pos 10.
     */
    public void rl10click(View view){
        if (utils.canFlip){
            if (preferences.getInt("FlipCard_daily_limit",1) > 0){
                dialogcoin(randomGenerator.nextInt((max - min) + 1) + min,10);
            }else {
                if (CheckTime()){
                    Display_Timer = true;
                    error_dialog();
                }
            }
        }else {
            error_dialog1();
        }
    }
    /**
     * Same as rl1click for card 11, with pos 11.
     */
    public void rl11click(View view){
        if (utils.canFlip){
            if (preferences.getInt("FlipCard_daily_limit",1) > 0){
                dialogcoin(randomGenerator.nextInt((max - min) + 1) + min,11);
            }else {
                if (CheckTime()){
                    Display_Timer = true;
                    error_dialog();
                }
            }
        }else {
            error_dialog1();
        }
    }
    /**
     * Same as rl1click for card 12, with pos 12.
     */
    public void rl12click(View view){
        if (utils.canFlip){
            if (preferences.getInt("FlipCard_daily_limit",1) > 0){
                dialogcoin(randomGenerator.nextInt((max - min) + 1) + min,12);
            }else {
                if (CheckTime()){
                    Display_Timer = true;
                    error_dialog();
                }
            }
        }else {
            error_dialog1();
        }
    }
    /**
     * Same as rl1click for card 13, with pos 13.
     */
    public void rl13click(View view){
        if (utils.canFlip){
            if (preferences.getInt("FlipCard_daily_limit",1) > 0){
                dialogcoin(randomGenerator.nextInt((max - min) + 1) + min,13);
            }else {
                if (CheckTime()){
                    Display_Timer = true;
                    error_dialog();
                }
            }
        }else {
            error_dialog1();
        }
    }
    /**
     * Same as rl1click for card 14, with pos 14.
     */
    public void rl14click(View view){
        if (utils.canFlip){
            if (preferences.getInt("FlipCard_daily_limit",1) > 0){
                dialogcoin(randomGenerator.nextInt((max - min) + 1) + min,14);
            }else {
                if (CheckTime()){
                    Display_Timer = true;
                    error_dialog();
                }
            }
        }else {
            error_dialog1();
        }
    }
    /**
     * Same as rl1click for card 15, with pos 15.
     */
    public void rl15click(View view){
        if (utils.canFlip){
            if (preferences.getInt("FlipCard_daily_limit",1) > 0){
                dialogcoin(randomGenerator.nextInt((max - min) + 1) + min,15);
            }else {
                if (CheckTime()){
                    Display_Timer = true;
                    error_dialog();
                }
            }
        }else {
            error_dialog1();
        }
    }
    /**
     * Same as rl1click for card 16, the last position the switch in dialogcoin handles.
     */
    public void rl16click(View view){
        if (utils.canFlip){
            if (preferences.getInt("FlipCard_daily_limit",1) > 0){
                dialogcoin(randomGenerator.nextInt((max - min) + 1) + min,16);
            }else {
                if (CheckTime()){
                    Display_Timer = true;
                    error_dialog();
                }
            }
        }else {
            error_dialog1();
        }
    }
    /**
     * Shows the prize for one card and does all the bookkeeping in its OK handler: credit, collect
     * stamp, card state, interstitial with coin animation, flip count and pause. Nothing is stored
     * until OK is pressed. pos is expected to be 1 to 16; any other value still credits the coins
     * but marks no card.
     */
    private void dialogcoin(final int coins, final int pos) {

        // Sound failures are swallowed so the dialog still opens.
        try {
            utils.PlaySound(FlipCardActivity.this, R.raw.dialog);
        } catch (Exception e) {

        }
        // Replaces the dialog field; the countdown timers hold their own copies, so this does not
        // change which dialog they close.
        dialog = new Dialog(this, R.style.creativeDialogTheme);
        dialog.setContentView(R.layout.dialog_congratulation);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);

        FrameLayout NativeContainar = dialog.findViewById(R.id.NativeContainar);
        // Same ad selection as the limit dialogs: the preloaded first-network ad, then the first
        // ad of the second network's list, then a fresh load.
        if (nativeAd != null) {
            if (nativeAd.isAdLoaded() == true) {
                try {
                    View adView = NativeAdView.render(this, nativeAd, NativeAdView.Type.HEIGHT_300);
                    Log.e("Native Ad", "Loaded");
                    NativeContainar.removeAllViews();
                    NativeContainar.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else if (startAppNativeAd != null) {
            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();
            NativeAdDetails nativeAdDetails = null;
            if (ads.size() > 0) {
                nativeAdDetails = ads.get(0);
            }
            if (nativeAdDetails != null) {
                LayoutInflater inflater = LayoutInflater.from(this);
                LinearLayout startappNativeAds
                        = (LinearLayout) inflater.
                        inflate(R.layout.startapp_large_native_ads, NativeContainar, false);
                NativeContainar.addView(startappNativeAds);
                if (ads != null) {
                    ImageView imgFreeApp = startappNativeAds.findViewById(R.id.imgFreeApp);
                    TextView txtFreeApp = startappNativeAds.findViewById(R.id.txtFreeApp);
                    TextView txtDesc = startappNativeAds.findViewById(R.id.txtDesc);
                    Button install_Btn = startappNativeAds.findViewById(R.id.native_ad_call_to_action);
                    LinearLayout StartAppNativeAdd = startappNativeAds.findViewById(R.id.StartAppNativeAdd);

                    final NativeAdDetails nativeAdDetails1 = nativeAdDetails;
                    imgFreeApp.setImageBitmap(nativeAdDetails.getImageBitmap());
                    txtFreeApp.setText(nativeAdDetails.getTitle());
                    txtDesc.setText(nativeAdDetails.getDescription());
                    install_Btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Intent intent = new Intent
                                        (Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + nativeAdDetails1.getPackacgeName()));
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
                                Intent intent = new Intent
                                        (Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + nativeAdDetails1.getPackacgeName()));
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
            //Both Ads is not available. so just load facebook ad
            AdsManager.LoadFbNativeAdForDialog(this, NativeContainar);
        }

        TextView tvMessage = dialog.findViewById(R.id.dialog_title);
        CardView cardOk = dialog.findViewById(R.id.carddone);
        // The amount was drawn by the card handler; the same value is credited below and shown on
        // the card.
        tvMessage.setText("You won " + coins + " Coins.");

        cardOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Coins are credited on OK, together with the flip they use up. The dialog cannot
                // be cancelled, so OK is the only way to close it.
                preferences.putInt("reward_coins",preferences.getInt("reward_coins",0)+coins);
                // Shows the new total read back from storage.
                tvcoin.setText(String.valueOf(preferences.getInt("reward_coins",0)));
                // Each collect restarts the 30-minute window that CheckTime measures, so the lock
                // and the refill are counted from the latest collect, not the first.
                preferences.putLong("get_coin_limit",getCurrentTime());
                preferences.putInt("FlipCard_daily_limit", preferences.getInt("FlipCard_daily_limit", 1) + 1);
                // pos selects which card is marked: it is disabled, flagged in iscoinN, and its
                // amount is saved as a string under coinNvalue and shown in its label.
                switch (pos){
                    case 1:
                        rlgift1.setEnabled(false);
                        preferences.putBoolean("iscoin1",true);
                        preferences.putString("coin1value",String.valueOf(coins));
                        tvgift1.setText(coins + "");
                        tvgift1.setVisibility(View.VISIBLE);
                        tvcoins1.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        rlgift2.setEnabled(false);
                        preferences.putBoolean("iscoin2",true);
                        preferences.putString("coin2value",String.valueOf(coins));
                        tvgift2.setText(coins + "");
                        tvgift2.setVisibility(View.VISIBLE);
                        tvcoins2.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        rlgift3.setEnabled(false);
                        preferences.putBoolean("iscoin3",true);
                        preferences.putString("coin3value",String.valueOf(coins));
                        tvgift3.setText(coins + "");
                        tvgift3.setVisibility(View.VISIBLE);
                        tvcoins3.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        rlgift4.setEnabled(false);
                        preferences.putBoolean("iscoin4",true);
                        preferences.putString("coin4value",String.valueOf(coins));
                        tvgift4.setText(coins + "");
                        tvgift4.setVisibility(View.VISIBLE);
                        tvcoins4.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        rlgift5.setEnabled(false);
                        preferences.putBoolean("iscoin5",true);
                        preferences.putString("coin5value",String.valueOf(coins));
                        tvgift5.setText(coins + "");
                        tvgift5.setVisibility(View.VISIBLE);
                        tvcoins5.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        rlgift6.setEnabled(false);
                        preferences.putBoolean("iscoin6",true);
                        preferences.putString("coin6value",String.valueOf(coins));
                        tvgift6.setText(coins + "");
                        tvgift6.setVisibility(View.VISIBLE);
                        tvcoins6.setVisibility(View.VISIBLE);
                        break;
                    case 7:
                        rlgift7.setEnabled(false);
                        preferences.putBoolean("iscoin7",true);
                        preferences.putString("coin7value",String.valueOf(coins));
                        tvgift7.setText(coins + "");
                        tvgift7.setVisibility(View.VISIBLE);
                        tvcoins7.setVisibility(View.VISIBLE);
                        break;
                    case 8:
                        rlgift8.setEnabled(false);
                        preferences.putBoolean("iscoin8",true);
                        preferences.putString("coin8value",String.valueOf(coins));
                        tvgift8.setText(coins + "");
                        tvgift8.setVisibility(View.VISIBLE);
                        tvcoins8.setVisibility(View.VISIBLE);
                        break;
                    case 9:
                        rlgift9.setEnabled(false);
                        preferences.putBoolean("iscoin9",true);
                        preferences.putString("coin9value",String.valueOf(coins));
                        tvgift9.setText(coins + "");
                        tvgift9.setVisibility(View.VISIBLE);
                        tvcoins9.setVisibility(View.VISIBLE);
                        break;
                    case 10:
                        rlgift10.setEnabled(false);
                        preferences.putBoolean("iscoin10",true);
                        preferences.putString("coin10value",String.valueOf(coins));
                        tvgift10.setText(coins + "");
                        tvgift10.setVisibility(View.VISIBLE);
                        tvcoins10.setVisibility(View.VISIBLE);
                        break;
                    case 11:
                        rlgift11.setEnabled(false);
                        preferences.putBoolean("iscoin11",true);
                        preferences.putString("coin11value",String.valueOf(coins));
                        tvgift11.setText(coins + "");
                        tvgift11.setVisibility(View.VISIBLE);
                        tvcoins11.setVisibility(View.VISIBLE);
                        break;
                    case 12:
                        rlgift12.setEnabled(false);
                        preferences.putBoolean("iscoin12",true);
                        preferences.putString("coin12value",String.valueOf(coins));
                        tvgift12.setText(coins + "");
                        tvgift12.setVisibility(View.VISIBLE);
                        tvcoins12.setVisibility(View.VISIBLE);
                        break;
                    case 13:
                        rlgift13.setEnabled(false);
                        preferences.putBoolean("iscoin13",true);
                        preferences.putString("coin13value",String.valueOf(coins));
                        tvgift13.setText(coins + "");
                        tvgift13.setVisibility(View.VISIBLE);
                        tvcoins13.setVisibility(View.VISIBLE);
                        break;
                    case 14:
                        rlgift14.setEnabled(false);
                        preferences.putBoolean("iscoin14",true);
                        preferences.putString("coin14value",String.valueOf(coins));
                        tvgift14.setText(coins + "");
                        tvgift14.setVisibility(View.VISIBLE);
                        tvcoins14.setVisibility(View.VISIBLE);
                        break;
                    case 15:
                        rlgift15.setEnabled(false);
                        preferences.putBoolean("iscoin15",true);
                        preferences.putString("coin15value",String.valueOf(coins));
                        tvgift15.setText(coins + "");
                        tvgift15.setVisibility(View.VISIBLE);
                        tvcoins15.setVisibility(View.VISIBLE);
                        break;
                    case 16:
                        rlgift16.setEnabled(false);
                        preferences.putBoolean("iscoin16",true);
                        preferences.putString("coin16value",String.valueOf(coins));
                        tvgift16.setText(coins + "");
                        tvgift16.setVisibility(View.VISIBLE);
                        tvcoins16.setVisibility(View.VISIBLE);
                        break;
                }

                // Requests an interstitial after the credit is stored. The win sound and the coin
                // animation run from the ad callbacks: after the first network's ad is dismissed,
                // or after the fallback's ad is hidden or not displayed.
                AdsManager.LoadFbInterstrial(FlipCardActivity.this, new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // A failure to play the sound is swallowed so the animation still runs.
                        try {
                            utils.PlaySound(FlipCardActivity.this, R.raw.wincoins);
                        } catch (Exception e) {

                        }
                        // Animates coins from the animation frame toward the total at llcoin; the
                        // total text was already updated above.
                        utils.GetCoinAnimation(FlipCardActivity.this, findViewById(R.id.frame_layout_coin_animation), findViewById(R.id.llcoin));
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Fallback to the second network; adHidden and adNotDisplayed both run the
                        // same sound and animation.
                        AdsManager.LoadStartAppInterStrial(FlipCardActivity.this, new AdDisplayListener() {
                            @Override
                            public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                                try {
                                    utils.PlaySound(FlipCardActivity.this, R.raw.wincoins);
                                } catch (Exception e) {

                                }
                                utils.GetCoinAnimation(FlipCardActivity.this, findViewById(R.id.frame_layout_coin_animation), findViewById(R.id.llcoin));
                            }

                            @Override
                            public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                            }

                            @Override
                            public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

                            }

                            @Override
                            public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                                try {
                                    utils.PlaySound(FlipCardActivity.this, R.raw.wincoins);
                                } catch (Exception e) {

                                }
                                utils.GetCoinAnimation(FlipCardActivity.this, findViewById(R.id.frame_layout_coin_animation), findViewById(R.id.llcoin));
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
                },true);
                // The prize dialog closes right after the ad is requested; the ad callbacks only
                // add sound and animation.
                dialog.dismiss();

                // Counts down from the in-memory field, not from preferences. The field is loaded
                // in restoreFlipCounter and changed only here, in DialogFlipMoreAds and when the
                // 30-minute countdown ends. Example: a field of 4 becomes 3, which is saved and shown.
                FlipCard_daily_limit--;
                preferences.putInt("FlipCard_daily_limit", FlipCard_daily_limit);
                spin_quota.setText(String.valueOf(FlipCard_daily_limit));
                // Re-arms the one-time refill to 4 that restoreFlipCounter performs when the counter
                // is 0 outside the 30-minute window.
                preferences.putBoolean("FlipCardnew2", true);
                // The pause starts only while flips remain. The collect that brings the count to 0
                // leaves canFlip true, so the next tap goes to the limit check instead of the wait
                // dialog.
                if (FlipCard_daily_limit > 0) {
                    // Overwrites the shared time with 30,000 ms. The card handlers call CheckTime
                    // again before error_dialog reads it.
                    time = TimeUnit.SECONDS.toMillis(30);
                    startTimer1(time, 1000);
                }
            }
        });
        dialog.show();
    }

    /**
     * Wall-clock milliseconds since the epoch, so changing the device clock shifts both 30-minute
     * windows.
     */
    private long getCurrentTime() {
        Date date = new Date();
        long time = date.getTime();
        return time;
    }

    /**
     * Returns true while less than 30 minutes have passed since the last collect, which
     * dialogcoin's OK handler stores. It writes the remainder to time when a stamp exists.
     * Example: collect at 2,000,000 ms and now 3,900,000 ms give an elapsed 1,900,000, above
     * 1,800,000, so time is -100,000 and the window has closed.
     */
    private boolean CheckTime() {
        // Before the first collect the stamp is 0, so the window counts as closed and time is not
        // written.
        long previusTime = preferences.getLong("get_coin_limit", 0);
        if (previusTime > 0) {
            long currentime = getCurrentTime();
            time = TimeUnit.MINUTES.toMillis(30) - (currentime - previusTime);
            if (time >= 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        if (preferences != null) {
            // Refreshes the coin total each time the screen returns to the front, for example
            // after the redeem screen it opens.
            tvcoin.setText(String.valueOf(preferences.getInt("reward_coins", 0)));
        }
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rebound on every start; read by onStop and by showNativeAd.
        adView = findViewById(R.id.adView);
        try {
            // The native ad is requested only when online; any exception from the check or the
            // load is swallowed.
            if (ConnectivityChangeReceiver.isConnected()) {
                showNativeAd(true);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Clears the ad views so the next onStart loads a fresh ad into an empty container.
            adView.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels both dialog countdowns so their callbacks stop touching views and preferences
        // once the screen is destroyed.
        if (moreTimer != null) {
            moreTimer.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
    }
    /**
     * Back arrow handler, bound from the layout; it goes through onBackPressed.
     */
    public void backclick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // finish() closes this screen whatever the super call that follows does.
        finish();
        super.onBackPressed();
    }
    /**
     * Converts dp to pixels by scaling with densityDpi over the 160 dpi baseline; for example, 70
     * dp at 480 dpi gives 70 * 3 = 210 px. Callers truncate the result to int.
     */
    public float convertDpToPixel(float dp) {
        return (dp * ((float)getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Wait dialog for a tap during the 30-second pause. It hides its countdown line and starts no
     * timer, so the remaining seconds show only in tvTime on the board.
     */
    private void error_dialog1() {
        dialog = new Dialog(this, R.style.creativeDialogTheme);
        dialog.setContentView(R.layout.sad_dialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);

        Error_Dialog_mesage = dialog.findViewById(R.id.dialog_title);
        // A local rather than the field, so the field still points at the last limit dialog's
        // countdown line.
        TextView dialog_wait_message2 = dialog.findViewById(R.id.dialog_wait_message2);
        dialog_wait_message2.setVisibility(View.GONE);
        carddon = dialog.findViewById(R.id.carddone);

        Error_Dialog_mesage.setText("Please wait until 30 seconds to finish.");

        FrameLayout NativeContainar = dialog.findViewById(R.id.NativeContainar);
        // Same ad selection as the other dialogs: the preloaded first-network ad, then the second
        // network's first ad, then a fresh load.
        if (nativeAd != null) {
            if (nativeAd.isAdLoaded() == true) {
                try {
                    View adView = NativeAdView.render(FlipCardActivity.this, nativeAd, NativeAdView.Type.HEIGHT_300);
                    Log.e("Native Ad", "Loaded");
                    NativeContainar.removeAllViews();
                    NativeContainar.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else if (startAppNativeAd != null) {
            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();
            NativeAdDetails nativeAdDetails = null;
            if (ads.size() > 0) {
                nativeAdDetails = ads.get(0);
            }
            if (nativeAdDetails != null) {
                LayoutInflater inflater = LayoutInflater.from(this);
                LinearLayout startappNativeAds
                        = (LinearLayout) inflater.
                        inflate(R.layout.startapp_large_native_ads, NativeContainar, false);
                NativeContainar.addView(startappNativeAds);
                if (ads != null) {
                    ImageView imgFreeApp = startappNativeAds.findViewById(R.id.imgFreeApp);
                    TextView txtFreeApp = startappNativeAds.findViewById(R.id.txtFreeApp);
                    TextView txtDesc = startappNativeAds.findViewById(R.id.txtDesc);
                    Button install_Btn = startappNativeAds.findViewById(R.id.native_ad_call_to_action);
                    LinearLayout StartAppNativeAdd = startappNativeAds.findViewById(R.id.StartAppNativeAdd);

                    final NativeAdDetails nativeAdDetails1 = nativeAdDetails;
                    imgFreeApp.setImageBitmap(nativeAdDetails.getImageBitmap());
                    txtFreeApp.setText(nativeAdDetails.getTitle());
                    txtDesc.setText(nativeAdDetails.getDescription());
                    install_Btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Intent intent = new Intent
                                        (Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + nativeAdDetails1.getPackacgeName()));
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
                                Intent intent = new Intent
                                        (Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + nativeAdDetails1.getPackacgeName()));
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
            //Both Ads is not available. so just load facebook ad
            AdsManager.LoadFbNativeAdForDialog(FlipCardActivity.this, NativeContainar);
        }

        carddon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Grant dialog shown after the bonus interstitial. The three flips are added only when its
     * close button is pressed. The same press blocks the lock countdown and starts the 30-minute
     * bonus cooldown.
     */
    private void DialogFlipMoreAds() {
        dialog = new Dialog(FlipCardActivity.this, R.style.creativeDialogTheme);
        dialog.setContentView(R.layout.dialog_flip_more_ads);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);

        Flip_more_reward_text = dialog.findViewById(R.id.reward_text);
        Button btn_close = dialog.findViewById(R.id.btn_close);

        Flip_more_reward_text.setTextSize(15);
        // The text matches the +3 added in the close handler; change both together.
        Flip_more_reward_text.setText("3 Flip Added Enjoy.");

        FrameLayout NativeContainar = dialog.findViewById(R.id.NativeContainar);
        // Same ad selection as the other dialogs in this screen.
        if (nativeAd != null) {
            if (nativeAd.isAdLoaded() == true) {
                try {
                    View adView = NativeAdView.render(this, nativeAd, NativeAdView.Type.HEIGHT_300);
                    Log.e("Native Ad", "Loaded");
                    NativeContainar.removeAllViews();
                    NativeContainar.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else if (startAppNativeAd != null) {
            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();
            NativeAdDetails nativeAdDetails = null;
            if (ads.size() > 0) {
                nativeAdDetails = ads.get(0);
            }
            if (nativeAdDetails != null) {
                LayoutInflater inflater = LayoutInflater.from(this);
                LinearLayout startappNativeAds
                        = (LinearLayout) inflater.
                        inflate(R.layout.startapp_large_native_ads, NativeContainar, false);
                NativeContainar.addView(startappNativeAds);
                if (ads != null) {
                    ImageView imgFreeApp = startappNativeAds.findViewById(R.id.imgFreeApp);
                    TextView txtFreeApp = startappNativeAds.findViewById(R.id.txtFreeApp);
                    TextView txtDesc = startappNativeAds.findViewById(R.id.txtDesc);
                    Button install_Btn = startappNativeAds.findViewById(R.id.native_ad_call_to_action);
                    LinearLayout StartAppNativeAdd = startappNativeAds.findViewById(R.id.StartAppNativeAdd);

                    final NativeAdDetails nativeAdDetails1 = nativeAdDetails;
                    imgFreeApp.setImageBitmap(nativeAdDetails.getImageBitmap());
                    txtFreeApp.setText(nativeAdDetails.getTitle());
                    txtDesc.setText(nativeAdDetails.getDescription());
                    install_Btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Intent intent = new Intent
                                        (Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + nativeAdDetails1.getPackacgeName()));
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
                                Intent intent = new Intent
                                        (Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + nativeAdDetails1.getPackacgeName()));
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
            //Both Ads is not available. so just load facebook ad
            AdsManager.LoadFbNativeAdForDialog(FlipCardActivity.this, NativeContainar);
        }

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds to the in-memory count, not the stored one; for example, 0 becomes 3 and 2
                // becomes 5. A stored count of 5 or more sends the next onCreate through the
                // lock-or-reset branch of restoreFlipCounter.
                FlipCard_daily_limit = FlipCard_daily_limit + 3;
                preferences.putInt("FlipCard_daily_limit", FlipCard_daily_limit);
                spin_quota.setText(String.valueOf(FlipCard_daily_limit));
                // While false, error_dialog opens without starting the lock countdown; it turns
                // true again when either countdown finishes.
                preferences.putBoolean("FlipCard_daily_limit_More", false);
                dialog.dismiss();
                // Stamp read by CheckTimeForAds; the next bonus is refused until 30 minutes after
                // this moment.
                preferences.putLong("Get_coin_limit_For_Flip_Ads", getCurrentTime());
            }
        });
        dialog.show();
    }

    /**
     * Opens the given screen after an interstitial, trying the first network and, on its error,
     * calling itself with false to use the other. The false branch does not recurse, so there is
     * at most one fallback. That fallback opens the screen whether its ad is hidden or not
     * displayed.
     */
    public void ShowFullScreenGONext(boolean isFacebook, final Class<? extends Activity> ActivityToOpen)
    {
        if(isFacebook)
        {
            AdsManager.LoadFbInterstrial(this, new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // The new screen starts only after the ad is dismissed, and this screen stays
                    // in the back stack.
                    startActivity(new Intent(FlipCardActivity.this, ActivityToOpen));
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
            },true);

        }else{

            AdsManager.LoadStartAppInterStrial(this, new AdDisplayListener() {
                @Override
                public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                    startActivity(new Intent(FlipCardActivity.this, ActivityToOpen));
                }

                @Override
                public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                }

                @Override
                public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

                }

                @Override
                public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                    startActivity(new Intent(FlipCardActivity.this, ActivityToOpen));
                }
            },true);
        }
    }

    /**
     * Fills adView with a native ad from the first network and, on its error, from the second.
     * Exceptions while starting either request are swallowed, so the screen works without an ad.
     */
    private void showNativeAd(boolean isFacebook) {
        try {
            if (isFacebook) {
                AdsManager.LoadFbNativeAd(this, adView, new NativeAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Recursion with false switches to the second network, which has no
                        // further fallback.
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
            } else {
                //Load StartApp ad
                AdsManager.LoadStartAppNativeAd(this, adView);
            }
        } catch (Exception e) {

        }
    }
}
