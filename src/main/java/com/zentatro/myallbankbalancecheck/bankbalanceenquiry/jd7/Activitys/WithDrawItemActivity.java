/*
 * Lists gift cards in a two-column grid and lets the user spend stored reward coins on one,
 * deducting the cost from the "reward_coins" preference before moving to RandomCodeActivity. A
 * card tap first starts a native ad preload whose callback fills the nativeAd or startAppNativeAd
 * field. It then either redeems the card or opens a shortfall dialog, which shows whichever native
 * ad is already held in those fields. Each navigation from here tries a Facebook interstitial
 * first and falls back to a StartApp one, and the next screen opens once the ad closes or fails.
 * Banner ads follow the same Facebook-then-StartApp order inside one container.
 */
package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.BaseActivity;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.R;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew.AdsManager;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew.ConnectivityChangeReceiver;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew.OnAdLoaded;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.prefs.AppPreferences;
import com.startapp.sdk.ads.banner.BannerListener;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

/**
 * A non-static inner adapter reads and writes this activity's fields directly, so balance, ad and
 * redeeming state are shared between the list rows and the dialog code.
 */
public class WithDrawItemActivity extends BaseActivity {

    private AppPreferences preferences;
    /**
     * tvcoin mirrors the stored balance; it is rewritten in onResume and right after a redeem
     * deduction.
     */
    private TextView tvcoin, tvname;
    /**
     * Holds the most recently built shortfall dialog; its close button dismisses through this
     * field, so each new dialog replaces the previous reference.
     */
    private Dialog dialog;
    /** Set once a gift card is paid for; every path from there leaves this screen. */
    private boolean redeeming;

