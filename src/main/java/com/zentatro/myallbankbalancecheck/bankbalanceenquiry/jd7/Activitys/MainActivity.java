/*
 * Runs the home screen of a coin-reward app. It shows the stored coin balance, sends each menu
 * tile to another screen, and puts most of those moves behind a connection check and a full-screen
 * ad. onCreate starts a splash ad, a banner ad and a native-ad preload. That preload fills
 * nativeAd or startAppNativeAd, and the rate, exit and share dialogs later show whichever one is
 * set. It also fetches home ad data with Retrofit, parses it with Gson into
 * UpdateUtils.homeAdsData and caches the raw JSON on disk, reloading that cache when offline or
 * when the fetch fails. Back navigation opens an exit dialog that finishes the activity and then
 * starts a follow-up screen chosen by confirmStartAction.
 */
package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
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

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.BaseActivity;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Dialogs.AllDialogs;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.R;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Utils.FileUtil;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Utils.RequestUtils;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Utils.UpdateUtils;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.VideoCall.VideoInfoActivity;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.WebService.ApiClient;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.WebService.ApiInterface;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.WebService.model.HomeAdsData;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew.AdsManager;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew.ConnectivityChangeReceiver;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew.FullScreenAdBasic;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew.FullScreenAdGradient;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew.FullScreenAdRoundRect;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew.OnAdLoaded;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.prefs.AppPreferences;
import com.google.gson.Gson;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import es.dmoral.toasty.Toasty;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * State lives in instance fields rather than locals so the anonymous listeners built in onCreate
 * and the dialog builders read current values when they run. For example, a native ad that
 * finished loading after a listener was attached is still seen by that listener.
 */
public class MainActivity extends BaseActivity {

    /**
     * Menu tiles bound in onCreate. Each one either opens a dialog directly or, when online, goes
     * through ShowFullScreenGONext to its target screen.
     */
    LinearLayout ll_redeem, ll_watch_video, ll_referal_code, ll_lucky_spin, ll_scratch, ll_extra_coin, ll_luck_number, ll_flip_win,
            ll_invite, ll_edit_profile, ll_facebook, ll_instagram, ll_twitter, llrate, ll_daily;

    /**
     * Facebook native ad delivered by the preload in onCreate. When non-null it takes priority
     * over startAppNativeAd in every dialog, and onDestroy releases it.
     */
    private NativeAd nativeAd;
    /**
     * StartApp native ad, set by the same preload callback when the delivered object is not a
     * Facebook NativeAd. The dialogs only ever use the first entry of its ad list.
     */
    private StartAppNativeAd startAppNativeAd;

    /**
     * Container for the banner. loadBannerAd fills it with a Facebook or StartApp banner, and
     * onDestroy empties it.
     */
    private RelativeLayout adView;
    /**
     * Holds the coin balance under the "reward_coins" key and the per-network share flags. The
     * same key is read in onResume and written by every share reward, so renaming it would reset
     * users to 0.
     */
    AppPreferences preferences;
    /**
     * Shows the balance. It is refreshed in onResume and again right after each share reward, so
     * it matches the stored value.
     */
    TextView tv_coin;
    /**
     * onResume switches each card to VISIBLE when its matching AdsManager status equals "1".
     * Nothing in this class hides them again.
     */
    CardView cardvisitweb, card_install;
    /**
     * Used only by ExitDialog. The other dialog builders declare a final local of the same name
     * that shadows this field, so they never touch it.
     */
    Dialog dialog1;
    /**
     * Buttons of the exit dialog, looked up again each time ExitDialog builds a new dialog.
     */
    CardView cardclose, cardopen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires super.onCreate to run before the activity sets its content or starts
        // ads.
        super.onCreate(savedInstanceState);

        // The StartApp splash is requested before setContentView and only while
        // AdsManager.SplashAds is on. It receives savedInstanceState exactly as passed to
        // onCreate.
        if (AdsManager.SplashAds)
            AdsManager.LoadStartAppSplashScreen(this, savedInstanceState);

        // The layout must be set before any findViewById below. Otherwise every lookup returns
        // null and the listener setup fails.
        setContentView(R.layout.activity_main);

        tv_coin = findViewById(R.id.tv_coin);
        preferences = new AppPreferences(getApplicationContext());

