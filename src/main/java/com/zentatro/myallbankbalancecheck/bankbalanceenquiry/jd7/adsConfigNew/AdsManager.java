/*
 * Static helper for ads and server settings. Each Load or set method builds an ad object from one
 * of three SDKs, attaches a listener that passes every event on to the caller's listener, and
 * starts loading. It then either shows the ad once loaded or hands back a view for the caller to
 * place. Native ads go straight into a caller's container, and the dialog variants fall back from
 * Facebook to StartApp on error. getwebdata fetches settings with Volley into public static
 * fields, which, like the gift and coin values, are shared by all screens while the process lives.
 */
package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdListener;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.R;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.WebService.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's ad calls (Facebook first, StartApp and AdMob as the screens choose), the web settings
 * from the app's server, and the state the screens share.
 */
public class AdsManager {
    /**
     * One placement ID serves every Facebook format here: interstitial, banner, native and native
     * banner.
     */
    private static final String FB_PLACEMENT_ID = "YOUR_PLACEMENT_ID";

    /**
     * Public static state shared across screens; values last only as long as the process.
     */
    public static boolean SplashAds = false;
    public static boolean issplash = true;
    public static boolean isUpdateAvailable = false;
    public static String version = "";
    /**
     * Held as strings and set by getwebdata; the defaults stay until a reply carries the key.
     */
    public static String webstatuscode = "0";
    public static String instagram_url_status = "0";
    public static String weburl = "";
    public static int fullScreenAdCount = 1;
    public static boolean iscoinfirsttime = true;
    public static boolean isfirst1 = false;

    /**
     * Read by Generate_codeActivity: giftpos picks the card, giftmoney is shown in dollars and
     * randomcode is shown as the code.
     */
    public static int giftpos;
    public static int giftmoney;
    public static int givecoins;
    public static String globallink;
    public static int[] globalcoins;
    public static String randomcode;
    public static int scratchcoins;

    // The gift cards in RedeemCodeActivity's tile order; giftpos indexes both arrays.
    public static String[] gift_name_array = {"Amazon", "Xbox", "PayPal", "iTunes", "Google Play", "PlayStation", "Steam", "Visa"};
    /**
     * Keeps the same length and order as gift_name_array, so a new card must be added to both at
     * the same position.
     */
    public static int[] gift_card_background_array = {R.drawable.gift_amazon, R.drawable.gift_xbox, R.drawable.gift_paypal,
            R.drawable.gift_itunes, R.drawable.gift_google_play, R.drawable.gift_playstation, R.drawable.gift_steam, R.drawable.gift_visa};

    // The rows of WithDrawItemActivity: string resources holding the cost in coins and the value
    // in dollars (plain digits, both parsed as integers).
    public static int[] gift_card_coins_array = {R.string.coins_1000, R.string.coins_2000, R.string.coins_3000,
            R.string.coins_4000, R.string.coins_5000, R.string.coins_6000, R.string.coins_7000, R.string.coins_8000,
            R.string.coins_9000, R.string.coins_10000, R.string.coins_11000, R.string.coins_12000, R.string.coins_13000,
            R.string.coins_14000, R.string.coins_15000, R.string.coins_16000, R.string.coins_17000, R.string.coins_18000};
    /**
     * Row i pairs gift_card_coins_array[i] with this array's entry i; both hold 18 entries and
     * must stay aligned.
     */
    public static int[] gift_card_doller_array = {R.string.doller_1, R.string.doller_2, R.string.doller_3,
            R.string.doller_4, R.string.doller_5, R.string.doller_6, R.string.doller_7, R.string.doller_8,
            R.string.doller_9, R.string.doller_10, R.string.doller_11, R.string.doller_12, R.string.doller_13,
            R.string.doller_14, R.string.doller_15, R.string.doller_16, R.string.doller_17, R.string.doller_18};

    private static AdsManager instance;

    /**
     * Created on the first call; later calls return the same instance.
     */
    public static AdsManager getInstance() {
        if (instance == null) instance = new AdsManager();
        return instance;
    }