    /**
     * Container that receives whichever banner view loads, and is hidden when there is no
     * connection.
     */
    private RelativeLayout adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_item);

        preferences = new AppPreferences(this);
        tvcoin = findViewById(R.id.tvcoin);
        tvname = findViewById(R.id.tvname);

        RecyclerView recylerview_item_click = findViewById(R.id.recylerview_item_click);
        adView = findViewById(R.id.adView);

        // Nested scrolling is turned off so the grid scrolls with its parent layout instead of on
        // its own.
        recylerview_item_click.setLayoutManager(new GridLayoutManager(this, 2));
        recylerview_item_click.setNestedScrollingEnabled(false);
        // The dollar array is passed before the coin array, matching the adapter constructor's
        // parameter order; both are shared static arrays on AdsManager.
        recylerview_item_click.setAdapter(new GiftCardItemAdapter(WithDrawItemActivity.this, AdsManager.gift_card_doller_array, AdsManager.gift_card_coins_array));
        // Any exception from the banner setup is caught and ignored, so onCreate still goes on to
        // start the animation and attach the click listener.
        try {
            if (ConnectivityChangeReceiver.isConnected())
                loadBannerAd();
            else
                adView.setVisibility(View.GONE);
        } catch (Exception e) {
        }

        // Starts the flip animation on the coin icon for as long as the view is shown.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.flip);
        findViewById(R.id.ivcoin).startAnimation(animation);

        findViewById(R.id.llcoin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When online, the redeem code screen opens only after an interstitial has been
                // shown or has failed; when offline nothing opens and a toast is shown.
                if (ConnectivityChangeReceiver.isConnected()) {
                    ShowFullScreenGONext(true, RedeemCodeActivity.class);
                } else {
                    // If the Toasty call with the icon flag throws, the shorter overload is tried
                    // instead, so the offline message still appears.
                    try {
                        Toasty.error(WithDrawItemActivity.this, "No Internet Connection", Toast.LENGTH_SHORT, true).show();
                    } catch (Exception e) {
                        Toasty.error(WithDrawItemActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    public void backclick(View view) {
        onBackPressed();
    }

    @Override
    public void onResume() {
        // Rereads the balance on every resume so changes made on other screens show here; the null
        // check covers a resume before onCreate has created the preferences.
        if (preferences != null) {
            tvcoin.setText(String.valueOf(preferences.getInt("reward_coins", 0)));
        }
        super.onResume();
    }

    // Shows how many coins are still missing for the gift card at the given position
    private void error_dialog(int i) {
        // Fills the whole screen and cannot be cancelled with back, so the close card is the only
        // way to dismiss it.
        dialog = new Dialog(this, R.style.creativeDialogTheme);
        dialog.setContentView(R.layout.sad_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        TextView dilaog_title = dialog.findViewById(R.id.dialog_title);
        TextView dilaog_wait_message2 = dialog.findViewById(R.id.dialog_wait_message2);
        TextView btn_Dilaog_done = dialog.findViewById(R.id.txt_dilaog_done);
        CardView btn_dialog_done = dialog.findViewById(R.id.carddone);
        btn_Dilaog_done.setText("Close");
        FrameLayout NativeContainar = dialog.findViewById(R.id.NativeContainar);




        // Ad priority: a loaded Facebook native ad first, then the first StartApp native ad,
        // otherwise a fresh Facebook native load straight into the container. A Facebook ad that
        // is present but not yet loaded leaves the container untouched.
        if (nativeAd != null) {

            if (nativeAd.isAdLoaded()) {

                try {
                    // Rendering is wrapped in a try so a failed render leaves the dialog without
                    // an ad instead of failing to open.
                    View NativeAddView = NativeAdView.render(this, nativeAd, NativeAdView.Type.HEIGHT_300);
                    NativeContainar.removeAllViews();
                    NativeContainar.addView(NativeAddView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        } else if (startAppNativeAd != null) {

            NativeAdDetails adDetails = null;

            // Only the first ad in the returned list is used; an empty list adds nothing to the
            // container.
            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();
            if (ads.size() > 0) {
                adDetails = ads.get(0);
            }

            if (adDetails != null) {

                // Inflated with attachToRoot false so the layout parameters come from the
                // container, then added to it explicitly.
                LinearLayout nativeAdView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.startapp_large_native_ads, NativeContainar, false);
                NativeContainar.addView(nativeAdView);
                // Copied into a final local so both click listeners below can capture it.
                final NativeAdDetails nativeAdDetails = adDetails;

                if (ads != null) {
                    ImageView imgFreeApp = nativeAdView.findViewById(R.id.imgFreeApp);
                    TextView txtFreeApp = nativeAdView.findViewById(R.id.txtFreeApp);
                    TextView txtDesc = nativeAdView.findViewById(R.id.txtDesc);
                    Button native_ad_call_to_action = nativeAdView.findViewById(R.id.native_ad_call_to_action);
                    LinearLayout StartAppNativeAdd = nativeAdView.findViewById(R.id.StartAppNativeAdd);

                    imgFreeApp.setImageBitmap(adDetails.getImageBitmap());
                    txtFreeApp.setText(adDetails.getTitle());
                    txtDesc.setText(adDetails.getDescription());

                    // The call-to-action button and the whole ad block both open the store listing
                    // for the ad's package; NEW_TASK is added to the intent and any launch failure
                    // is only printed.
                    native_ad_call_to_action.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + nativeAdDetails.getPackacgeName()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    StartAppNativeAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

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

        } else {

            // Runs when neither preload field has been set yet, for example on a tap before the
            // preload callback has fired.
            AdsManager.LoadFbNativeAdForDialog(WithDrawItemActivity.this, NativeContainar);
        }

        dilaog_title.setText("Not Sufficiant Coins");
        // Position i selects one of 18 coin string resources, and that text is parsed as the
        // card's cost, so the cost shown here comes from these resources rather than from the
        // row's coin label.
        String   string = (
                new String[]{getString(R.string.coins_1000), getString(R.string.coins_2000), getString(R.string.coins_3000), getString(R.string.coins_4000), getString(R.string.coins_5000), getString(R.string.coins_6000), getString(R.string.coins_7000), getString(R.string.coins_8000), getString(R.string.coins_9000), getString(R.string.coins_10000), getString(R.string.coins_11000), getString(R.string.coins_12000), getString(R.string.coins_13000), getString(R.string.coins_14000), getString(R.string.coins_15000), getString(R.string.coins_16000), getString(R.string.coins_17000), getString(R.string.coins_18000)}[i]);

        int cost = Integer.parseInt(string);
        // For a parsed cost of 3000 and a stored balance of 1200, neededCoins is 1800 and the
        // message reads "You Need 1800 to Redeem".
        int neededCoins = cost - preferences.getInt("reward_coins", 0);
        dilaog_wait_message2.setText("You Need " + neededCoins + " to Redeem");


        btn_dialog_done.setOnClickListener(view -> {
            dialog.dismiss();

        });
        dialog.show();
    }

    /**
     * Adds a Facebook banner to adView; if that ad reports an error, a StartApp banner is added
     * into the same container instead. Exceptions are caught and ignored.
     */
    private void loadBannerAd() {
        try {
            if (ConnectivityChangeReceiver.isConnected()) {
                // Only onError has a body in this listener, which makes the error callback the
                // single trigger for the StartApp fallback.
                View FbAdView = AdsManager.setFbBanner(WithDrawItemActivity.this, new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {


                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                        LoadStartAppBanner();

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

                // The returned view is attached right away, before the ad itself has loaded or
                // failed.
                adView.addView(FbAdView);
            } else adView.setVisibility(View.GONE);
        } catch (Exception e) {

        }


    }

    /**
     * Called only from the Facebook banner's onError; the StartApp banner listener does nothing
     * with its events.
     */
    private void LoadStartAppBanner() {
        View StartAppBannerView = AdsManager.LoadStartAPPBanner(WithDrawItemActivity.this, new BannerListener() {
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
        });
        adView.addView(StartAppBannerView);
    }

    /**
     * When tryFbFirst is true, this tries a Facebook interstitial and opens the target when the ad
     * is dismissed. On error it calls itself once with false. The StartApp path never recurses, so
     * the fallback cannot loop.
     */
    public void ShowFullScreenGONext(boolean tryFbFirst, final Class<? extends Activity> ActivityToOpen) {

        if (tryFbFirst) {

            AdsManager.LoadFbInterstrial(this, new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                // The target activity starts only when the ad closes, so the user stays on this
                // screen while the ad is showing.
                @Override
                public void onInterstitialDismissed(Ad ad) {

                    startActivity(new Intent(WithDrawItemActivity.this, ActivityToOpen));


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
            // Both adHidden and adNotDisplayed open the target, so navigation happens whether or
            // not the StartApp ad manages to show.
            AdsManager.LoadStartAppInterStrial(this, new AdDisplayListener() {
                @Override
                public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                    startActivity(new Intent(WithDrawItemActivity.this, ActivityToOpen));
                }

                @Override
                public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                }

                @Override
                public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

                }

                @Override
                public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                    startActivity(new Intent(WithDrawItemActivity.this, ActivityToOpen));
                }
            }, true);


        }

    }

    /**
     * Written by the preload callback in the card click listener and read by error_dialog; at most
     * the most recent ad of each type is kept.
     */
    NativeAd nativeAd;
    StartAppNativeAd startAppNativeAd;

    /**
     * Binds each position to a dollar label and a coin label, and the click handler decides
     * between redeeming and showing the shortfall dialog.
     */
    public class GiftCardItemAdapter extends RecyclerView.Adapter<GiftCardItemAdapter.ViewHolder> {
        Context context;
        int[] gift_card_coins_array;
        int[] gift_card_doller_array;

        /**
         * The coin array has to be at least as long as the dollar array, because binding indexes
         * both with the same position.
         */
        public GiftCardItemAdapter(Context context, int[] gift_card_doller_array, int[] gift_card_coins_array) {
            this.context = context;
            this.gift_card_doller_array = gift_card_doller_array;
            this.gift_card_coins_array = gift_card_coins_array;
        }

        @Override
        public GiftCardItemAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.withdraw_list_item_click, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            // TextView.setText(int) treats its argument as a string resource id, so both arrays
            // hold resource ids; the shown text is later parsed back into integers.
            viewHolder.tv_doller.setText(gift_card_doller_array[i]);
            viewHolder.tv_coins.setText(gift_card_coins_array[i]);
            // The background index comes from AdsManager.giftpos, not from the position, so every
            // row gets the same background.
            viewHolder.rel_icon.setBackgroundResource(AdsManager.gift_card_background_array[AdsManager.giftpos]);

            viewHolder.itemView.setOnClickListener(view -> {
                // Once a redeem has started, further taps do nothing until this activity is
                // finished.
                if (redeeming) {
                    return;
                }


                // The preload is started on every tap, whether or not the card is affordable. Any
                // result that is not a Facebook NativeAd is cast to StartAppNativeAd.
                AdsManager.LoadFbNativeAdForDialogPreload(context, new OnAdLoaded() {
                    @Override
                    public void onAdLoaded(Object o) {
                        if (o instanceof NativeAd){
                            nativeAd = (NativeAd) o;
                        }else {
                            startAppNativeAd = (StartAppNativeAd) o;
                        }
                    }
                });



                // Affordability is checked against the stored "reward_coins" value, the balance
                // the shortfall below is counted from (home's count can be stale).
                if (Integer.parseInt(viewHolder.tv_coins.getText().toString()) <= preferences.getInt("reward_coins", 0)) {
                    // Set before the deduction and before the ad load, so a second tap while the
                    // interstitial is loading cannot spend coins twice.
                    redeeming = true;
                    // The cost is subtracted from the stored balance and written back; for example
                    // a balance of 5000 and a card cost of 3000 leaves 2000, which is then shown
                    // in tvcoin.
                    preferences.putInt("reward_coins", preferences.getInt("reward_coins", 0) - Integer.parseInt(viewHolder.tv_coins.getText().toString()));
                    tvcoin.setText(String.valueOf(preferences.getInt("reward_coins", 0)));
                    // Stores the chosen card's dollar amount in a shared static field for later
                    // screens, in addition to the tv_dollar extra on the intent.
                    AdsManager.giftmoney = Integer.parseInt(viewHolder.tv_doller.getText().toString());

                    if (ConnectivityChangeReceiver.isConnected()) {
                        // Each exit below starts RandomCodeActivity with the dollar text and then
                        // finishes this screen, so the redeeming flag never has to be cleared.
                        AdsManager.LoadFbInterstrial(WithDrawItemActivity.this, new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {

                                Intent intent = new Intent(WithDrawItemActivity.this, RandomCodeActivity.class);
                                intent.putExtra("tv_dollar", viewHolder.tv_doller.getText().toString());
                                startActivity(intent);
                                finish();

                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {

                                // The Facebook error falls back to a StartApp interstitial, and
                                // both its hidden and not-displayed callbacks continue to the same
                                // code screen.
                                AdsManager.LoadStartAppInterStrial(WithDrawItemActivity.this, new AdDisplayListener() {
                                    @Override
                                    public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                                        Intent intent = new Intent(WithDrawItemActivity.this, RandomCodeActivity.class);
                                        intent.putExtra("tv_dollar", viewHolder.tv_doller.getText().toString());
                                        startActivity(intent);
                                        finish();
                                    }

                                    @Override
                                    public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                                    }

                                    @Override
                                    public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

                                    }

                                    @Override
                                    public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                                        Intent intent = new Intent(WithDrawItemActivity.this, RandomCodeActivity.class);
                                        intent.putExtra("tv_dollar", viewHolder.tv_doller.getText().toString());
                                        startActivity(intent);
                                        finish();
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
                    } else {
                        // Offline, the code screen opens at once with no ad attempt, but the coins
                        // have already been deducted above.
                        Intent intent = new Intent(WithDrawItemActivity.this, RandomCodeActivity.class);
                        intent.putExtra("tv_dollar", viewHolder.tv_doller.getText().toString());
                        startActivity(intent);
                        finish();
                    }
                } else {
                    // Passes the adapter position, which error_dialog uses to look up the card's
                    // cost.
                    error_dialog(i);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count follows the dollar array length only.
            return gift_card_doller_array.length;
        }

        /**
         * Caches the row's background layout and its two labels so binding and click handling
         * avoid repeated lookups.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout rel_icon;
            TextView tv_coins;
            TextView tv_doller;

            public ViewHolder(View view) {
                super(view);
                rel_icon = view.findViewById(R.id.rel_icon);
                tv_doller = view.findViewById(R.id.tv_doller);
                tv_coins = view.findViewById(R.id.tv_coins);
            }
        }
    }
}
