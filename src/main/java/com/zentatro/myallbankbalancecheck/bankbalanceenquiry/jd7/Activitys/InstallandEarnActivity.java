/*
 * Shows a grid of apps from the server's ad list, each with a random coin reward, and credits that
 * reward once the chosen app turns up as installed. A tap on an uninstalled app opens
 * downloadDialog, which stores the reward and the app link in AdsManager's static givecoins and
 * globallink. onResume later looks for globallink among installed packages and, on a match, shows
 * the congratulation dialog; its done button adds givecoins to the stored reward_coins total.
 * StartBottomAdsAdapter mixes app rows with native ad rows inserted after every four items,
 * loading from Facebook first and from StartApp only after a Facebook error. Banner and
 * interstitial ads follow the same Facebook-first, StartApp-fallback order, and the coin button
 * opens RedeemCodeActivity behind an interstitial.
 */
package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.BaseActivity;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.R;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Utils.RequestUtils;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Utils.UpdateUtils;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Utils.utils;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.WebService.model.HomeAdsData;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew.AdsManager;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew.ConnectivityChangeReceiver;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew.OnAdLoaded;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.prefs.AppPreferences;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class InstallandEarnActivity extends BaseActivity {
    TextView tvname, tvcoin;
    Animation flip;
    /**
     * Persistent store for the running coin total under the key reward_coins; onCreate reads it
     * and the reward callbacks in dialogcoins add to it.
     */
    AppPreferences preferences;
    /**
     * dialog is created once in onCreate and refilled with content on each dialogcoins call, so
     * only one congratulation dialog object exists per activity.
     */
    Dialog dialog, dialog1;
    /**
     * Banner container, looked up in onStart and emptied in onStop.
     */
    RelativeLayout adView;
    /**
     * Set by the preload in onStart and read by dialogcoins; when nativeAd is non-null it is used
     * and startAppNativeAd is not consulted.
     */
    NativeAd nativeAd;
    StartAppNativeAd startAppNativeAd;

    /**
     * Builds and shows a full-screen install prompt for one server app, with a native ad in its
     * NativeContainar frame. The ad comes from mNativeAd if non-null, else from the first entry of
     * startappNativeAd, else AdsManager loads one straight into the frame. Install dismisses the
     * dialog, stores coins and the app link in AdsManager's statics for onResume to check, and
     * passes the link to RequestUtils.selectRateUs; c is cast to Activity there, so callers pass
     * an Activity.
     */
    public static void downloadDialog(Context c, HomeAdsData.AdsSubData ads, NativeAd mNativeAd, StartAppNativeAd startappNativeAd, String appIcon, int coins) {
        Dialog dialog = new Dialog(c, R.style.creativeDialogTheme);
        dialog.setContentView(R.layout.user_alert_dialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Not cancelable, so the back key does not close it; only the No or Install cards dismiss
        // it.
        dialog.setCancelable(false);
        CardView cardclose = dialog.findViewById(R.id.cardclose);
        CardView cardopen = dialog.findViewById(R.id.cardopen);
        TextView dialog_title = dialog.findViewById(R.id.dialog_title);
        TextView no = dialog.findViewById(R.id.no);
        TextView yes = dialog.findViewById(R.id.yes);
        ImageView image_icon = dialog.findViewById(R.id.image_icon);
        // appIcon arrives already built by the adapter from its fixed host prefix and the server's
        // icon name.
        Glide.with(c).load(appIcon).into(image_icon);

        no.setText("No");
        yes.setText("Install");
        dialog_title.setText("Do you want to download our application?");

        final FrameLayout frameLayout = dialog.findViewById(R.id.NativeContainar);

        // A non-null mNativeAd that has not finished loading leaves the frame empty; the StartApp
        // and AdsManager branches are not tried in that case.
        if (mNativeAd != null) {
            if (mNativeAd.isAdLoaded()) {
                try {

                    View adView = NativeAdView.render(c, mNativeAd, NativeAdView.Type.HEIGHT_300);
                    Log.e("Native Ad", "Loaded");
                    // Add the Native Ad View to your ad container.

                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {

            if (startappNativeAd != null) {
                ArrayList<NativeAdDetails> nativeAdDetails = startappNativeAd.getNativeAds();

                NativeAdDetails adDetails = null;
                // Only the first StartApp ad is used; an empty list leaves adDetails null and
                // nothing is added to the frame.
                if (nativeAdDetails.size() > 0) {
                    adDetails = nativeAdDetails.get(0);
                }
                if (adDetails != null) {

                    // Inflated with attachToRoot false and then added explicitly on the next line.
                    LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(c).inflate(R.layout.startapp_large_native_ads, frameLayout, false);
                    frameLayout.addView(linearLayout);

                    final NativeAdDetails finalAdDetails = adDetails;
                    if (nativeAdDetails != null) {


                        ImageView imgFreeApp;
                        TextView txtFreeApp;
                        TextView txtDesc;
                        Button native_ad_call_to_action;
                        LinearLayout linearLayout1;
                        //Get Reference
                        imgFreeApp = linearLayout.findViewById(R.id.imgFreeApp);
                        txtFreeApp = linearLayout.findViewById(R.id.txtFreeApp);
                        txtDesc = linearLayout.findViewById(R.id.txtDesc);
                        native_ad_call_to_action = linearLayout.findViewById(R.id.native_ad_call_to_action);
                        linearLayout1 = linearLayout.findViewById(R.id.StartAppNativeAdd);


                        imgFreeApp.setImageBitmap(finalAdDetails.getImageBitmap());
                        txtFreeApp.setText(finalAdDetails.getTitle());
                        txtDesc.setText(finalAdDetails.getDescription());

                        // Both the button and the whole ad layout open the advertised package's
                        // store page; FLAG_ACTIVITY_NEW_TASK lets c start it even when c is not an
                        // Activity context.
                        native_ad_call_to_action.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + finalAdDetails.getPackacgeName()));
                                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    c.startActivity(goToMarket);
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                            }
                        });
                        linearLayout1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + finalAdDetails.getPackacgeName()));
                                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    c.startActivity(goToMarket);
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                            }
                        });
                    }


                }

            } else {
                // Neither a Facebook nor a StartApp ad was supplied, so AdsManager is asked to
                // load one into the frame itself.
                AdsManager.LoadFbNativeAdForDialog(c, frameLayout);
            }
        }

        cardopen.setOnClickListener(view -> {

            dialog.dismiss();
            // These statics outlive the trip to the store and back: onResume treats globallink as
            // a package name, and dialogcoins awards givecoins, e.g. a row labelled 187 stores
            // 187.
            AdsManager.givecoins = coins;
            AdsManager.globallink = ads.getAppLink();
            RequestUtils.selectRateUs((Activity) c, ads.getAppLink());

        });
        // No only closes the dialog; AdsManager's statics keep whatever values they already had.
        cardclose.setOnClickListener(v -> {
            dialog.dismiss();

        });

        dialog.show();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_installandearn);
        preferences = new AppPreferences(this);
        tvname = findViewById(R.id.tvname);
        tvcoin = findViewById(R.id.tvcoin);
        // preferences was assigned on the line above, so this branch runs every time; an absent
        // key shows 0.
        if (preferences != null) {
            int coins = preferences.getInt("reward_coins", 0);
            tvcoin.setText(String.valueOf(coins));
        }

        LinearLayout layoutAdBottom = findViewById(R.id.layoutAdBottom);
        LinearLayout ll_notavailable = findViewById(R.id.ll_notavailable);
        RecyclerView recyclerViewAdBottom = findViewById(R.id.recyclerViewAdBottom);
        // Two columns; with no span lookup set, ad rows take one cell like any app row.
        recyclerViewAdBottom.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));

        // Any exception in this block, including a null UpdateUtils.homeAdsData, lands in the
        // catch, which only shows the not-available view.
        try {
            if (UpdateUtils.homeAdsData.getAdvDetail() != null && UpdateUtils.homeAdsData.getAdvDetail().size() != 0) {

                // Rewards are drawn only while the static AdsManager.iscoinfirsttime is true and
                // it is cleared here, so later visits reuse the same coin value per app. The array
                // length is the list size at that first draw.
                if (AdsManager.iscoinfirsttime) {
                    AdsManager.iscoinfirsttime = false;
                    AdsManager.globalcoins = new int[UpdateUtils.homeAdsData.getAdvDetail().size()];

                    // random reward of 150 to 250 coins per app
                    Random r = new Random();
                    for (int i = 0; i < UpdateUtils.homeAdsData.getAdvDetail().size(); i++) {
                        // nextInt(101) yields 0 to 100, so each reward lies between 150 and 250
                        // inclusive; e.g. a draw of 37 gives 187.
                        AdsManager.globalcoins[i] =
                                r.nextInt(251 - 150) + 150;
                    }
                }
            } else {
                ll_notavailable.setVisibility(View.VISIBLE);
            }

            // A list with items shows the grid and hides the not-available view; an empty or null
            // list hides the grid instead.
            if (UpdateUtils.homeAdsData.getAdvDetail() != null && UpdateUtils.homeAdsData.getAdvDetail().size() != 0) {
                // The adapter copies the list and at once starts a Facebook native ad load that
                // may later insert ad rows.
                StartBottomAdsAdapter startBottomAdsAdapter = new StartBottomAdsAdapter(getApplicationContext(), UpdateUtils.homeAdsData.getAdvDetail());
                recyclerViewAdBottom.setAdapter(startBottomAdsAdapter);
                layoutAdBottom.setVisibility(View.VISIBLE);
                ll_notavailable.setVisibility(View.GONE);
            } else {
                layoutAdBottom.setVisibility(View.GONE);
                ll_notavailable.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {

            // Any failure above leaves the not-available view visible, whatever state the grid is
            // in.
            ll_notavailable.setVisibility(View.VISIBLE);
        }


        flip = AnimationUtils.loadAnimation(this, R.anim.flip);
        findViewById(R.id.ivcoin).startAnimation(flip);
        // Created once; dialogcoins sets its content each time it is shown, replacing the previous
        // content.
        dialog = new Dialog(this, R.style.creativeDialogTheme);

        LinearLayout ll_coin = findViewById(R.id.llcoin);
        ll_coin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Offline taps get an error toast instead of the interstitial and the redeem
                // screen.
                if (ConnectivityChangeReceiver.isConnected()) {

                    ShowFullScreenGONext(true, RedeemCodeActivity.class);
                } else {
                    try {
                        Toasty.error(InstallandEarnActivity.this, "No Internet Connection", Toast.LENGTH_SHORT, true).show();
                    } catch (Exception ex) {
                        // Used if the Toasty call with the icon flag throws; the same message is
                        // shown without that flag.
                        Toasty.error(InstallandEarnActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();

                    }
                }
            }
        });


    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen, including back from the store. If the package saved
        // as globallink is now installed, the reward dialog opens; with globallink null, equals
        // matches no package and nothing is shown. The reward callbacks clear globallink once
        // coins are added.
        if (isPackageExisted(AdsManager.globallink)) {
            dialogcoins();
        }
        super.onResume();
    }

    /**
     * Fills the shared dialog with the congratulation layout, a native ad and the reward text,
     * then shows it; coins are credited only from the done card's ad callbacks, not when the
     * dialog opens.
     */
    private void dialogcoins() {
        dialog.setContentView(R.layout.dialog_congratulation);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        final FrameLayout frameLayout = dialog.findViewById(R.id.NativeContainar);
        // Same ad order as downloadDialog: the preloaded Facebook ad if set and loaded, then the
        // first StartApp ad, then a fresh AdsManager load into the frame.
        if (nativeAd != null) {
            if (nativeAd.isAdLoaded()) {
                try {

                    View adView = NativeAdView.render(this, nativeAd, NativeAdView.Type.HEIGHT_300);
                    Log.e("Native Ad", "Loaded");
                    // Add the Native Ad View to your ad container.

                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (startAppNativeAd != null) {
                ArrayList<NativeAdDetails> nativeAdDetails = startAppNativeAd.getNativeAds();

                NativeAdDetails adDetails = null;
                // An empty StartApp list leaves the frame without an ad; the dialog still opens.
                if (nativeAdDetails.size() > 0) {
                    adDetails = nativeAdDetails.get(0);
                }
                if (adDetails != null) {

                    LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.startapp_large_native_ads, frameLayout, false);
                    frameLayout.addView(linearLayout);

                    final NativeAdDetails finalAdDetails = adDetails;
                    if (nativeAdDetails != null) {


                        ImageView imgFreeApp;
                        TextView txtFreeApp;
                        TextView txtDesc;
                        Button native_ad_call_to_action;
                        LinearLayout linearLayout1;
                        //Get Reference
                        imgFreeApp = linearLayout.findViewById(R.id.imgFreeApp);
                        txtFreeApp = linearLayout.findViewById(R.id.txtFreeApp);
                        txtDesc = linearLayout.findViewById(R.id.txtDesc);
                        native_ad_call_to_action = linearLayout.findViewById(R.id.native_ad_call_to_action);
                        linearLayout1 = linearLayout.findViewById(R.id.StartAppNativeAdd);


                        imgFreeApp.setImageBitmap(finalAdDetails.getImageBitmap());
                        txtFreeApp.setText(finalAdDetails.getTitle());
                        txtDesc.setText(finalAdDetails.getDescription());

                        native_ad_call_to_action.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + finalAdDetails.getPackacgeName()));
                                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(goToMarket);
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                            }
                        });
                        linearLayout1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + finalAdDetails.getPackacgeName()));
                                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(goToMarket);
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                            }
                        });
                    }


                }

            } else {
                // No preloaded ad of either type, so AdsManager fills the frame itself.
                AdsManager.LoadFbNativeAdForDialog(this, frameLayout);
            }
        }

        TextView dialog_title = dialog.findViewById(R.id.dialog_title);
        CardView doneCard = dialog.findViewById(R.id.carddone);
        // Text comes from the static givecoins, e.g. 187 gives You Just Got 187 Coins !
        dialog_title.setText("You Just Got " + AdsManager.givecoins + " Coins !");
        doneCard.setOnClickListener(v -> {
            // Crediting waits for the interstitial to end: on Facebook dismissal, or after a
            // Facebook error, on StartApp's hidden or not-displayed callbacks. StartApp's
            // displayed and clicked callbacks credit nothing.
            AdsManager.LoadFbInterstrial(this, new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {


                    // Read-add-write on the stored total, e.g. 300 stored plus 187 gives 487; the
                    // label is then refreshed from storage rather than from the sum.
                    preferences.putInt("reward_coins", preferences.getInt("reward_coins", 0) + AdsManager.givecoins);
                    tvcoin.setText(String.valueOf(preferences.getInt("reward_coins", 0)));
                    // Reset so the next onResume finds no pending package and the same reward is
                    // not added again through this dialog.
                    AdsManager.givecoins = 0;
                    AdsManager.globallink = null;
                    dialog.dismiss();

                    try {
                        // A sound failure is ignored so the coin animation below still runs.
                        utils.PlaySound(InstallandEarnActivity.this, R.raw.wincoins);
                    } catch (Exception e) {
                    }

                    utils.GetCoinAnimation(InstallandEarnActivity.this, findViewById(R.id.frame_layout_coin_animation), findViewById(R.id.llcoin));

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // The Facebook interstitial failed, so StartApp is tried; both of its end
                    // callbacks credit the coins, so the reward is added whether or not that ad is
                    // shown.
                    AdsManager.LoadStartAppInterStrial(InstallandEarnActivity.this, new AdDisplayListener() {
                        @Override
                        public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                            preferences.putInt("reward_coins", preferences.getInt("reward_coins", 0) + AdsManager.givecoins);
                            tvcoin.setText(String.valueOf(preferences.getInt("reward_coins", 0)));
                            AdsManager.givecoins = 0;
                            AdsManager.globallink = null;
                            dialog.dismiss();

                            try {
                                utils.PlaySound(InstallandEarnActivity.this, R.raw.wincoins);
                            } catch (Exception e) {
                            }
                            utils.GetCoinAnimation(InstallandEarnActivity.this, findViewById(R.id.frame_layout_coin_animation), findViewById(R.id.llcoin));

                        }

                        @Override
                        public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                        }

                        @Override
                        public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

                        }

                        @Override
                        public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                            // Same crediting steps as adHidden, for the case where the StartApp ad
                            // never appears.
                            preferences.putInt("reward_coins", preferences.getInt("reward_coins", 0) + AdsManager.givecoins);
                            tvcoin.setText(String.valueOf(preferences.getInt("reward_coins", 0)));
                            AdsManager.givecoins = 0;
                            AdsManager.globallink = null;
                            dialog.dismiss();

                            try {
                                utils.PlaySound(InstallandEarnActivity.this, R.raw.wincoins);
                            } catch (Exception e) {
                            }
                            utils.GetCoinAnimation(InstallandEarnActivity.this, findViewById(R.id.frame_layout_coin_animation), findViewById(R.id.llcoin));

                        }
                    }, true);
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }
            }, true);
        });

        // Shown even when no ad ended up in the frame.
        dialog.show();
    }

    /**
     * Linear scan of all installed applications for an exact package name match; a null or unknown
     * name returns false. onResume calls it with AdsManager.globallink.
     */
    public boolean isPackageExisted(String targetPackage) {
        List<ApplicationInfo> packages;
        PackageManager pm;

        pm = getPackageManager();
        // Flag 0 asks for no extra metadata; only packageName is read below.
        packages = pm.getInstalledApplications(0);
        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName.equals(targetPackage))
                return true;
        }
        return false;
    }

    /**
     * Grid adapter whose backing list mixes server app entries (AdsSubData) with ad objects: a
     * Facebook NativeAd or a StartAppNativeAd. getItemViewType picks each row's layout from the
     * element's runtime type, and the list grows when an ad loads and is spliced in.
     */
    public class StartBottomAdsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Spacing rule: an ad row goes in after every four items, counting ad rows already
         * inserted; see onAdLoaded.
         */
        int BeforeAds = 4;
        private final Context context;
        /**
         * Guards the StartApp fallback: either Facebook callback sets it, so displayStartAppNative
         * runs at most once per displayFBNative call.
         */
        boolean isFailed = false;
        /**
         * Typed as Object so ad objects can sit between app entries; adapter positions count both
         * kinds.
         */
        private ArrayList<Object> homeAdsSubDataList = new ArrayList<>();
        /**
         * StartApp ad details kept across binds; the row click listener reads this field when
         * tapped, not when bound.
         */
        private NativeAdDetails nativeAdDetails = null;
        private String TAG = "msg";
        /**
         * Filled by the preload started on each uninstalled-app tap and read by downloadDialog and
         * error_dialog; separate from the activity's fields of the same names.
         */
        NativeAd nativeAd;
        StartAppNativeAd startAppNativeAd;
        CardView cardclose, cardopen;
        /**
         * View type codes returned by getItemViewType and switched on in create and bind.
         */
        private static final int APP_ROW = 0;
        private static final int NATIVE_AD = 1;
        private static final int StartApp_NATIVE_AD = 2;

        /**
         * Copies the server list into a new list, so inserting ad rows leaves UpdateUtils' list
         * unchanged; the reward lookup in onBindViewHolder depends on that list's indexes.
         */
        public StartBottomAdsAdapter(Context context, ArrayList<HomeAdsData.AdsSubData> homeAdsSubDataList) {
            this.context = context;
            this.homeAdsSubDataList.addAll(homeAdsSubDataList);
            // Starts the ad load from the constructor; rows are added later from its callbacks.
            displayFBNative(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            switch (viewType) {
                case APP_ROW:
                    View viewItem = layoutInflater.inflate(R.layout.start_bottom_ads_adapter_item, parent, false);
                    return new ItemViewHolder(viewItem);
                case NATIVE_AD:
                    // Inflated with a null parent, so the root's layout_ attributes from the XML
                    // are not applied and the grid's default params are used.
                    View uiBelow = layoutInflater.inflate(R.layout.layout_native_ads_fb, null, false);
                    return new NativeAdViewHolder(uiBelow);
                case StartApp_NATIVE_AD:
                    View startappnativeAds = layoutInflater.inflate(R.layout.startapp_adapter_ads_layout, parent, false);
                    return new NativestartupAdViewHolder(startappnativeAds);

            }


            // Reached only for the -1 type that getItemViewType returns for an unknown element.
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            switch (viewType) {
                case APP_ROW:
                    final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                    // APP_ROW means getItemViewType found an AdsSubData at this position.
                    HomeAdsData.AdsSubData homeAdsSubData = (HomeAdsData.AdsSubData) homeAdsSubDataList.get(position);


                    // Icon URL is the fixed host prefix plus the server's icon file name; the same
                    // string is passed to downloadDialog for its header icon.
                    String appIcon = "http://icons.example/" + homeAdsSubData.getAppIcon();
                    Glide.with(context).load(appIcon).into(itemViewHolder.imageAppIcon);
                    itemViewHolder.txtAppName.setText(homeAdsSubData.getAppName());
                    itemViewHolder.txtAppName.setSelected(true);
                    itemViewHolder.layoutAd.setOnClickListener(v -> {
                        // AppLink is treated as a package name: if it is installed, a dialog
                        // offering to open it replaces the install prompt.
                        boolean isInstaled = isPackageExisted(homeAdsSubData.getAppLink());
                        if (isInstaled) {
                            error_dialog(homeAdsSubData.getAppLink());

                        } else {
                            // Starts a native ad preload for the dialogs; its callback stores the
                            // ad in the adapter's fields, casting any result that is not a
                            // NativeAd to StartAppNativeAd.
                            AdsManager.LoadFbNativeAdForDialogPreload(context, new OnAdLoaded() {
                                @Override
                                public void onAdLoaded(Object ad) {
                                    if (ad instanceof NativeAd) {

                                        nativeAd = (NativeAd) ad;

                                    } else {
                                        startAppNativeAd = (StartAppNativeAd) ad;


                                    }
                                }
                            });
                            // The reward is parsed back from the row's label with spaces stripped,
                            // e.g. " 187" gives 187; a label that is not a number throws
                            // NumberFormatException inside the click.
                            InstallandEarnActivity.downloadDialog(InstallandEarnActivity.this, homeAdsSubData, nativeAd, startAppNativeAd, appIcon, Integer.parseInt(itemViewHolder.txtcoins.getText().toString().replace(" ", "")));
                        }
                    });
                    // Background alternates by adapter position, ad rows included: positions 0, 3
                    // and 6 use gradient, all others gradient2.
                    if (position % 3 == 0) {
                        itemViewHolder.rlmain.setBackgroundResource(R.drawable.gradient);
                    } else {
                        itemViewHolder.rlmain.setBackgroundResource(R.drawable.gradient2);
                    }

                    try {
                        // Rewards are indexed by the app's place in the server's list, which the ad
                        // rows spliced into this adapter do not shift. If the index is out of
                        // range, the exception is caught, txtcoins keeps the text it already had,
                        // and the next tap parses that text.
                        itemViewHolder.txtcoins.setText(" " + AdsManager.globalcoins[UpdateUtils.homeAdsData.getAdvDetail().indexOf(homeAdsSubData)]);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                    break;
                case NATIVE_AD:
                    Log.w(TAG, "Native Load: " + viewType);
                    NativeAdViewHolder native_holder = (NativeAdViewHolder) holder;
                    // The element is the NativeAd that onAdLoaded inserted, possibly at several
                    // positions.
                    NativeAd nativeAd = (NativeAd) homeAdsSubDataList.get(position);
                    final View container = native_holder.container;


                    final AdIconView adIconView = native_holder.adIconView;
                    final TextView tvAdTitle = native_holder.tvAdTitle;
                    final TextView tvAdBody = native_holder.tvAdBody;
                    final TextView btnCTA = native_holder.btnCTA;
                    final LinearLayout adChoicesContainer = native_holder.adChoicesContainer;
                    final MediaView mediaView = native_holder.mediaView;
                    final TextView sponsorLabel = native_holder.sponsorLabel;

                    tvAdTitle.setText(nativeAd.getAdvertiserName());
                    tvAdBody.setText(nativeAd.getAdBodyText());
                    btnCTA.setText(nativeAd.getAdCallToAction());

                    sponsorLabel.setText(nativeAd.getSponsoredTranslation());




                    // The ad choices badge is rebuilt on each bind; removeAllViews keeps a
                    // recycled holder from stacking badges.
                    AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
                    adChoicesContainer.removeAllViews();
                    adChoicesContainer.addView(adChoicesView);

                    // Only the call-to-action and media view are clickable;
                    // registerViewForInteraction ties clicks and impressions on container to this
                    // ad.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(btnCTA);
                    clickableViews.add(mediaView);

                    nativeAd.registerViewForInteraction(container, mediaView, adIconView, clickableViews);

                    break;

                case StartApp_NATIVE_AD:
                    Log.w(TAG, "Startapp Load: " + viewType);
                    try {
                        NativestartupAdViewHolder nativestartupAdViewHolder = (NativestartupAdViewHolder) holder;
                        StartAppNativeAd startAppNativeAd = (StartAppNativeAd) homeAdsSubDataList.get(position);

                        ArrayList<NativeAdDetails> nativeAds = startAppNativeAd.getNativeAds();

                        // Only the first StartApp ad is used; with an empty list the field keeps
                        // the details from an earlier bind, and stays null if none was ever found.
                        if (nativeAds.size() > 0) {
                            nativeAdDetails = nativeAds.get(0);
                        }
                        if (nativeAdDetails != null) {
                            ImageView adIconViewSt;
                            TextView btnCTASt;
                            TextView txtAppNameST;
                            TextView txt_descriptionST;
                            //Get Reference
                            adIconViewSt = nativestartupAdViewHolder.adIconView;
                            btnCTASt = nativestartupAdViewHolder.btnCTA;
                            txtAppNameST = nativestartupAdViewHolder.txtAppName;
                            txt_descriptionST = nativestartupAdViewHolder.txt_description;
                            // Add d details
                            txtAppNameST.setText(nativeAdDetails.getTitle());
                            txt_descriptionST.setText(nativeAdDetails.getDescription());
                            adIconViewSt.setImageBitmap(nativeAdDetails.getImageBitmap());
                            // add on clickListener
                            nativestartupAdViewHolder.layoutAd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens the market URI for the advertised package; NEW_TASK
                                    // lets the adapter's context start it.
                                    final String appPackage = "market://details?id=" + nativeAdDetails.getPackacgeName();
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appPackage)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }

        @Override
        public int getItemCount() {
            // Counts app and ad rows together.
            return homeAdsSubDataList.size();
        }

        @Override
        public long getItemId(int position) {
            return position;


        }

        @Override
        public int getItemViewType(int position) {
            // Tests run in order: server app, then any Facebook Ad, then StartAppNativeAd; any
            // other type gives -1.
            Object recyclerViewItem = homeAdsSubDataList.get(position);
            if (recyclerViewItem instanceof HomeAdsData.AdsSubData) {
                return APP_ROW;
            }
            if (recyclerViewItem instanceof Ad) {
                return NATIVE_AD;
            }
            if (recyclerViewItem instanceof StartAppNativeAd) {
                return StartApp_NATIVE_AD;
            }
            return -1;
        }

        /**
         * Same scan as the activity's isPackageExisted, run through the adapter's context.
         */
        public boolean isPackageExisted(String targetPackage) {
            List<ApplicationInfo> packages;
            PackageManager pm;

            pm = context.getPackageManager();
            packages = pm.getInstalledApplications(0);
            for (ApplicationInfo packageInfo : packages) {
                if (packageInfo.packageName.equals(targetPackage))
                    return true;
            }
            return false;
        }

        /**
         * Holds the app row views; txtcoins carries the reward label that the row's click handler
         * parses.
         */
        class ItemViewHolder extends RecyclerView.ViewHolder {
            private final ImageView imageAppIcon;
            private final TextView txtAppName;
            private final RelativeLayout layoutAd;
            private final RelativeLayout rlmain;
            private final TextView txtcoins;

            ItemViewHolder(View itemView) {
                super(itemView);
                imageAppIcon = itemView.findViewById(R.id.imageAppIcon);
                txtAppName = itemView.findViewById(R.id.txtAppName);
                layoutAd = itemView.findViewById(R.id.layoutAd);
                rlmain = itemView.findViewById(R.id.rlmain);
                txtcoins = itemView.findViewById(R.id.txtcoins);

            }
        }


        /**
         * Shown when the tapped app is already installed: open launches it through its launch
         * intent, close only dismisses. The ad frame follows the same Facebook, StartApp,
         * AdsManager order as downloadDialog, using the adapter's preloaded fields.
         */
        private void error_dialog(String link) {
            final Dialog showdialog = new Dialog(InstallandEarnActivity.this, R.style.creativeDialogTheme);
            showdialog.setContentView(R.layout.exitdiliog);
            showdialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            showdialog.setCancelable(false);
            // Stored in adapter fields, so each new dialog replaces the previous references.
            cardclose = showdialog.findViewById(R.id.cardclose);
            cardopen = showdialog.findViewById(R.id.cardopen);


            final FrameLayout frameLayout = showdialog.findViewById(R.id.NativeContainar);

            // A non-null but unloaded nativeAd leaves the frame empty, as in downloadDialog.
            if (nativeAd != null) {
                if (nativeAd.isAdLoaded()) {
                    try {

                        View adView = NativeAdView.render(context, nativeAd, NativeAdView.Type.HEIGHT_300);
                        Log.e("Native Ad", "Loaded");
                        // Add the Native Ad View to your ad container.

                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {

                if (startAppNativeAd != null) {
                    ArrayList<NativeAdDetails> nativeAdDetails = startAppNativeAd.getNativeAds();

                    NativeAdDetails adDetails = null;
                    if (nativeAdDetails.size() > 0) {
                        adDetails = nativeAdDetails.get(0);
                    }
                    if (adDetails != null) {

                        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.startapp_large_native_ads, frameLayout, false);
                        frameLayout.addView(linearLayout);

                        final NativeAdDetails finalAdDetails = adDetails;
                        if (nativeAdDetails != null) {


                            ImageView imgFreeApp;
                            TextView txtFreeApp;
                            TextView txtDesc;
                            Button native_ad_call_to_action;
                            LinearLayout linearLayout1;
                            //Get Reference
                            imgFreeApp = linearLayout.findViewById(R.id.imgFreeApp);
                            txtFreeApp = linearLayout.findViewById(R.id.txtFreeApp);
                            txtDesc = linearLayout.findViewById(R.id.txtDesc);
                            native_ad_call_to_action = linearLayout.findViewById(R.id.native_ad_call_to_action);
                            linearLayout1 = linearLayout.findViewById(R.id.StartAppNativeAdd);


                            imgFreeApp.setImageBitmap(finalAdDetails.getImageBitmap());
                            txtFreeApp.setText(finalAdDetails.getTitle());
                            txtDesc.setText(finalAdDetails.getDescription());

                            native_ad_call_to_action.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + finalAdDetails.getPackacgeName()));
                                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(goToMarket);
                                    } catch (Exception exception) {
                                        exception.printStackTrace();
                                    }
                                }
                            });
                            linearLayout1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + finalAdDetails.getPackacgeName()));
                                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(goToMarket);
                                    } catch (Exception exception) {
                                        exception.printStackTrace();
                                    }
                                }
                            });
                        }


                    }

                } else {
                    AdsManager.LoadFbNativeAdForDialog(context, frameLayout);
                }
            }

            cardopen.setOnClickListener(view -> {
                PackageManager manager = context.getPackageManager();
                // link is used as a package name to look up its launcher intent.
                Intent show = manager.getLaunchIntentForPackage(link);
                context.startActivity(show);
                showdialog.dismiss();
            });
            cardclose.setOnClickListener(v -> {
                showdialog.dismiss();

            });

            showdialog.show();
        }


        /**
         * View references for the Facebook native row, looked up once per holder and reused on
         * each bind.
         */
        private class NativeAdViewHolder extends RecyclerView.ViewHolder {

            //All elements in View
            View container;
            AdIconView adIconView;
            TextView tvAdTitle;
            TextView tvAdBody;
            TextView btnCTA;
            LinearLayout adChoicesContainer;
            MediaView mediaView;
            TextView sponsorLabel;

            NativeAdViewHolder(View view) {
                super(view);
                container = view;
                adIconView = view.findViewById(R.id.adIconView);
                tvAdTitle = view.findViewById(R.id.tvAdTitle);
                tvAdBody = view.findViewById(R.id.tvAdBody);
                btnCTA = view.findViewById(R.id.btnCTA);
                adChoicesContainer = view.findViewById(R.id.adChoicesContainer);
                mediaView = view.findViewById(R.id.native_ad_media);
                sponsorLabel = view.findViewById(R.id.sponsored_label);

            }
        }

        /**
         * View references for the StartApp native row; btnCTA is looked up, but the click listener
         * is set on layoutAd.
         */
        private class NativestartupAdViewHolder extends RecyclerView.ViewHolder {

            //All elements in View
            View container;
            RelativeLayout layoutAd;
            ImageView adIconView;
            TextView btnCTA;
            TextView txtAppName;
            TextView txt_description;

            NativestartupAdViewHolder(View view) {
                super(view);
                container = view;
                layoutAd = view.findViewById(R.id.layoutAd);
                adIconView = view.findViewById(R.id.imageAppIcon);
                btnCTA = view.findViewById(R.id.btnCTA);
                txt_description = view.findViewById(R.id.txt_description);
                txtAppName = view.findViewById(R.id.txtAppName);


            }
        }


        /**
         * Requests one Facebook native ad; on success the same object is spliced into the list,
         * and on the first error the StartApp load starts instead.
         */
        private void displayFBNative(Context context) {
            isFailed = false;
            // Instantiate a NativeAd object.
            com.facebook.ads.NativeAd adNative = new NativeAd(context, "YOUR_PLACEMENT_ID");

            // Set a listener to get notified on changes or when the user interact with the ad.
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Native ad failed to load
                    Log.e(TAG, "!!! FB Native Ads onError " + adError.getErrorMessage());
                    // Only the first error starts StartApp, so repeated errors do not start
                    // repeated loads.
                    if (!isFailed) {
                        isFailed = true;
                        displayStartAppNative(context);
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {

                    // Marks the fallback as no longer needed, so a later error does not also load
                    // StartApp.
                    isFailed = true;
                    // insert the ad after every BeforeAds items
                    int nextAdPosition = BeforeAds;
                    // Trace with 10 items: the first pass inserts at 4 (size 11, next 9), the
                    // second at 9 (size 12, next 14), leaving four apps between ads. The bound is
                    // recomputed from the growing size, and the size test stops inserts past the
                    // end; fewer than four items means no pass and no ad.
                    for (int index = 0; index < (homeAdsSubDataList.size() / BeforeAds); index++) {
                        if (homeAdsSubDataList.size() > nextAdPosition) {
                            homeAdsSubDataList.add(nextAdPosition, adNative);
                            // Jumps over the four following items plus the ad just inserted.
                            nextAdPosition = (nextAdPosition + BeforeAds + 1);
                        }
                    }
                    // Full refresh, because several positions shift at once.
                    notifyDataSetChanged();

                    // Native ad is loaded and ready to be displayed
                    Log.e(TAG, "!!! FB Native Ads onAdLoaded");
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Native ad clicked
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression
                }
            };

            // Initiate a request to load an ad.
            adNative.setAdListener(nativeAdListener);
            adNative.loadAd();
        }

        /**
         * Loads one StartApp native ad as the fallback and splices that same object in with the
         * same spacing rule as the Facebook path.
         */
        private void displayStartAppNative(Context context) {
            StartAppNativeAd startAppNativeAd = new StartAppNativeAd(context);

            // Automatic bitmap download fills getImageBitmap, which the bind and dialog code show
            // directly.
            startAppNativeAd.loadAd(new NativeAdPreferences()
                            .setAdsNumber(1)                                       // Load 1 Native Ad
                            .setAutoBitmapDownload(true)                             // Retrieve image bitmaps
                            .setPrimaryImageSize(2),
                    new AdEventListener() {
                        @Override
                        public void onReceiveAd(com.startapp.sdk.adsbase.Ad ad) {
                            try {
                                int nextAdPosition = BeforeAds;
                                for (int index = 0; index < (homeAdsSubDataList.size() / BeforeAds); index++) {
                                    try {
                                        if (homeAdsSubDataList.size() > nextAdPosition) {
                                            // One StartAppNativeAd instance fills every ad slot;
                                            // binding reads its first ad details.
                                            homeAdsSubDataList.add(nextAdPosition, startAppNativeAd);
                                            nextAdPosition = (nextAdPosition + BeforeAds + 1);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Runs even if an insert threw, so rows already inserted are shown.
                            notifyDataSetChanged();

                        }

                        // On failure nothing is inserted and the grid shows only apps.
                        @Override
                        public void onFailedToReceiveAd(com.startapp.sdk.adsbase.Ad ad) {

                        }
                    });
        }
    }


    @Override
    public void onStart() {
        // Runs each time the screen becomes visible: the banner loads only when online, otherwise
        // its container is hidden, and any exception here is swallowed.
        super.onStart();
        adView = findViewById(R.id.adView);
        try {
            if (ConnectivityChangeReceiver.isConnected()) {
                loadBannerAd(true);
            } else {
                adView.setVisibility(View.GONE);
            }
            // Runs whether or not the device is online; the result fills the activity's nativeAd
            // or startAppNativeAd, which dialogcoins reads, and any other result is cast to
            // StartAppNativeAd.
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
        } catch (Exception e) {
        }

    }

    /**
     * Facebook native banner first; its onError calls this again with false, so StartApp is tried
     * once after a Facebook failure.
     */
    private void loadBannerAd(boolean isFacebook) {

        try {
            if (isFacebook) {
                AdsManager.LoadFbNativeBannerAd(this, adView, new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // The false path does not recurse again, so failures cannot loop.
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
                // The StartApp banner loads with the application context, not this activity.
                AdsManager.LoadStartAppNativeBannerAd(getApplicationContext(), adView);
            }
        } catch (Exception e) {
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Clears the banner views; onStart loads them again the next time the screen becomes
            // visible.
            adView.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void backclick(View view) {
        onBackPressed();

    }

    @Override
    public void onBackPressed() {
        InstallandEarnActivity.this.finish();
        super.onBackPressed();
    }

    /**
     * Shows an interstitial and opens activityToOpen when it ends. With isFbAd true the Facebook
     * ad is tried, and an error re-enters with false for StartApp; StartApp opens the activity
     * whether its ad is hidden or never displayed.
     */
    public void ShowFullScreenGONext(boolean isFbAd, Class<? extends Activity> activityToOpen) {
        if (isFbAd) {
            AdsManager.LoadFbInterstrial(this, new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // The next screen opens only after the Facebook ad is closed.
                    InstallandEarnActivity.this.startActivity(new Intent(InstallandEarnActivity.this, activityToOpen));
                }

                @Override
                public void onError(Ad ad, AdError adError) {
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
            }, true);
            // The return keeps the StartApp path from also running while the Facebook ad is
            // pending.
            return;
        }
        AdsManager.LoadStartAppInterStrial(this, new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                InstallandEarnActivity.this.startActivity(new Intent(InstallandEarnActivity.this, activityToOpen));
            }

            @Override
            public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {
            }

            @Override
            public void adClicked(com.startapp.sdk.adsbase.Ad ad) {
            }

            @Override
            public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                // A StartApp ad that never appears still opens the next screen.
                InstallandEarnActivity.this.startActivity(new Intent(InstallandEarnActivity.this, activityToOpen));
            }
        }, true);
    }

}