    public boolean isInternetOn(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network this is null, which counts as offline.
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * Only informs the user; dismissing it does not retry anything.
     */
    public void alert(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("No Internet Connection")
                .setMessage("Please check your internet connection and try again.")
                .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /** Loads a Facebook interstitial and, when show is true, shows it once loaded. */
    public static void LoadFbInterstrial(Activity activity, InterstitialAdListener listener, boolean show) {
        com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(activity, FB_PLACEMENT_ID);
        // The listener is set before loadAd, so no event is missed, and every event reaches the
        // caller unchanged.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                listener.onInterstitialDisplayed(ad);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                listener.onInterstitialDismissed(ad);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                listener.onError(ad, adError);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                listener.onAdLoaded(ad);
                // Showing only from onAdLoaded means show never runs on an ad that has not loaded.
                if (show) interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                listener.onAdClicked(ad);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                listener.onLoggingImpression(ad);
            }
        });
        interstitialAd.loadAd();
    }

    /** Shows a StartApp interstitial when show is true; otherwise reports it not displayed. */
    public static void LoadStartAppInterStrial(Activity activity, AdDisplayListener listener, boolean show) {
        StartAppAd startAppAd = new StartAppAd(activity);
        // With show false, adNotDisplayed is called at once on the calling thread, so the caller's
        // follow-up runs without waiting for an ad.
        if (show) startAppAd.showAd(listener);
        else listener.adNotDisplayed(startAppAd);
    }

    /** Loads an AdMob interstitial and shows it once loaded. */
    public static void LoadAdmobInterstrial(Activity activity, AdListener listener) {
        com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(activity);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                listener.onAdLoaded();
                // The caller's onAdLoaded runs first and the ad then shows; there is no flag here,
                // so a loaded AdMob interstitial is always shown.
                interstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                listener.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdOpened() {
                listener.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                listener.onAdClosed();
            }

            @Override
            public void onAdClicked() {
                listener.onAdClicked();
            }

            @Override
            public void onAdLeftApplication() {
                listener.onAdLeftApplication();
            }
        });
        interstitialAd.loadAd();
    }

    // The three banners return their view; the caller adds it to its layout.
    public static View LoadAdMobBanner(Activity activity, AdListener listener) {
        // The listener is attached before loading starts, and the view is returned while still
        // loading, so it may be empty when first added to a layout.
        com.google.android.gms.ads.AdView banner = new com.google.android.gms.ads.AdView(activity);
        banner.setAdListener(listener);
        banner.loadAd();
        return banner;
    }

    public static View setFbBanner(Activity activity, com.facebook.ads.AdListener listener) {
        com.facebook.ads.AdView banner = new com.facebook.ads.AdView(activity, FB_PLACEMENT_ID);
        banner.setAdListener(listener);
        banner.loadAd();
        return banner;
    }

    public static View LoadStartAPPBanner(Activity activity, BannerListener listener) {
        // StartApp takes its listener in the constructor rather than through a setter.
        Banner banner = new Banner(activity, listener);
        banner.loadAd();
        return banner;
    }

    /** Loads a Facebook native ad into container; listener gets the ad's events. */
    public static void LoadFbNativeAd(Context context, ViewGroup container, NativeAdListener listener) {
        NativeAd nativeAd = new NativeAd(context, FB_PLACEMENT_ID);
        // Through forward, the rendered HEIGHT_300 view is put into container before the caller's
        // onAdLoaded runs, so that callback already finds the ad in place.
        nativeAd.setAdListener(forward(listener, () ->
                put(container, NativeAdView.render(context, nativeAd, NativeAdView.Type.HEIGHT_300))));
        nativeAd.loadAd();
    }

    public static void LoadFbNativeBannerAd(Context context, ViewGroup container, NativeAdListener listener) {
        NativeBannerAd nativeBannerAd = new NativeBannerAd(context, FB_PLACEMENT_ID);
        // Same flow with the smaller HEIGHT_100 native banner template.
        nativeBannerAd.setAdListener(forward(listener, () ->
                put(container, NativeBannerAdView.render(context, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100))));
        nativeBannerAd.loadAd();
    }

    /** Loads a StartApp native ad and shows its first entry in container. */
    public static void LoadStartAppNativeAd(Context context, ViewGroup container) {
        StartAppNativeAd nativeAd = new StartAppNativeAd(context);
        // One entry is requested with automatic bitmap download, so startAppView can read the
        // entry's image as a bitmap; a failed load does nothing, since received ignores failures.
        nativeAd.loadAd(new NativeAdPreferences().setAdsNumber(1).setAutoBitmapDownload(true), received(() -> {
            // A reply can still hold no entries, so the list is checked before entry 0 is read;
            // the container is left as it was then.
            if (!nativeAd.getNativeAds().isEmpty()) put(container, startAppView(context, nativeAd.getNativeAds().get(0)));
        }));
    }

    /** The single-entry form of LoadStartAppNativeAd fits a banner slot as well. */
    public static void LoadStartAppNativeBannerAd(Context context, ViewGroup container) {
        LoadStartAppNativeAd(context, container);
    }

    /** Fills a dialog's ad slot: Facebook first, StartApp if Facebook has none. */
    public static void LoadFbNativeAdForDialog(Context context, FrameLayout slot) {
        // The loaded action is empty because forward has already put the Facebook ad in slot; on a
        // Facebook error the StartApp ad goes into the same slot, and a StartApp failure leaves
        // the slot unchanged.
        LoadFbNativeAd(context, slot, nativeListener(() -> {
        }, () -> LoadStartAppNativeAd(context, slot)));
    }

    /**
     * Loads a native ad for a later dialog: Facebook first, StartApp on error. The loaded NativeAd
     * or StartAppNativeAd goes to onAdLoaded; when neither fills, nothing is handed over.
     */
    public static void LoadFbNativeAdForDialogPreload(Context context, OnAdLoaded onAdLoaded) {
        NativeAd nativeAd = new NativeAd(context, FB_PLACEMENT_ID);
        // Nothing is put on screen here: the callback gets the loaded NativeAd, or after a
        // Facebook error a StartAppNativeAd, so it must handle either type.
        nativeAd.setAdListener(nativeListener(() -> onAdLoaded.onAdLoaded(nativeAd), () -> {
            StartAppNativeAd startAppNativeAd = new StartAppNativeAd(context);
            startAppNativeAd.loadAd(new NativeAdPreferences().setAdsNumber(1).setAutoBitmapDownload(true),
                    received(() -> onAdLoaded.onAdLoaded(startAppNativeAd)));
        }));
        nativeAd.loadAd();
    }

    public static void LoadStartAppSplashScreen(Activity activity, Bundle savedInstanceState) {
        StartAppAd.showSplash(activity, savedInstanceState);
    }

    /**
     * Reads the web settings from the app's server. Fields missing from the answer, or a failed
     * request, leave the current values.
     */
    public static void getwebdata(Activity activity) {
        // The settings live under BASE_URL at the package name plus "/Web", beside the HomeAds
        // path that ApiInterface uses.
        String url = ApiClient.BASE_URL + activity.getPackageName() + "/Web";
        // The request is asynchronous and Volley delivers this callback on the main thread, so the
        // static fields keep their old values until the reply arrives.
        StringRequest request = new StringRequest(Request.Method.GET, url, response -> {
            try {
                // A reply that is not a JSON object throws here, before any field changes.
                JSONObject obj = new JSONObject(response);
                // optString with the current value as fallback leaves a field unchanged when its
                // key is absent.
                weburl = obj.optString("weburl", weburl);
                webstatuscode = obj.optString("webstatuscode", webstatuscode);
                instagram_url_status = obj.optString("instagram_url_status", instagram_url_status);
                version = obj.optString("version", version);
                // version has already been assigned above, so a reply without a version compares
                // the previous value. If the package lookup throws, the four fields are already
                // updated and only isUpdateAvailable keeps its old value.
                String installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
                isUpdateAvailable = isNewer(version, installed);
            } catch (JSONException | PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }, error -> {
        });
        // A new queue is made for each call, and the error callback above ignores failures,
        // leaving every field as it was.
        Volley.newRequestQueue(activity).add(request);
    }

    /** Compares dotted versions number by number, e.g. "1.10" is newer than "1.9". */
    private static boolean isNewer(String version, String installed) {
        // split takes a regular expression, so the dot must be escaped to split on a literal dot.
        String[] a = version.split("\\.");
        String[] b = installed.split("\\.");
        // Missing parts count as 0, so "2.0" against "2" is equal and gives false; the first
        // differing part decides, e.g. "3.1" against "3.0.9" stops at 1 > 0 and gives true.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = number(a, i);
            int y = number(b, i);
            if (x != y) return x > y;
        }
        return false;
    }

    private static int number(String[] parts, int i) {
        // A part that is not all digits, such as "4b", counts as 0, so parseInt only ever sees
        // digit strings.
        return i < parts.length && parts[i].matches("\\d+") ? Integer.parseInt(parts[i]) : 0;
    }

    private static void put(ViewGroup container, View adView) {
        // Clearing first keeps at most one ad in the container when loads repeat.
        container.removeAllViews();
        container.addView(adView);
    }

    /** A StartApp native entry as one line of text with its image; a tap opens its store page. */
    private static View startAppView(Context context, NativeAdDetails details) {
        TextView view = new TextView(context);
        view.setText(details.getTitle() + "\n" + details.getDescription());
        view.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(context.getResources(), details.getImageBitmap()), null, null, null);
        // FLAG_ACTIVITY_NEW_TASK lets the store page start from any Context, since this method is
        // not limited to activities.
        view.setOnClickListener(v -> context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + details.getPackacgeName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        return view;
    }

    /** Hands every event on to listener; runs show first when the ad has loaded. */
    private static NativeAdListener forward(NativeAdListener listener, Runnable show) {
        return new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                listener.onMediaDownloaded(ad);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                listener.onError(ad, adError);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // show runs before the caller's onAdLoaded, so the ad is already in its container
                // when the caller is told.
                show.run();
                listener.onAdLoaded(ad);
            }

            @Override
            public void onAdClicked(Ad ad) {
                listener.onAdClicked(ad);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                listener.onLoggingImpression(ad);
            }
        };
    }

    /** A native listener that only acts on load and on error. */
    private static NativeAdListener nativeListener(Runnable loaded, Runnable failed) {
        return new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Only errors and loads trigger an action; media, click and impression events are
                // dropped.
                failed.run();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                loaded.run();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
    }

    /** A StartApp load listener that only acts when an ad was received. */
    private static AdEventListener received(Runnable received) {
        return new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.sdk.adsbase.Ad ad) {
                received.run();
            }

            // A failed StartApp load does nothing, so the container or callback is left untouched.
            @Override
            public void onFailedToReceiveAd(com.startapp.sdk.adsbase.Ad ad) {
            }
        };
    }
}
