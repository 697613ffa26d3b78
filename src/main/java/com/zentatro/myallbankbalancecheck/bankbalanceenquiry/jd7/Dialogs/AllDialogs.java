/*
 * Builds and shows five full-screen confirmation dialogs: share for coins, exit, rate, visit a
 * website, and install an app. Each method runs the same steps in order. It sets the layout, sizes
 * the window, fills the texts, fills the native ad slot, attaches the two card click handlers and
 * calls show last. The ad slot prefers a passed-in Facebook native ad, then the first StartApp
 * native ad, and otherwise hands the container to AdsManager to fill. The class keeps no state of
 * its own; the share and install handlers write to AppPreferences and to AdsManager static fields.
 */
package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.R;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Utils.RequestUtils;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.WebService.model.HomeAdsData;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew.AdsManager;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.prefs.AppPreferences;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;

import java.util.ArrayList;
import java.util.Random;

/**
 * Has only static methods and no fields, so callers need no instance. Each call builds a new
 * Dialog that is dropped once dismissed.
 */
public class AllDialogs {
    /**
     * Offers coins for sharing. The reward is saved in preferences and shown in coins only when the
     * user taps the positive card.
     */
    public static void showFBDialog(Context context, TextView coins, NativeAd fbnativeAd, StartAppNativeAd startAppNativeAd, AppPreferences preferences) {

        // The themed dialog is bound to the caller's context. Every view below is looked up in it
        // after setContentView, so the layout must contain each id used; a missing id gives null
        // and the next call on that view throws.
        Dialog dialog = new Dialog(context, R.style.creativeDialogTheme);

        dialog.setContentView(R.layout.user_alert_dialog);

        // Stretches the dialog window to the full screen width and height rather than the size the
        // theme would give it.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Back presses and touches outside no longer dismiss the dialog, so the two cards below
        // are the only way to close it.
        dialog.setCancelable(false);

        // close is the negative card and open the positive one. The No and Yes texts are only
        // labels on them; clicks are handled on the cards.
        CardView close = dialog.findViewById(R.id.cardclose);
        CardView open = dialog.findViewById(R.id.cardopen);


        TextView dialog_title = dialog.findViewById(R.id.dialog_title);

        TextView No = dialog.findViewById(R.id.no);
        TextView Yes = dialog.findViewById(R.id.yes);
        ImageView imageIcon = dialog.findViewById(R.id.image_icon);


        imageIcon.setImageResource(R.drawable.ic_app_icon);

        // The card labels and title are set in code, so the shared user_alert_dialog layout can
        // serve the share, rate, website and install prompts.
        No.setText("Cancel");
        Yes.setText("Share To Facebook");
        dialog_title.setText("Share To Facebook And \n Win Coins Between 750-1000 !!!");


        // There are three cases for the ad slot. A non-null, loaded fbnativeAd is rendered. A
        // non-null fbnativeAd that is not loaded leaves the slot untouched, with no StartApp
        // fallback. A null fbnativeAd moves on to StartApp or AdsManager.
        FrameLayout mNativeAd = dialog.findViewById(R.id.NativeContainar);

        if (fbnativeAd != null) {
            if (fbnativeAd.isAdLoaded()) {
                try {
                    // Renders the Facebook ad with the SDK's fixed 300-height template. Any
                    // exception while rendering or inserting it is printed, and the dialog still
                    // shows without the ad.
                    View nativeAdView = NativeAdView.render(context, fbnativeAd, NativeAdView.Type.HEIGHT_300);

                    Log.e("Native Ad", "Loaded");
                    // Empties the container first so that the rendered ad becomes its only child.
                    mNativeAd.removeAllViews();
                    mNativeAd.addView(nativeAdView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (startAppNativeAd != null) {
                // Only the first entry of the StartApp list is used. With an empty list, nativeAd
                // stays null and the slot stays empty, without falling back to AdsManager.
                ArrayList<NativeAdDetails> nativeAds = startAppNativeAd.getNativeAds(); // get NativeAds list
                NativeAdDetails nativeAd = null;
                if (nativeAds.size() > 0) {
                    nativeAd = nativeAds.get(0);
                }
                if (nativeAd != null) {
                    // Inflated against the container only to get its layout params (attachToRoot
                    // false), then added by hand on the next line. The cast needs the layout's
                    // root to be a LinearLayout.
                    LinearLayout adView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.startapp_large_native_ads, mNativeAd, false);
                    mNativeAd.addView(adView);
                    if (nativeAds != null) {
                        ImageView imgIcon = adView.findViewById(R.id.imgFreeApp);
                        final TextView tv_ad_title = adView.findViewById(R.id.txtFreeApp);
                        final TextView tv_body = adView.findViewById(R.id.txtDesc);
                        final Button btnCtaBtn = adView.findViewById(R.id.native_ad_call_to_action);
                        LinearLayout startAppNativeAdd = adView.findViewById(R.id.StartAppNativeAdd);

                        // The icon bitmap, title and description are copied straight from the
                        // StartApp ad details into the inflated views.
                        imgIcon.setImageBitmap(nativeAd.getImageBitmap());
                        tv_ad_title.setText(nativeAd.getTitle());
                        tv_body.setText(nativeAd.getDescription());

                        // A copy that is never reassigned. nativeAd is assigned twice above, so it
                        // is not effectively final and the anonymous listeners below could not
                        // capture it.
                        NativeAdDetails finalNativeAd = nativeAd;
                        btnCtaBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    // Opens the Play Store listing for the advertised package.
                                    // FLAG_ACTIVITY_NEW_TASK allows the start from a context that
                                    // is not an Activity. Launch failures are printed and ignored.
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + finalNativeAd.getPackacgeName()));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                        // A tap anywhere on the ad row does the same as the call-to-action button:
                        // it opens the advertised package's store page.
                        startAppNativeAdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + finalNativeAd.getPackacgeName()));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            } else {
                // Neither ad was supplied, so the empty container goes to AdsManager, which
                // decides what to load into it.
                AdsManager.LoadFbNativeAdForDialog(context, mNativeAd);

            }
        }

        // Dismisses first, then sends a plain-text ACTION_SEND. setPackage limits the intent to
        // the Facebook app instead of showing a chooser.
        open.setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            // The shared text is the app name from resources, followed by a fixed invitation code
            // and this app's Play Store link.
            intent.putExtra(Intent.EXTRA_TEXT," "+context.getResources().getString(R.string.app_name)+"\n \nEnter this invitation Code 'jvq2c1t4c' in Referral code and earn 400 Bonus Coins.\n Get it here:- \n\nhttps://play.google.com/store/apps/details?id=com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7");
            intent.setType("text/plain");
            intent.setPackage("com.facebook.katana");
            context.startActivity(intent);
            // nextInt(250) yields 0 to 249, so the reward runs from 750 to 999; for example, a
            // draw of 120 gives 870. This line runs only after startActivity returns, so if that
            // launch throws, no coins are added.
            int reward = new Random().nextInt(250) + 750;
            // Adds to the stored total, which defaults to 0. For example, 1200 stored plus 870
            // stores 2070, and the TextView then shows 2070, the total rather than the reward.
            preferences.putInt("reward_coins", preferences.getInt("reward_coins", 0) + reward);
            coins.setText(String.valueOf(preferences.getInt("reward_coins", 0)));
            // Records that the share reward was granted. This method does not read the flag
            // itself.
            preferences.putBoolean("fbcoin", true);

        });

        // The negative card only dismisses; nothing is saved and no intent is sent.
        close.setOnClickListener(v -> {
            dialog.dismiss();
        });

        // show comes last, so the dialog appears with its texts, ad and handlers already in place.
        dialog.show();
    }

    /**
     * An exit confirmation. It takes an Activity rather than a Context because the positive card
     * finishes it. The exitdiliog layout is used without an icon, so unlike the other dialogs no
     * image is set here.
     */
    public static void exit_dialog(Activity context, NativeAd fbNativeAd, StartAppNativeAd startAppNativeAd) {

        Dialog dialog = new Dialog(context, R.style.creativeDialogTheme);

        // Uses its own exitdiliog layout, which must still supply the same card, text and
        // NativeContainar ids as the shared layout.
        dialog.setContentView(R.layout.exitdiliog);

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        dialog.setCancelable(false);

        CardView close = dialog.findViewById(R.id.cardclose);
        CardView open = dialog.findViewById(R.id.cardopen);


        TextView dialog_title = dialog.findViewById(R.id.dialog_title);

        TextView No = dialog.findViewById(R.id.no);
        TextView Yes = dialog.findViewById(R.id.yes);

        No.setText("NO");
        Yes.setText("YES");
        dialog_title.setText("Do you want to Exit ?");

        FrameLayout mNativeAd = dialog.findViewById(R.id.NativeContainar);
        // Same three-way ad choice as in showFBDialog. A Facebook ad that is present but not
        // loaded leaves the slot as the layout defines it.
        if (fbNativeAd != null) {
            if (fbNativeAd.isAdLoaded()) {
                try {
                    View nativeAdView = NativeAdView.render(context, fbNativeAd, NativeAdView.Type.HEIGHT_300);

                    Log.e("Native Ad", "Loaded");
                    mNativeAd.removeAllViews();
                    mNativeAd.addView(nativeAdView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (startAppNativeAd != null) {
                // Only element 0 of the StartApp list is shown; an empty list leaves the slot
                // empty.
                ArrayList<NativeAdDetails> nativeAds = startAppNativeAd.getNativeAds(); // get NativeAds list
                NativeAdDetails nativeAd = null;
                if (nativeAds.size() > 0) {
                    nativeAd = nativeAds.get(0);
                }
                if (nativeAd != null) {
                    // Inflated without attaching, then added to the container once; the root must
                    // be a LinearLayout for the cast.
                    LinearLayout adView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.startapp_large_native_ads, mNativeAd, false);
                    mNativeAd.addView(adView);
                    if (nativeAds != null) {
                        ImageView imgIcon = adView.findViewById(R.id.imgFreeApp);
                        final TextView tv_ad_title = adView.findViewById(R.id.txtFreeApp);
                        final TextView tv_body = adView.findViewById(R.id.txtDesc);
                        final Button btnCtaBtn = adView.findViewById(R.id.native_ad_call_to_action);
                        LinearLayout startAppNativeAdd = adView.findViewById(R.id.StartAppNativeAdd);

                        imgIcon.setImageBitmap(nativeAd.getImageBitmap());
                        tv_ad_title.setText(nativeAd.getTitle());
                        tv_body.setText(nativeAd.getDescription());

                        // Effectively final copy of nativeAd so the two listeners below can
                        // capture it.
                        NativeAdDetails finalNativeAd = nativeAd;
                        btnCtaBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    // Opens the advertised package's Play Store page in a new
                                    // task; any exception is printed and the exit dialog stays as
                                    // it is.
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + finalNativeAd.getPackacgeName()));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                        startAppNativeAdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + finalNativeAd.getPackacgeName()));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            } else {
                // No Facebook or StartApp ad was given, so AdsManager receives the container to
                // fill itself.
                AdsManager.LoadFbNativeAdForDialog(context, mNativeAd);
            }
        }

        // Dismisses before finishing, so the dialog window is closed before its activity goes
        // away. Only this card ends the activity; the close card returns to the screen.
        open.setOnClickListener(v -> {
            dialog.dismiss();
            context.finish();
        });

        close.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * A rate prompt using the shared alert layout with the app icon. Its ad slot logic matches the
     * other dialogs, and the positive card opens this app's own store page.
     */
    public static void rateus_dialog(Context context, NativeAd fbNativeAd, StartAppNativeAd startAppNativeAd) {

        Dialog dialog = new Dialog(context, R.style.creativeDialogTheme);

        dialog.setContentView(R.layout.user_alert_dialog);

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        dialog.setCancelable(false);

        CardView close = dialog.findViewById(R.id.cardclose);
        CardView open = dialog.findViewById(R.id.cardopen);


        TextView dialog_title = dialog.findViewById(R.id.dialog_title);

        TextView No = dialog.findViewById(R.id.no);
        TextView Yes = dialog.findViewById(R.id.yes);
        ImageView imageIcon = dialog.findViewById(R.id.image_icon);


        imageIcon.setImageResource(R.drawable.ic_app_icon);

        No.setText("Cancel");
        Yes.setText("Rate");
        dialog_title.setText("Would you like to rate us ?");

        FrameLayout mNativeAd = dialog.findViewById(R.id.NativeContainar);
        // A Facebook ad is rendered only when it is both non-null and loaded; a non-null but
        // unloaded one skips every fallback.
        if (fbNativeAd != null) {
            if (fbNativeAd.isAdLoaded()) {
                try {
                    View nativeAdView = NativeAdView.render(context, fbNativeAd, NativeAdView.Type.HEIGHT_300);
                    Log.e("Native Ad", "Loaded");
                    mNativeAd.removeAllViews();
                    mNativeAd.addView(nativeAdView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (startAppNativeAd != null) {
                // Takes the first StartApp native ad, if the list has any.
                ArrayList<NativeAdDetails> nativeAds = startAppNativeAd.getNativeAds(); // get NativeAds list
                NativeAdDetails nativeAd = null;
                if (nativeAds.size() > 0) {
                    nativeAd = nativeAds.get(0);
                }
                if (nativeAd != null) {
                    LinearLayout adView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.startapp_large_native_ads, mNativeAd, false);
                    mNativeAd.addView(adView);
                    if (nativeAds != null) {
                        ImageView imgIcon = adView.findViewById(R.id.imgFreeApp);
                        final TextView tv_ad_title = adView.findViewById(R.id.txtFreeApp);
                        final TextView tv_body = adView.findViewById(R.id.txtDesc);
                        final Button btnCtaBtn = adView.findViewById(R.id.native_ad_call_to_action);
                        LinearLayout startAppNativeAdd = adView.findViewById(R.id.StartAppNativeAdd);

                        imgIcon.setImageBitmap(nativeAd.getImageBitmap());
                        tv_ad_title.setText(nativeAd.getTitle());
                        tv_body.setText(nativeAd.getDescription());

                        // Copy kept final so the listeners can use the chosen StartApp ad.
                        NativeAdDetails finalNativeAd = nativeAd;
                        btnCtaBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    // Store page of the advertised app, not this one; NEW_TASK
                                    // lets it start from any Context.
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + finalNativeAd.getPackacgeName()));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                        startAppNativeAdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + finalNativeAd.getPackacgeName()));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            } else {
                // Without either ad, filling the slot is left to AdsManager.
                AdsManager.LoadFbNativeAdForDialog(context, mNativeAd);
            }
        }

        // Dismisses, then opens this app's own Play Store listing with ACTION_VIEW.
        open.setOnClickListener(v -> {
            dialog.dismiss();
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7")));
        });

        close.setOnClickListener(v -> {
            dialog.dismiss();

        });

        dialog.show();
    }

    /**
     * A prompt to visit a website. It uses the shared layout and app icon, and takes the
     * destination from AdsManager.weburl when the card is tapped.
     */
    public static void visit_website_dialog(Context context, NativeAd fbNativeAd, StartAppNativeAd startAppNativeAd) {

        Dialog dialog = new Dialog(context, R.style.creativeDialogTheme);

        dialog.setContentView(R.layout.user_alert_dialog);

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        dialog.setCancelable(false);

        CardView close = dialog.findViewById(R.id.cardclose);
        CardView open = dialog.findViewById(R.id.cardopen);


        TextView dialog_title = dialog.findViewById(R.id.dialog_title);

        TextView No = dialog.findViewById(R.id.no);
        TextView Yes = dialog.findViewById(R.id.yes);
        ImageView imageIcon = dialog.findViewById(R.id.image_icon);


        imageIcon.setImageResource(R.drawable.ic_app_icon);

        No.setText("Cancel");
        Yes.setText("Visit");
        dialog_title.setText("Do You Want to Visit Our Website?");


        FrameLayout mNativeAd = dialog.findViewById(R.id.NativeContainar);
        // Same ad choice: a loaded Facebook ad, otherwise the first StartApp ad, otherwise
        // AdsManager.
        if (fbNativeAd != null) {
            if (fbNativeAd.isAdLoaded()) {
                try {
                    View nativeAdView = NativeAdView.render(context, fbNativeAd, NativeAdView.Type.HEIGHT_300);

                    Log.e("Native Ad", "Loaded");
                    mNativeAd.removeAllViews();
                    mNativeAd.addView(nativeAdView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (startAppNativeAd != null) {
                // Only the first StartApp ad is used; an empty list shows nothing.
                ArrayList<NativeAdDetails> nativeAds = startAppNativeAd.getNativeAds(); // get NativeAds list
                NativeAdDetails nativeAd = null;
                if (nativeAds.size() > 0) {
                    nativeAd = nativeAds.get(0);
                }
                if (nativeAd != null) {
                    LinearLayout adView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.startapp_large_native_ads, mNativeAd, false);
                    mNativeAd.addView(adView);
                    if (nativeAds != null) {
                        ImageView imgIcon = adView.findViewById(R.id.imgFreeApp);
                        final TextView tv_ad_title = adView.findViewById(R.id.txtFreeApp);
                        final TextView tv_body = adView.findViewById(R.id.txtDesc);
                        final Button btnCtaBtn = adView.findViewById(R.id.native_ad_call_to_action);
                        LinearLayout startAppNativeAdd = adView.findViewById(R.id.StartAppNativeAdd);

                        imgIcon.setImageBitmap(nativeAd.getImageBitmap());
                        tv_ad_title.setText(nativeAd.getTitle());
                        tv_body.setText(nativeAd.getDescription());

                        // Final copy for capture by the two anonymous listeners.
                        NativeAdDetails finalNativeAd = nativeAd;
                        btnCtaBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    // Opens the advertised package's store listing; failures are
                                    // caught and printed.
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + finalNativeAd.getPackacgeName()));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                        startAppNativeAdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + finalNativeAd.getPackacgeName()));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            } else {
                // No ad object was passed, so AdsManager takes over the container.
                AdsManager.LoadFbNativeAdForDialog(context, mNativeAd);
            }
        }

        open.setOnClickListener(v -> {
            dialog.dismiss();
            // weburl is read when the card is tapped, not when the dialog is built, so whatever
            // value AdsManager holds at tap time is opened.
            Uri webpage = Uri.parse(AdsManager.weburl);
            Intent myIntent = new Intent(Intent.ACTION_VIEW, webpage);
            context.startActivity(myIntent);
        });

        close.setOnClickListener(v -> {
            dialog.dismiss();

        });

        dialog.show();
    }


    /**
     * An install prompt for one app entry. i indexes AdsManager.globalcoins and must be within
     * that array's bounds. context must be an Activity, or the cast in the positive handler
     * throws. serviceIcon is the image source given to Glide.
     */
    public static void downloadDialog(Context context, HomeAdsData.AdsSubData adsSubData, int i, NativeAd fbnativeAd, StartAppNativeAd startAppNativeAd, String serviceIcon) {
        Dialog dialog = new Dialog(context, R.style.creativeDialogTheme);
        dialog.setContentView(R.layout.user_alert_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        CardView close = dialog.findViewById(R.id.cardclose);
        CardView open = dialog.findViewById(R.id.cardopen);
        TextView dialog_title = dialog.findViewById(R.id.dialog_title);
        TextView No = dialog.findViewById(R.id.no);
        TextView Yes = dialog.findViewById(R.id.yes);
        final ImageView imageIcon = dialog.findViewById(R.id.image_icon);


        // Glide loads the icon asynchronously, so the image may appear after the dialog is already
        // showing.
        Glide.with(context).load(serviceIcon).into(imageIcon);
        No.setText("No");
        Yes.setText("Install");
        dialog_title.setText("Do you want to download our application?");

        FrameLayout mNativeAd = dialog.findViewById(R.id.NativeContainar);
        // Same ad choice as the other dialogs; a non-null Facebook ad that is not loaded leaves
        // the slot untouched.
        if (fbnativeAd != null) {
            if (fbnativeAd.isAdLoaded()) {
                try {
                    View nativeAdView = NativeAdView.render(context, fbnativeAd, NativeAdView.Type.HEIGHT_300);
                    Log.e("Native Ad", "Loaded");
                    mNativeAd.removeAllViews();
                    mNativeAd.addView(nativeAdView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (startAppNativeAd != null) {
                // Uses the first StartApp ad only; with none, the slot stays empty.
                ArrayList<NativeAdDetails> nativeAds = startAppNativeAd.getNativeAds(); // get NativeAds list
                NativeAdDetails nativeAd = null;
                if (nativeAds.size() > 0) {
                    nativeAd = nativeAds.get(0);
                }
                if (nativeAd != null) {
                    LinearLayout adView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.startapp_large_native_ads, mNativeAd, false);
                    mNativeAd.addView(adView);
                    if (nativeAds != null) {
                        ImageView imgIcon = adView.findViewById(R.id.imgFreeApp);
                        final TextView tv_ad_title = adView.findViewById(R.id.txtFreeApp);
                        final TextView tv_body = adView.findViewById(R.id.txtDesc);
                        final Button btnCtaBtn = adView.findViewById(R.id.native_ad_call_to_action);
                        LinearLayout startAppNativeAdd = adView.findViewById(R.id.StartAppNativeAdd);

                        imgIcon.setImageBitmap(nativeAd.getImageBitmap());
                        tv_ad_title.setText(nativeAd.getTitle());
                        tv_body.setText(nativeAd.getDescription());

                        // Final copy of the chosen ad so both click listeners can reference it.
                        NativeAdDetails finalNativeAd = nativeAd;
                        btnCtaBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    // Opens the advertised package's Play Store page in a new
                                    // task; exceptions are printed.
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + finalNativeAd.getPackacgeName()));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                        startAppNativeAdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + finalNativeAd.getPackacgeName()));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            } else {
                // Neither ad was available, so AdsManager is handed the container to fill.
                AdsManager.LoadFbNativeAdForDialog(context, mNativeAd);

            }
        }
        // Stores the coin value for entry i and the entry's app link in AdsManager's static fields
        // before calling selectRateUs. Code that reads them later therefore sees this entry; for
        // example, i = 2 stores globalcoins[2]. The same link is also passed directly.
        open.setOnClickListener(v -> {
            dialog.dismiss();
            AdsManager.givecoins = AdsManager.globalcoins[i];
            AdsManager.globallink = adsSubData.getAppLink();
            RequestUtils.selectRateUs((Activity) context, adsSubData.getAppLink());
        });

        // The negative card only closes the dialog; givecoins and globallink keep their previous
        // values.
        close.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.show();
    }
}
