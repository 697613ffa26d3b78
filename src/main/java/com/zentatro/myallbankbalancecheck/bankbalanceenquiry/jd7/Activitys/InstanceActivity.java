/*
 * Provides a sharing screen: a prebuilt promotional text that can be copied to the clipboard, a
 * system share sheet, and a rate-us dialog that contains a native ad. onCreate starts preloading a
 * native ad into the nativeAd or startAppNativeAd field, and the dialog later renders whichever
 * one arrived. If neither has arrived, the dialog loads a Facebook ad into its container instead.
 * The bottom banner is loaded in onStart and cleared in onStop, so each return to the screen loads
 * a fresh banner.
 */
package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Activitys;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.BaseActivity;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.R;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew.AdsManager;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew.ConnectivityChangeReceiver;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew.OnAdLoaded;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.prefs.AppPreferences;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Objects;

public class InstanceActivity extends BaseActivity {
    TextView tvname, tv0, tvn, tvnote;
    ImageView ivcopy;
    AppPreferences preferences;
    /**
     * Looked up in onStart rather than onCreate, so it stays null until the first onStart; onStop
     * catches any exception from clearing it.
     */
    RelativeLayout adView;
    /**
     * Filled by the preload callback in onCreate; RateUSDialog only reads it, so a dialog opened
     * before the preload finishes takes the fallback path.
     */
    NativeAd nativeAd;
    StartAppNativeAd startAppNativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instance);
        preferences = new AppPreferences(this);
        tvname = findViewById(R.id.tvname);
        tv0 = findViewById(R.id.tv0);
        tvn = findViewById(R.id.tvn);
        tvnote = findViewById(R.id.tvnote);
        ivcopy = findViewById(R.id.ivcopy);

        // Whichever network answers decides the field set: a Facebook NativeAd goes to nativeAd
        // and anything else is cast to StartAppNativeAd.
        AdsManager.LoadFbNativeAdForDialogPreload(this, new OnAdLoaded() {
            @Override
            public void onAdLoaded(Object ad) {
                if (ad instanceof NativeAd)
                {
                    nativeAd = (NativeAd) ad;
                }else
                {
                    startAppNativeAd = (StartAppNativeAd) ad;

                }
            }
        });

        // The shown text is the hashtags, the app name from resources, and the store link, each on
        // its own line; the copy button copies exactly this text.
        tvn.setText("#Free #Amazon #Ebay #Spotify #Netflix #Paypal #GameTwist #XBox #GaneStop #StreamWallet #PlayStation #Itunes #Google Play #Gift #Code #Cards #Generator\n"+getResources().getString(R.string.app_name)+"\n"+"https://play.google.com/store/apps/details?id=com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7");
        ivcopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clip replaces the current primary clipboard content; "Copied Text" is only
                // the clip's label.
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Copied Text", tvn.getText().toString());

                clipboardManager.setPrimaryClip(clipData);
                try {
                    // Falls back to the toast without an icon if the icon variant throws.
                    Toasty.info(InstanceActivity.this, "Copied To Clipboard !", Toast.LENGTH_SHORT,true).show();
                } catch (Exception e) {
                    Toasty.info(InstanceActivity.this, "Copied To Clipboard !", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Wraps the ACTION_SEND intent in a chooser so the user picks the target app; any failure is
     * only printed.
     */
    public void cardshareclick(View view) {
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_TEXT, "This app provides different free gift card. try this new app  " + "\n\n" + "https://play.google.com/store/apps/details?id=com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7");
            startActivity(Intent.createChooser(i, "choose one"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cardrate(View view) {
        RateUSDialog();
    }

    /**
     * Builds a full-screen dialog that cannot be closed with back, so only the cancel and rate
     * cards dismiss it.
     */
    private void RateUSDialog() {
        Dialog dialog = new Dialog(InstanceActivity.this, R.style.creativeDialogTheme);
        dialog.setContentView(R.layout.rate_us_dialog);
        Objects.requireNonNull(dialog.getWindow()).setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        CardView close = dialog.findViewById(R.id.cardclose);
        CardView open = dialog.findViewById(R.id.cardopen);
        TextView dialog_title = dialog.findViewById(R.id.dialog_title);
        TextView no = dialog.findViewById(R.id.no);
        TextView yes = dialog.findViewById(R.id.yes);
        no.setText("Cancel");
        yes.setText("Rate Us");
        dialog_title.setText("Would you like to rate us ?");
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
                // Only the first StartApp ad is displayed; an empty list leaves the container
                // empty.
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
                                    // Opens the advertised app's store page using the package name
                                    // from the StartApp ad details.
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+nativeAdDetails.getPackacgeName()));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });

                        // Tapping anywhere on the ad layout has the same effect as the
                        // call-to-action button.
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

        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Uses this app's own package name, so the rating page is for the running app.
                final String appPackageName = getPackageName();
                try {
                    // Tries the market scheme first; if no activity handles it, the catch opens
                    // the same page as a web link.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void cardhomeclick(View view) {
        finish();
    }
    @Override
    public void onStart() {
        super.onStart();
        // Fetched here so onStop and the banner loader always work on the current layout's
        // container.
        adView = findViewById(R.id.adView);
        try {
            if (ConnectivityChangeReceiver.isConnected())
            {
                // When offline the banner container is hidden rather than loaded.
                loadBannerAd(true);
            }else
            {
                adView.setVisibility(View.GONE);
            }

        } catch (Exception e) {
        }
    }
    /**
     * A Facebook error calls this again with false, reaching the StartApp branch, so there is
     * exactly one fallback attempt.
     */
    private void loadBannerAd(boolean IsFacebookAd)
    {
        try {
            if (IsFacebookAd)
            {
                AdsManager.LoadFbNativeBannerAd(this, adView, new NativeAdListener() {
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

                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }
                });
            }else
            {
                // The StartApp banner is loaded with the application context rather than the
                // activity.
                AdsManager.LoadStartAppNativeBannerAd(getApplicationContext(),adView);
            }

        }catch (Exception e)
        {

        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Clearing the banner on stop pairs with the reload in onStart.
            adView.removeAllViews();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void backclick(View view)
    {
        // The back button view routes through onBackPressed so both paths close the screen the
        // same way.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {

        finish();
        super.onBackPressed();
    }
}