        // The flip animation from the anim resources starts on the coin icon once. Any repetition
        // comes from that resource, not from this code.
        Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.flip);
        View imgRotate = findViewById(R.id.ivcoin);
        imgRotate.startAnimation(animation);

        // The banner is tried only when online at creation. Offline, the container stays empty
        // while this instance lives, because nothing here retries the load when the connection
        // returns.
        adView = findViewById(R.id.adView);
        if (ConnectivityChangeReceiver.isConnected())
            loadBannerAd(true);

        cardvisitweb = findViewById(R.id.cardvisitweb);
        card_install = findViewById(R.id.card_install);

        // Preloads one native ad for the dialogs. The callback runs asynchronously, so a dialog
        // opened before it fires sees both fields null and loads its own ad through
        // AdsManager.LoadFbNativeAdForDialog instead.
        AdsManager.LoadFbNativeAdForDialogPreload(this, new OnAdLoaded() {
            @Override
            public void onAdLoaded(Object ObjectAds) {

                // A Facebook NativeAd goes to nativeAd, and any other object is cast to
                // StartAppNativeAd. The callback must therefore only deliver one of these two
                // types. If it fires twice with different types, both fields end up set, and the
                // Facebook one wins in the dialogs.
                if (ObjectAds instanceof NativeAd) {
                    nativeAd = (NativeAd) ObjectAds;
                } else
                    startAppNativeAd = (StartAppNativeAd) ObjectAds;
            }
        });

        // The tiles are looked up here and get listeners further down. The update prompt and the
        // network request in between do not depend on them.
        ll_daily = findViewById(R.id.ll_daily);
        ll_redeem = findViewById(R.id.ll_redeem);
        ll_watch_video = findViewById(R.id.ll_watch_video);
        ll_referal_code = findViewById(R.id.ll_referal_code);
        ll_lucky_spin = findViewById(R.id.ll_lucky_spin);
        llrate = findViewById(R.id.llrate);
        ll_scratch = findViewById(R.id.ll_scratch);
        ll_extra_coin = findViewById(R.id.ll_extra_coin);
        ll_luck_number = findViewById(R.id.ll_luck_number);
        ll_flip_win = findViewById(R.id.ll_flip_win);
        ll_invite = findViewById(R.id.ll_invite);
        ll_edit_profile = findViewById(R.id.ll_edit_profile);
        ll_facebook = findViewById(R.id.ll_facebook);
        ll_instagram = findViewById(R.id.ll_instagram);
        ll_twitter = findViewById(R.id.ll_twitter);

        // issplash is cleared before the update check. The prompt therefore appears at most once
        // per splash, and not again when this activity is recreated, for example on rotation,
        // because the static flag is already false.
        if (AdsManager.issplash) {
            AdsManager.issplash = false;
            if (AdsManager.isUpdateAvailable) {
                showUpdateDialog();
            }
        }

        // Online path: refresh web settings through AdsManager.getwebdata, then request the home
        // ad JSON. The offline branch goes straight to the disk cache, so homeAdsData can still be
        // filled without a connection.
        if (ConnectivityChangeReceiver.isConnected()) {
            AdsManager.getwebdata(MainActivity.this);
            ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
            // The app's own package name is the only argument to the home ads request.
            Call<ResponseBody> call = api.getHomeAdsData(getPackageName());
            // enqueue runs the call off the main thread. Retrofit on Android delivers onResponse
            // and onFailure back on the main thread, so the parsing and file write below run there
            // too.
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // A response with no body, as Retrofit returns for a non-2xx status,
                        // falls back to the cached copy.
                        if (response.body() != null) {
                            // string() reads and consumes the body stream. It is called once, and
                            // the text is kept in jsonData so the same string serves both parsing
                            // and caching.
                            String jsonData = response.body().string();
                            // Gson maps the text onto HomeAdsData. A null result skips both the
                            // arrange step and the cache write and falls back to the stored copy,
                            // so an empty payload never replaces the cached file.
                            UpdateUtils.homeAdsData = new Gson().fromJson(jsonData, HomeAdsData.class);
                            if (UpdateUtils.homeAdsData != null) {
                                // Runs before the save, so fullAdData is already updated from the
                                // fresh data even if the file write that follows fails.
                                arrangeHomeAdsData();
                                // The raw JSON is written only after a successful parse.
                                // checkAdsInLocal reads this same file back, so the two must keep
                                // agreeing on the path given by FileUtil.getHomeAdFile.
                                FileUtil.saveFile(FileUtil.getHomeAdFile(MainActivity.this), jsonData);
                            } else {
                                checkAdsInLocal();
                            }
                        } else {
                            checkAdsInLocal();
                        }
                    } catch (Exception e) {
                        // Any exception in the block lands here, whether from reading the body,
                        // parsing or saving. The cache is then loaded, which may replace data just
                        // parsed from the network with the stored copy.
                        e.printStackTrace();
                        checkAdsInLocal();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Network errors, timeouts and cancellations arrive in onFailure. The trace is
                    // printed inside its own try so the cache fallback below runs in every case.
                    try {
                        t.printStackTrace();
                    } catch (Exception e) {
                    }
                    checkAdsInLocal();
                }
            });
        } else
            checkAdsInLocal();


        // Opens the website dialog with whichever native ad is preloaded. Either may still be null
        // if the preload has not called back yet, and AllDialogs then has to cope with that.
        cardvisitweb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectivityChangeReceiver.isConnected()) {
                    AllDialogs.visit_website_dialog(MainActivity.this, nativeAd, startAppNativeAd);
                } else {
                    // Toasty's variant with an icon flag is tried first. If it throws, the plain
                    // variant shows the same error text. Every offline branch in this class
                    // repeats this two-step pattern.
                    try {
                        Toasty.error(MainActivity.this, "No Internet Connection",
                                Toast.LENGTH_SHORT, true).show();
                    } catch (Exception e) {
                        Toasty.error(MainActivity.this, "No Internet Connection",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        //Click Event for Daily Reward...
        ll_daily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like most tiles, daily reward needs a connection and shows a Facebook
                // interstitial first. The screen opens only after that ad, or its StartApp
                // fallback, is closed or fails to show.
                if (ConnectivityChangeReceiver.isConnected()) {
                    ShowFullScreenGONext(true, DailyRewardActivity.class);
                } else {
                    try {
                        Toasty.error(MainActivity.this, "No Internet Connection",
                                Toast.LENGTH_SHORT, true).show();
                    } catch (Exception e) {
                        Toasty.error(MainActivity.this, "No Internet Connection",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // Click Event Rate us

        llrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rate us skips the connection check. The dialog itself picks between the store
                // app and the web page when its button is pressed.
                RateUSDialog();
            }
        });

        // Click Event for Lucky spin wheel...
        ll_lucky_spin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectivityChangeReceiver.isConnected()) {
                    // This tile and ll_luck_number below both open LuckyNumberSpin_Activity, so
                    // there are two entry points to the same screen.
                    ShowFullScreenGONext(true, LuckyNumberSpin_Activity.class);
                } else {
                    try {
                        Toasty.error(MainActivity.this, "No Internet Connection",
                                Toast.LENGTH_SHORT, true).show();
                    } catch (Exception e) {
                        Toasty.error(MainActivity.this, "No Internet Connection",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        //Click Event for redeem..
        ll_redeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectivityChangeReceiver.isConnected()) {
                    // Redeem opens RedeemCodeActivity. Tapping the coin counter (llcoin, further
                    // down) leads to the same screen through the same ad flow.
                    ShowFullScreenGONext(true, RedeemCodeActivity.class);
                } else {
                    try {
                        Toasty.error(MainActivity.this, "No Internet Connection",
                                Toast.LENGTH_SHORT, true).show();
                    } catch (Exception e) {
                        Toasty.error(MainActivity.this, "No Internet Connection",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        //Click Event for Watch video...
        ll_watch_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectivityChangeReceiver.isConnected()) {
                    // The watch-video target is VideoInfoActivity from the VideoCall package;
                    // every other tile opens an activity in this package.
                    ShowFullScreenGONext(true, VideoInfoActivity.class);
                } else {
                    try {
                        Toasty.error(MainActivity.this, "No Internet Connection",
                                Toast.LENGTH_SHORT, true).show();
                    } catch (Exception e) {
                        Toasty.error(MainActivity.this, "No Internet Connection",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        //Click Event for Extra coins...
        ll_extra_coin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectivityChangeReceiver.isConnected()) {
                    // The extra-coins tile opens GreatVideoActivity behind the same interstitial
                    // flow.
                    ShowFullScreenGONext(true, GreatVideoActivity.class);
                } else {
                    try {
                        Toasty.error(MainActivity.this, "No Internet Connection",
                                Toast.LENGTH_SHORT, true).show();
                    } catch (Exception e) {
                        Toasty.error(MainActivity.this, "No Internet Connection",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        //Click Event for Luck number...
        ll_luck_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectivityChangeReceiver.isConnected()) {
                    // Same destination as ll_lucky_spin, with the same connection gate and
                    // interstitial.
                    ShowFullScreenGONext(true, LuckyNumberSpin_Activity.class);
                } else {
                    try {
                        Toasty.error(MainActivity.this, "No Internet Connection",
                                Toast.LENGTH_SHORT, true).show();
                    } catch (Exception e) {
                        Toasty.error(MainActivity.this, "No Internet Connection",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        //Click Event for invite
        ll_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectivityChangeReceiver.isConnected()) {
                    // Invite needs a connection like the reward screens. The share text used by
                    // the social dialogs below is built separately and does not go through this
                    // screen.
                    ShowFullScreenGONext(true, InviteActivity.class);
                } else {
                    try {
                        Toasty.error(MainActivity.this, "No Internet Connection",
                                Toast.LENGTH_SHORT, true).show();
                    } catch (Exception e) {
                        Toasty.error(MainActivity.this, "No Internet Connection",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        //Click Event for flip card
        ll_flip_win.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectivityChangeReceiver.isConnected()) {
                    // Flip-and-win opens FlipCardActivity after the interstitial chain finishes.
                    ShowFullScreenGONext(true, FlipCardActivity.class);
                } else {
                    try {
                        Toasty.error(MainActivity.this, "No Internet Connection",
                                Toast.LENGTH_SHORT, true).show();
                    } catch (Exception e) {
                        Toasty.error(MainActivity.this, "No Internet Connection",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        //Click Event for  Scratch Card
        ll_scratch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectivityChangeReceiver.isConnected()) {
                    // Scratch card opens ScratchCardActivity after the interstitial chain
                    // finishes.
                    ShowFullScreenGONext(true, ScratchCardActivity.class);
                } else {
                    try {
                        Toasty.error(MainActivity.this, "No Internet Connection",
                                Toast.LENGTH_SHORT, true).show();
                    } catch (Exception e) {
                        Toasty.error(MainActivity.this, "No Internet Connection",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        //Click Event for Referral Code
        ll_referal_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectivityChangeReceiver.isConnected()) {
                    // Referral code entry opens ReferralCodeActivity; the social share dialogs
                    // below send users an invitation code to type into it.
                    ShowFullScreenGONext(true, ReferralCodeActivity.class);
                } else {
                    try {
                        Toasty.error(MainActivity.this, "No Internet Connection",
                                Toast.LENGTH_SHORT, true).show();
                    } catch (Exception e) {
                        Toasty.error(MainActivity.this, "No Internet Connection",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        //Click Event for Editprofile...
        ll_edit_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectivityChangeReceiver.isConnected()) {
                    // Profile editing is also gated on a connection and an interstitial, just like
                    // the reward screens.
                    ShowFullScreenGONext(true, ProfileActivity.class);
                } else {
                    try {
                        Toasty.error(MainActivity.this, "No Internet Connection",
                                Toast.LENGTH_SHORT, true).show();
                    } catch (Exception e) {
                        Toasty.error(MainActivity.this, "No Internet Connection",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // The coin counter is a local rather than a field because only its listener uses it.
        // Tapping the balance opens the redeem screen.
        LinearLayout llcoin = findViewById(R.id.llcoin);
        llcoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectivityChangeReceiver.isConnected()) {
                    ShowFullScreenGONext(true, RedeemCodeActivity.class);
                } else {
                    try {
                        Toasty.error(MainActivity.this, "No Internet Connection",
                                Toast.LENGTH_SHORT, true).show();
                    } catch (Exception e) {
                        Toasty.error(MainActivity.this, "No Internet Connection",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // The three social tiles skip the connection check. Each dialog shares the invite text and
        // credits coins only when the matching app is installed.
        ll_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFBDialog();
            }
        });
        ll_instagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInstagramDialog();
            }
        });
        ll_twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showtwitterDialog();
            }
        });
    }

    /**
     * Builds a full-screen update prompt that cannot be cancelled, so only its two cards close it.
     * The final local dialog1 is what the listeners capture.
     */
    private void showUpdateDialog() {
        final Dialog dialog1 = new Dialog(this, R.style.creativeDialogTheme);
        dialog1.setContentView(R.layout.update_dialog);
        dialog1.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog1.setCancelable(false);

        TextView tv_dialog_title = dialog1.findViewById(R.id.dialog_title);
        TextView tv_dialog_mrg = dialog1.findViewById(R.id.dialog_mrg);
        CardView yes = dialog1.findViewById(R.id.cardupdate);
        CardView cardcancel = dialog1.findViewById(R.id.cardcancel);

        String msg = getResources().getString(R.string.getUpdateData);
        // The title shows AdsManager.version as stored; the body text comes from the getUpdateData
        // string resource.
        tv_dialog_title.setText("New Version " + AdsManager.version + " Available");
        tv_dialog_mrg.setText(msg);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The update card passes this package name to RequestUtils.selectRateUs and then
                // dismisses. Cancel only dismisses. Either way the prompt does not come back in
                // this process unless issplash and isUpdateAvailable are set again.
                RequestUtils.selectRateUs(MainActivity.this, getPackageName());
                dialog1.dismiss();
            }
        });

        cardcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
        // show is the last step, so both listeners are attached before the user can touch the
        // dialog.
        dialog1.show();
    }

    /**
     * Public with a View parameter, the shape an XML onClick handler needs; the view argument is
     * not used. Online, it opens InstallandEarnActivity behind the interstitial chain.
     */
    public void trandingclick(View view) {
        if (ConnectivityChangeReceiver.isConnected()) {
            ShowFullScreenGONext(true, InstallandEarnActivity.class);
        } else {
            try {
                Toasty.error(MainActivity.this, "No Internet Connection",
                        Toast.LENGTH_SHORT, true).show();
            } catch (Exception e) {
                Toasty.error(MainActivity.this, "No Internet Connection",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds the rate-us dialog in three steps: set the labels, place a native ad in
     * NativeContainar, then wire the two cards. It cannot be cancelled, so back does nothing while
     * it is open.
     */
    private void RateUSDialog() {
        final Dialog dialog1 = new Dialog(this, R.style.creativeDialogTheme);
        dialog1.setContentView(R.layout.rate_us_dialog);
        dialog1.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog1.setCancelable(false);

        final CardView close = dialog1.findViewById(R.id.cardclose);
        final CardView open = dialog1.findViewById(R.id.cardopen);
        TextView tv_dialog_title = dialog1.findViewById(R.id.dialog_title);

        TextView tvNo = dialog1.findViewById(R.id.no);
        TextView tvYes = dialog1.findViewById(R.id.yes);
        // The no and yes labels are set in code; ExitDialog and the share dialogs set these same
        // ids to their own wording.
        tvNo.setText("Cancel");
        tvYes.setText("Rate Us");
        tv_dialog_title.setText("Would you like to rate us ?");

        FrameLayout NativeContainar = dialog1.findViewById(R.id.NativeContainar);

        // Ad priority is a preloaded Facebook ad first, then the first StartApp ad, then a fresh
        // Facebook load into the container. A Facebook ad that exists but has not finished loading
        // leaves the container untouched and does not fall through to the other two.
        if (nativeAd != null) {

            if (nativeAd.isAdLoaded()) {
                try {
                    // render builds a template view 300 high. removeAllViews first leaves exactly
                    // one ad in the container whatever it held before. Render failures are printed
                    // and the dialog still opens without an ad.
                    View adView = NativeAdView.render(MainActivity.this, nativeAd, NativeAdView.Type.HEIGHT_300);
                    Log.e("Native Ad", "Loaded");
                    NativeContainar.removeAllViews();
                    NativeContainar.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {

            if (startAppNativeAd != null) {

                // Only index 0 is used. An empty list leaves adDetails null, so nothing is added
                // and no fallback load is started for this dialog.
                ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();  // get NativeAds list
                NativeAdDetails adDetails = null;
                if (ads.size() > 0)
                    adDetails = ads.get(0);

                // Copied into a final local so the two click listeners below can capture it.
                final NativeAdDetails nativeAdDetails = adDetails;
                if (nativeAdDetails != null) {

                    // The view is inflated against the container for its layout params but not
                    // attached (attachToRoot is false), so the addView that follows attaches it
                    // exactly once.
                    LinearLayout bannerAds = (LinearLayout) LayoutInflater.from(MainActivity.this).inflate(R.layout.startapp_large_native_ads, NativeContainar, false);

                    NativeContainar.addView(bannerAds);

                    if (ads != null) {
                        ImageView imgFreeApp = bannerAds.findViewById(R.id.imgFreeApp);
                        TextView txtFreeApp = bannerAds.findViewById(R.id.txtFreeApp);
                        TextView txtDesc = bannerAds.findViewById(R.id.txtDesc);
                        Button callToAction = bannerAds.findViewById(R.id.native_ad_call_to_action);
                        LinearLayout startAppNativeAdd = bannerAds.findViewById(R.id.StartAppNativeAdd);

                        // Image, title and description come straight from the StartApp ad details.
                        // Both the button and the whole row open the advertised app's Play Store
                        // page.
                        imgFreeApp.setImageBitmap(nativeAdDetails.getImageBitmap());
                        txtFreeApp.setText(nativeAdDetails.getTitle());
                        txtDesc.setText(nativeAdDetails.getDescription());

                        callToAction.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // FLAG_ACTIVITY_NEW_TASK starts the store page in its own
                                    // task. Any failure, such as no handler for the link, is
                                    // caught and only printed.
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + nativeAdDetails.getPackacgeName()));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        startAppNativeAdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // Same target as the call-to-action button, so a tap anywhere
                                    // on the row counts.
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + nativeAdDetails.getPackacgeName()));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            } else
                AdsManager.LoadFbNativeAdForDialog(MainActivity.this, NativeContainar);
        }

        // The dialog is dismissed before leaving so it is not left showing behind the store. The
        // market details URI targets an installed store app, and ActivityNotFoundException
        // switches to the web page instead.
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
                final String appPackageName = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });

        // Shown only after every listener is attached; closing needs one of the two cards because
        // the dialog cannot be cancelled.
        dialog1.show();

    }

    @Override
    protected void onResume() {
        // Runs each time the screen returns, so a balance changed by another activity shows up
        // here. The default 0 is displayed when no balance has been saved yet.
        if (preferences != null) {
            tv_coin.setText(String.valueOf(preferences.getInt("reward_coins", 0)));
        }

        // These AdsManager strings are read on every resume, so a value set after onCreate takes
        // effect the next time the screen resumes. equals is called on the fields themselves, so
        // they must be non-null by now.
        if (AdsManager.webstatuscode.equals("1")) {
            cardvisitweb.setVisibility(View.VISIBLE);
        }

        if (AdsManager.instagram_url_status.equals("1")) {
            card_install.setVisibility(View.VISIBLE);
        }

        super.onResume();
    }

    /**
     * Two-stage banner. Passing true tries a Facebook native banner, and its onError calls this
     * method again with false to load a StartApp banner into the same container. Exceptions thrown
     * while starting either load are swallowed, which leaves the banner empty.
     */
    private void loadBannerAd(final boolean fbLoaded) {

        try {
            if (fbLoaded) {
                AdsManager.LoadFbNativeBannerAd(this, adView, new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // The fallback fires only on error. The other callbacks are empty, so a
                        // successful Facebook load ends the chain and no StartApp banner is
                        // requested.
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
            } else
                AdsManager.LoadStartAppNativeBannerAd(this, adView);
        } catch (Exception e) {
        }
    }

    // Shows a Facebook interstitial (StartApp as fallback) and opens the activity afterwards.
    public void ShowFullScreenGONext(final boolean fbLoaded, final Class<? extends Activity> ActivityToOpen) {
        // With true, the target opens once the Facebook interstitial is dismissed; an error
        // retries with false. With false, the StartApp interstitial is used, and the target opens
        // when it is hidden or could not be shown.
        if (fbLoaded) {
            AdsManager.LoadFbInterstrial(MainActivity.this, new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Navigation waits for dismissal, so the new screen appears only after the ad
                    // is gone. If the ad is shown but never dismissed, the user stays here.
                    startActivity(new Intent(MainActivity.this, ActivityToOpen));
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // The retry passes false, which goes straight to the StartApp branch, so the
                    // fallback happens at most once per call and cannot loop.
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
        } else
            AdsManager.LoadStartAppInterStrial(MainActivity.this, new AdDisplayListener() {
                @Override
                public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                    // Closing the StartApp ad leads to the same target as a dismissed Facebook ad.
                    startActivity(new Intent(MainActivity.this, ActivityToOpen));
                }

                @Override
                public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                }

                @Override
                public void adClicked(com.startapp.sdk.adsbase.Ad ad) {
                }

                @Override
                public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                    // A StartApp ad that cannot be shown still moves on. The user reaches the
                    // screen even when neither network fills.
                    startActivity(new Intent(MainActivity.this, ActivityToOpen));
                }
            }, true);
    }

    /**
     * Same XML onClick shape as trandingclick. It routes through onBackPressed, so an on-screen
     * back button also opens the exit dialog instead of closing.
     */
    public void backclick(View view) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {

        // super.onDestroy runs first. Then the Facebook native ad is destroyed and the banner
        // container emptied, and a failure while emptying is only printed.
        super.onDestroy();
        if (nativeAd != null)
            nativeAd.destroy();
        try {
            adView.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        // Back never leaves directly: it always opens ExitDialog, and super.onBackPressed is not
        // called, so leaving needs the dialog's YES.
        ExitDialog();
    }

    /**
     * Copies the full-screen ad list into UpdateUtils.fullAdData only when that list is non-null
     * and non-empty. New data with an empty list therefore keeps whatever list was stored before.
     * confirmStartAction reads this list to pick the screen shown after exit.
     */
    private void arrangeHomeAdsData() {
        if (UpdateUtils.homeAdsData.getFullAdsSubList() != null && UpdateUtils.homeAdsData.getFullAdsSubList().size() != 0) {
            UpdateUtils.fullAdData = UpdateUtils.homeAdsData.getFullAdsSubList();
        }
    }

    /**
     * Reads the cached JSON line by line, rejoins it with "\n" and parses it the same way as the
     * network path. A missing file, such as a first run while offline, raises
     * FileNotFoundException and leaves homeAdsData unchanged. The reader is closed in finally
     * whenever it was opened.
     */
    private void checkAdsInLocal() {
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(FileUtil.getHomeAdFile(MainActivity.this)));
            String line;
            StringBuilder sb = new StringBuilder();
            try {
                // A first-line IOException sets line to null, so the loop below never starts and
                // parsing sees no text.
                line = br.readLine();
            } catch (IOException e) {
                line = null;
                e.printStackTrace();
            }
            // readLine returns null at end of file, which ends the loop. The added newline keeps
            // line breaks, which has no effect on JSON parsing.
            while (line != null) {
                sb.append(line);
                sb.append("\n");
                try {
                    line = br.readLine();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Gson can throw an unchecked exception for malformed JSON. Only FileNotFoundException
            // is caught here, so a corrupt cache makes this method throw to its caller.
            UpdateUtils.homeAdsData = new Gson().fromJson(sb.toString(), HomeAdsData.class);
            if (UpdateUtils.homeAdsData != null)
                arrangeHomeAdsData();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (br != null)
                    br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the exit dialog into the dialog1 field, and its listeners read that field when
     * clicked. The dialog cannot be cancelled, so only YES or NO closes it.
     */
    private void ExitDialog() {
        dialog1 = new Dialog(MainActivity.this, R.style.creativeDialogTheme);
        dialog1.setContentView(R.layout.exitdiliog);
        dialog1.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog1.setCancelable(false);

        cardclose = dialog1.findViewById(R.id.cardclose);
        cardopen = dialog1.findViewById(R.id.cardopen);
        TextView tv_dialog_title = dialog1.findViewById(R.id.dialog_title);
        TextView dialog_wait_message2 = dialog1.findViewById(R.id.dialog_wait_message2);
        TextView tvNo = dialog1.findViewById(R.id.no);
        TextView tvYes = dialog1.findViewById(R.id.yes);
        tvNo.setText("NO");
        tvYes.setText("YES");
        // The Lottie icon in this layout is hidden for the exit dialog, while the title and prompt
        // are recolored with resource colors.
        LottieAnimationView coinIcon = dialog1.findViewById(R.id.sad_icon);

        tv_dialog_title.setText("Exit Application");
        tv_dialog_title.setTextColor(getResources().getColor(R.color.login));
        dialog_wait_message2.setText("Are you Sure ?");
        dialog_wait_message2.setTextColor(getResources().getColor(R.color.black));

        FrameLayout NativeContainar = dialog1.findViewById(R.id.NativeContainar);
        coinIcon.setVisibility(View.GONE);

        // Same native ad priority as RateUSDialog: a loaded Facebook ad, then the first StartApp
        // ad, then a fresh Facebook load into the container.
        if (nativeAd != null) {

            if (nativeAd.isAdLoaded()) {
                try {
                    View adView = NativeAdView.render(MainActivity.this, nativeAd, NativeAdView.Type.HEIGHT_300);
                    Log.e("Native Ad", "Loaded");
                    NativeContainar.removeAllViews();
                    NativeContainar.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {

            if (startAppNativeAd != null) {

                // As in RateUSDialog, only the first StartApp ad is shown. An empty list leaves
                // the exit dialog without an ad and starts no fresh load.
                ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();  // get NativeAds list
                NativeAdDetails adDetails = null;
                if (ads.size() > 0)
                    adDetails = ads.get(0);

                final NativeAdDetails nativeAdDetails = adDetails;
                if (nativeAdDetails != null) {

                    // Inflated unattached and then added once, so a dialog built again gets a new
                    // view rather than reusing the old one.
                    LinearLayout bannerAds = (LinearLayout) LayoutInflater.from(MainActivity.this).inflate(R.layout.startapp_large_native_ads, NativeContainar, false);

                    NativeContainar.addView(bannerAds);

                    if (ads != null) {
                        ImageView imgFreeApp = bannerAds.findViewById(R.id.imgFreeApp);
                        TextView txtFreeApp = bannerAds.findViewById(R.id.txtFreeApp);
                        TextView txtDesc = bannerAds.findViewById(R.id.txtDesc);
                        Button callToAction = bannerAds.findViewById(R.id.native_ad_call_to_action);
                        LinearLayout startAppNativeAdd = bannerAds.findViewById(R.id.StartAppNativeAdd);

                        imgFreeApp.setImageBitmap(nativeAdDetails.getImageBitmap());
                        txtFreeApp.setText(nativeAdDetails.getTitle());
                        txtDesc.setText(nativeAdDetails.getDescription());

                        callToAction.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // The store page opens in a new task, and exceptions are only
                                    // printed, so a failed launch leaves the exit dialog in place.
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + nativeAdDetails.getPackacgeName()));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        startAppNativeAdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + nativeAdDetails.getPackacgeName()));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            } else
                AdsManager.LoadFbNativeAdForDialog(MainActivity.this, NativeContainar);
        }

        // YES dismisses the dialog, finishes this activity and then calls confirmStartAction.
        // finish only schedules teardown, so this activity can still start the next screen in the
        // same click.
        cardopen.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog1.dismiss();
                finish();
                confirmStartAction();
            }
        });
        cardclose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // NO only dismisses, leaving the home screen as it was; a later back press builds
                // a new dialog.
                dialog1.dismiss();
            }
        });
        dialog1.show();
    }

    /**
     * Picks the screen shown after exiting. Offline, or with no full-screen ad data, it opens
     * InstanceActivity. Otherwise AdsManager.fullScreenAdCount chooses one of three full-screen ad
     * activities in turn.
     */
    private void confirmStartAction() {
        if (ConnectivityChangeReceiver.isConnected()) {
            if (UpdateUtils.fullAdData == null || UpdateUtils.fullAdData.size() == 0) {
                startActivity(new Intent(MainActivity.this, InstanceActivity.class));
            } else {
                // The counter cycles through 1, 2 and 3. After 1 it becomes 2, after 2 it becomes
                // 3, and at 3 it is reset to 0 and then incremented to 1, so the next exit shows
                // FullScreenAdBasic again. A value outside 1 to 3 starts nothing and is only
                // incremented.
                if (AdsManager.fullScreenAdCount == 1) {
                    Intent intent = new Intent(MainActivity.this, FullScreenAdBasic.class);
                    // The "resultCode" extra carries the same 100 that is passed as the request
                    // code.
                    intent.putExtra("resultCode", 100);
                    startActivityForResult(intent, 100);
                } else if (AdsManager.fullScreenAdCount == 2) {
                    Intent intent = new Intent(MainActivity.this, FullScreenAdGradient.class);
                    intent.putExtra("resultCode", 100);
                    startActivityForResult(intent, 100);
                } else if (AdsManager.fullScreenAdCount == 3) {
                    // The reset to 0 comes before the increment below, which is why a count of 3
                    // lands on 1 next time.
                    AdsManager.fullScreenAdCount = 0;
                    Intent intent = new Intent(MainActivity.this, FullScreenAdRoundRect.class);
                    intent.putExtra("resultCode", 100);
                    startActivityForResult(intent, 100);
                }
                // Incremented after every branch, including the reset case. A count that starts at
                // 0 therefore reaches 1 after one exit that shows no ad activity.
                AdsManager.fullScreenAdCount++;
            }
        } else
            startActivity(new Intent(MainActivity.this, InstanceActivity.class));
    }

    /**
     * Facebook share dialog. The coin icon and the main card run the same share logic: find an
     * activity that accepts plain text and belongs to Facebook, send it the invite text and credit
     * coins.
     */
    private void showFBDialog() {
        final Dialog dialog1 = new Dialog(this, R.style.creativeDialogTheme);
        dialog1.setContentView(R.layout.user_facebook_dialog);
        dialog1.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog1.setCancelable(false);

        final CardView close = dialog1.findViewById(R.id.cardclose);
        final CardView open = dialog1.findViewById(R.id.cardopen);
        TextView tv_dialog_title = dialog1.findViewById(R.id.dialog_title);

        TextView tvNo = dialog1.findViewById(R.id.no);
        TextView tvYes = dialog1.findViewById(R.id.yes);
        LottieAnimationView coinIcon = dialog1.findViewById(R.id.coin_icon);

        tvNo.setText("Cancel");
        tvYes.setText("Share To Facebook");
        tv_dialog_title.setText("Share To Facebook And \n Win Coins Between 750-1000 !!!");

        // The native ad is placed exactly as in RateUSDialog, with the Facebook ad taking priority
        // over StartApp.
        FrameLayout NativeContainar = dialog1.findViewById(R.id.NativeContainar);

        if (nativeAd != null) {

            if (nativeAd.isAdLoaded()) {
                try {
                    View adView = NativeAdView.render(MainActivity.this, nativeAd, NativeAdView.Type.HEIGHT_300);
                    Log.e("Native Ad", "Loaded");
                    NativeContainar.removeAllViews();
                    NativeContainar.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {

            if (startAppNativeAd != null) {

                // Only the first StartApp ad is used here too; an empty list means this dialog
                // shows no ad.
                ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();  // get NativeAds list
                NativeAdDetails adDetails = null;
                if (ads.size() > 0)
                    adDetails = ads.get(0);

                final NativeAdDetails nativeAdDetails = adDetails;
                if (nativeAdDetails != null) {

                    LinearLayout bannerAds = (LinearLayout) LayoutInflater.from(MainActivity.this).inflate(R.layout.startapp_large_native_ads, NativeContainar, false);

                    NativeContainar.addView(bannerAds);

                    if (ads != null) {
                        ImageView imgFreeApp = bannerAds.findViewById(R.id.imgFreeApp);
                        TextView txtFreeApp = bannerAds.findViewById(R.id.txtFreeApp);
                        TextView txtDesc = bannerAds.findViewById(R.id.txtDesc);
                        Button callToAction = bannerAds.findViewById(R.id.native_ad_call_to_action);
                        LinearLayout startAppNativeAdd = bannerAds.findViewById(R.id.StartAppNativeAdd);

                        imgFreeApp.setImageBitmap(nativeAdDetails.getImageBitmap());
                        txtFreeApp.setText(nativeAdDetails.getTitle());
                        txtDesc.setText(nativeAdDetails.getDescription());

                        callToAction.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + nativeAdDetails.getPackacgeName()));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        startAppNativeAdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + nativeAdDetails.getPackacgeName()));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            } else
                AdsManager.LoadFbNativeAdForDialog(MainActivity.this, NativeContainar);
        }

        coinIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the lookup, so it is already gone when either the
                // share opens or the warning toast appears.
                dialog1.dismiss();
                // The invite text joins the app name from resources, a fixed invitation code and
                // the store link for a fixed package id. It does not use getPackageName, so it
                // stays the same in any build.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        " " + getResources().getString(R.string.app_name) + "\n \n" + "Enter this invitation Code " + "'" + "jvq2c1t4c" + "'" + " in Referral code and earn 750-1000 Bonus Coins." + "\n Get it here:- " + "\n\n" + "https://play.google.com/store/apps/details?id=" + "com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7");

                sendIntent.setType("text/plain");
                boolean facebookAppFound = false;
                // Lists every activity that can receive this plain-text ACTION_SEND and takes the
                // first whose class name contains "facebook". The match is case-sensitive and
                // checks the class name, not the package name.
                List<ResolveInfo> matches = getPackageManager().queryIntentActivities(sendIntent, 0);
                ResolveInfo info = null;
                for (ResolveInfo inf : matches) {
                    if (inf.activityInfo.name.contains("facebook")) {
                        info = inf;
                        facebookAppFound = true;
                        break;
                    }
                }

                if (facebookAppFound && info != null) {
                    ComponentName name = new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
                    // The intent is made explicit: setComponent targets the matched activity, and
                    // setFlags replaces any earlier flags with NEW_TASK and RESET_TASK_IF_NEEDED.
                    sendIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    sendIntent.setComponent(name);
                    startActivity(sendIntent);

                    // Coins are credited as soon as the share activity starts, with no check that
                    // anything was posted. nextInt(250) gives 0 to 249, so the bonus is 750 to
                    // 999. For example, a balance of 100 and a draw of 40 becomes 100 + 40 + 750 =
                    // 890.
                    preferences.putInt("reward_coins", preferences.getInt("reward_coins", 0) + new Random().nextInt(250) + 750);
                    tv_coin.setText(String.valueOf(preferences.getInt("reward_coins", 0)));
                    // fbcoin is set true but is not read in this class. The dialog stays
                    // reachable, so each further share credits again.
                    preferences.putBoolean("fbcoin", true);
                } else {
                    try {
                        // With no matching app, nothing is credited and a warning toast appears,
                        // using the same icon-then-plain fallback as the offline toasts.
                        Toasty.warning(MainActivity.this, "Facebook not installed !", Toast.LENGTH_SHORT, true).show();
                    } catch (Exception e) {
                        Toasty.warning(MainActivity.this, "Facebook not installed !", Toast.LENGTH_SHORT).show();
                    }
                }
            }

        });

        // The main card repeats the coin icon's logic line for line. A change to the share text,
        // app matching or reward has to be made in both listeners to keep them in step.
        open.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog1.dismiss();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        " " + getResources().getString(R.string.app_name) + "\n \n" + "Enter this invitation Code " + "'" + "jvq2c1t4c" + "'" + " in Referral code and earn 750-1000 Bonus Coins." + "\n Get it here:- " + "\n\n" + "https://play.google.com/store/apps/details?id=" + "com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7");

                sendIntent.setType("text/plain");
                boolean facebookAppFound = false;
                List<ResolveInfo> matches = getPackageManager().queryIntentActivities(sendIntent, 0);
                ResolveInfo info = null;
                for (ResolveInfo inf : matches) {
                    if (inf.activityInfo.name.contains("facebook")) {
                        info = inf;
                        facebookAppFound = true;
                        break;
                    }
                }

                if (facebookAppFound && info != null) {
                    ComponentName name = new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
                    sendIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    sendIntent.setComponent(name);
                    startActivity(sendIntent);

                    // Same credit as the coin icon: read, add 750 plus a 0 to 249 draw, write,
                    // then redisplay from the stored value.
                    preferences.putInt("reward_coins", preferences.getInt("reward_coins", 0) + new Random().nextInt(250) + 750);
                    tv_coin.setText(String.valueOf(preferences.getInt("reward_coins", 0)));
                    preferences.putBoolean("fbcoin", true);
                } else {
                    try {
                        Toasty.warning(MainActivity.this, "Facebook not installed !", Toast.LENGTH_SHORT, true).show();
                    } catch (Exception e) {
                        Toasty.warning(MainActivity.this, "Facebook not installed !", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses, leaving the balance and the fbcoin flag untouched.
                dialog1.dismiss();
            }
        });
        dialog1.show();
    }

    /**
     * Instagram version of showFBDialog. It uses the same ad placement and reward, matches
     * activity class names containing "instagram", and sets instacoin.
     */
    private void showInstagramDialog() {
        final Dialog dialog1 = new Dialog(this, R.style.creativeDialogTheme);
        dialog1.setContentView(R.layout.user_insta_dialog);
        dialog1.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog1.setCancelable(false);

        final CardView close = dialog1.findViewById(R.id.cardclose);
        final CardView open = dialog1.findViewById(R.id.cardopen);
        TextView tv_dialog_title = dialog1.findViewById(R.id.dialog_title);

        TextView tvNo = dialog1.findViewById(R.id.no);
        TextView tvYes = dialog1.findViewById(R.id.yes);
        LottieAnimationView coinIcon = dialog1.findViewById(R.id.coin_icon);
        tvNo.setText("Cancel");
        tvYes.setText("Share To Instagram");
        tv_dialog_title.setText("Share To Instagram And \n Win Coins Between 750-1000 !!!");

        FrameLayout NativeContainar = dialog1.findViewById(R.id.NativeContainar);

        // A preloaded Facebook ad is shown only if it has finished loading; otherwise the
        // container is left as the layout defines it.
        if (nativeAd != null) {

            if (nativeAd.isAdLoaded()) {
                try {
                    View adView = NativeAdView.render(MainActivity.this, nativeAd, NativeAdView.Type.HEIGHT_300);
                    Log.e("Native Ad", "Loaded");
                    NativeContainar.removeAllViews();
                    NativeContainar.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {

            if (startAppNativeAd != null) {

                // First StartApp ad only, as in the other dialogs.
                ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();  // get NativeAds list
                NativeAdDetails adDetails = null;
                if (ads.size() > 0)
                    adDetails = ads.get(0);

                final NativeAdDetails nativeAdDetails = adDetails;
                if (nativeAdDetails != null) {

                    LinearLayout bannerAds = (LinearLayout) LayoutInflater.from(MainActivity.this).inflate(R.layout.startapp_large_native_ads, NativeContainar, false);

                    NativeContainar.addView(bannerAds);

                    if (ads != null) {
                        ImageView imgFreeApp = bannerAds.findViewById(R.id.imgFreeApp);
                        TextView txtFreeApp = bannerAds.findViewById(R.id.txtFreeApp);
                        TextView txtDesc = bannerAds.findViewById(R.id.txtDesc);
                        Button callToAction = bannerAds.findViewById(R.id.native_ad_call_to_action);
                        LinearLayout startAppNativeAdd = bannerAds.findViewById(R.id.StartAppNativeAdd);

                        imgFreeApp.setImageBitmap(nativeAdDetails.getImageBitmap());
                        txtFreeApp.setText(nativeAdDetails.getTitle());
                        txtDesc.setText(nativeAdDetails.getDescription());

                        callToAction.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + nativeAdDetails.getPackacgeName()));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        startAppNativeAdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + nativeAdDetails.getPackacgeName()));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            } else
                AdsManager.LoadFbNativeAdForDialog(MainActivity.this, NativeContainar);

        }

        coinIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismissed first, then the share intent is built; the dialog does not come back
                // after a missing-app warning.
                dialog1.dismiss();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        " " + getResources().getString(R.string.app_name) + "\n \n" + "Enter this invitation Code " + "'" + "jvq2c1t4c" + "'" + " in Referral code and earn 750-1000 Bonus Coins." + "\n Get it here:- " + "\n\n" + "https://play.google.com/store/apps/details?id=" + "com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7");

                sendIntent.setType("text/plain");


                boolean instagramAppFound = false;
                // Every plain-text send target is listed, and the first whose class name contains
                // "instagram" in lowercase is chosen.
                List<ResolveInfo> matches = getPackageManager().queryIntentActivities(sendIntent, 0);
                ResolveInfo info = null;
                for (ResolveInfo inf : matches) {
                    if (inf.activityInfo.name.contains("instagram")) {
                        info = inf;
                        instagramAppFound = true;
                        break;
                    }
                }

                if (instagramAppFound && info != null) {
                    ComponentName name = new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
                    // The explicit component plus these flags opens Instagram's share screen in
                    // its own task instead of showing a chooser.
                    sendIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    sendIntent.setComponent(name);
                    startActivity(sendIntent);

                    // Same 750 to 999 bonus. For instance, a balance of 2000 and a draw of 249
                    // gives 2000 + 249 + 750 = 2999.
                    preferences.putInt("reward_coins", preferences.getInt("reward_coins", 0) + new Random().nextInt(250) + 750);
                    tv_coin.setText(String.valueOf(preferences.getInt("reward_coins", 0)));
                    // instacoin is set on each successful launch, but nothing in this class reads
                    // it, so repeated shares keep crediting.
                    preferences.putBoolean("instacoin", true);
                } else {
                    try {
                        // No Instagram activity found: no coins, only a warning toast.
                        Toasty.warning(MainActivity.this, "Instagram not installed !", Toast.LENGTH_SHORT, true).show();
                    } catch (Exception e) {
                        Toasty.warning(MainActivity.this, "Instagram not installed !", Toast.LENGTH_SHORT).show();
                    }
                }
            }

        });

        // Mirrors the coin icon listener above. Keep both in step when changing the text, the
        // matching rule or the reward.
        open.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog1.dismiss();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        " " + getResources().getString(R.string.app_name) + "\n \n" + "Enter this invitation Code " + "'" + "jvq2c1t4c" + "'" + " in Referral code and earn 750-1000 Bonus Coins." + "\n Get it here:- " + "\n\n" + "https://play.google.com/store/apps/details?id=" + "com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7");

                sendIntent.setType("text/plain");
                boolean instagramAppFound = false;
                List<ResolveInfo> matches = getPackageManager().queryIntentActivities(sendIntent, 0);
                ResolveInfo info = null;
                for (ResolveInfo inf : matches) {
                    if (inf.activityInfo.name.contains("instagram")) {
                        info = inf;
                        instagramAppFound = true;
                        break;
                    }
                }

                if (instagramAppFound && info != null) {
                    ComponentName name = new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
                    sendIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    sendIntent.setComponent(name);
                    startActivity(sendIntent);

                    // Credit is applied after startActivity returns. If the launch throws, nothing
                    // here catches it and no coins are added.
                    preferences.putInt("reward_coins", preferences.getInt("reward_coins", 0) + new Random().nextInt(250) + 750);
                    tv_coin.setText(String.valueOf(preferences.getInt("reward_coins", 0)));
                    preferences.putBoolean("instacoin", true);
                } else {
                    try {
                        Toasty.warning(MainActivity.this, "Instagram not installed !", Toast.LENGTH_SHORT, true).show();
                    } catch (Exception e) {
                        Toasty.warning(MainActivity.this, "Instagram not installed !", Toast.LENGTH_SHORT).show();
                    }
                }
            }

        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog with no share and no credit.
                dialog1.dismiss();
            }
        });

        dialog1.show();
    }

    /**
     * Twitter version of showFBDialog. It uses the same ad placement and reward, matches activity
     * class names containing "twitter", and sets twittercoin.
     */
    private void showtwitterDialog() {
        final Dialog dialog1 = new Dialog(this, R.style.creativeDialogTheme);
        dialog1.setContentView(R.layout.user_twitter_dialog);
        dialog1.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog1.setCancelable(false);

        final CardView close = dialog1.findViewById(R.id.cardclose);
        final CardView open = dialog1.findViewById(R.id.cardopen);
        TextView tv_dialog_title = dialog1.findViewById(R.id.dialog_title);

        TextView tvNo = dialog1.findViewById(R.id.no);
        TextView tvYes = dialog1.findViewById(R.id.yes);
        LottieAnimationView coinIcon = dialog1.findViewById(R.id.coin_icon);
        tvNo.setText("Cancel");
        tvYes.setText("Share To Twitter");
        tv_dialog_title.setText("Share To Twitter And \n Win Coins Between 750-1000 !!!");

        FrameLayout NativeContainar = dialog1.findViewById(R.id.NativeContainar);

        // Same ad priority as the other dialogs: a loaded Facebook ad, else the first StartApp ad,
        // else a fresh Facebook load.
        if (nativeAd != null) {

            if (nativeAd.isAdLoaded()) {
                try {
                    View adView = NativeAdView.render(MainActivity.this, nativeAd, NativeAdView.Type.HEIGHT_300);
                    Log.e("Native Ad", "Loaded");
                    NativeContainar.removeAllViews();
                    NativeContainar.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {

            if (startAppNativeAd != null) {

                // Only the first StartApp ad is rendered; an empty list leaves the container
                // empty.
                ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();  // get NativeAds list
                NativeAdDetails adDetails = null;
                if (ads.size() > 0)
                    adDetails = ads.get(0);

                final NativeAdDetails nativeAdDetails = adDetails;
                if (nativeAdDetails != null) {

                    LinearLayout bannerAds = (LinearLayout) LayoutInflater.from(MainActivity.this).inflate(R.layout.startapp_large_native_ads, NativeContainar, false);

                    NativeContainar.addView(bannerAds);

                    if (ads != null) {
                        ImageView imgFreeApp = bannerAds.findViewById(R.id.imgFreeApp);
                        TextView txtFreeApp = bannerAds.findViewById(R.id.txtFreeApp);
                        TextView txtDesc = bannerAds.findViewById(R.id.txtDesc);
                        Button callToAction = bannerAds.findViewById(R.id.native_ad_call_to_action);
                        LinearLayout startAppNativeAdd = bannerAds.findViewById(R.id.StartAppNativeAdd);

                        imgFreeApp.setImageBitmap(nativeAdDetails.getImageBitmap());
                        txtFreeApp.setText(nativeAdDetails.getTitle());
                        txtDesc.setText(nativeAdDetails.getDescription());

                        callToAction.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + nativeAdDetails.getPackacgeName()));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        startAppNativeAdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + nativeAdDetails.getPackacgeName()));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            } else
                AdsManager.LoadFbNativeAdForDialog(MainActivity.this, NativeContainar);

        }
        coinIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog closes before the app lookup, whichever way the lookup turns out.
                dialog1.dismiss();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        " " + getResources().getString(R.string.app_name) + "\n \n" + "Enter this invitation Code " + "'" + "jvq2c1t4c" + "'" + " in Referral code and earn 750-1000 Bonus Coins." + "\n Get it here:- " + "\n\n" + "https://play.google.com/store/apps/details?id=" + "com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7");
                sendIntent.setType("text/plain");


                boolean twitterAppFound = false;
                // The first plain-text send activity whose class name contains "twitter" is used;
                // names spelled another way or in other case do not match.
                List<ResolveInfo> matches = getPackageManager().queryIntentActivities(sendIntent, 0);
                ResolveInfo info = null;
                for (ResolveInfo inf : matches) {
                    if (inf.activityInfo.name.contains("twitter")) {
                        info = inf;
                        twitterAppFound = true;
                        break;
                    }
                }

                if (twitterAppFound && info != null) {
                    ComponentName name = new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
                    sendIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    sendIntent.setComponent(name);
                    startActivity(sendIntent);

                    // A draw of 0 adds exactly 750 and a draw of 249 adds 999, so a balance of 0
                    // ends between 750 and 999.
                    preferences.putInt("reward_coins", preferences.getInt("reward_coins", 0) + new Random().nextInt(250) + 750);
                    tv_coin.setText(String.valueOf(preferences.getInt("reward_coins", 0)));
                    // twittercoin is recorded as true after each launch; nothing in this class
                    // reads it back.
                    preferences.putBoolean("twittercoin", true);
                } else {
                    try {
                        // When no Twitter activity accepts the text, a warning toast appears and
                        // the balance is unchanged.
                        Toasty.warning(MainActivity.this, "Twitter not installed !", Toast.LENGTH_SHORT, true).show();
                    } catch (Exception e) {
                        Toasty.warning(MainActivity.this, "Twitter not installed !", Toast.LENGTH_SHORT).show();
                    }
                }
            }

        });

        // Same share-and-credit steps as the coin icon above. Both paths must change together.
        open.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog1.dismiss();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        " " + getResources().getString(R.string.app_name) + "\n \n" + "Enter this invitation Code " + "'" + "jvq2c1t4c" + "'" + " in Referral code and earn 750-1000 Bonus Coins." + "\n Get it here:- " + "\n\n" + "https://play.google.com/store/apps/details?id=" + "com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7");

                sendIntent.setType("text/plain");
                boolean twitterAppFound = false;
                List<ResolveInfo> matches = getPackageManager().queryIntentActivities(sendIntent, 0);
                ResolveInfo info = null;
                for (ResolveInfo inf : matches) {
                    if (inf.activityInfo.name.contains("twitter")) {
                        info = inf;
                        twitterAppFound = true;
                        break;
                    }
                }

                if (twitterAppFound && info != null) {
                    ComponentName name = new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
                    sendIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    sendIntent.setComponent(name);
                    startActivity(sendIntent);

                    // The balance is read again when displayed, so the view shows exactly what was
                    // stored.
                    preferences.putInt("reward_coins", preferences.getInt("reward_coins", 0) + new Random().nextInt(250) + 750);
                    tv_coin.setText(String.valueOf(preferences.getInt("reward_coins", 0)));
                    preferences.putBoolean("twittercoin", true);
                } else {
                    try {
                        Toasty.warning(MainActivity.this, "Twitter not installed !", Toast.LENGTH_SHORT, true).show();
                    } catch (Exception e) {
                        Toasty.warning(MainActivity.this, "Twitter not installed !", Toast.LENGTH_SHORT).show();
                    }
                }
            }

        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog and credits nothing.
                dialog1.dismiss();
            }
        });

        // The dialog is shown after all three listeners are set; it cannot be cancelled, so one of
        // its cards must close it.
        dialog1.show();
    }

}
