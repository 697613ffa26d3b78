/*
 * Shows a ten-second code-generation screen for the selected gift, then moves on to
 * Generate_codeActivity, through an interstitial when online. The gift name and background come
 * from AdsManager's static arrays at index AdsManager.giftpos, and the dollar text comes from the
 * "tv_dollar" extra. During the wait, a segmented bar fills and a background thread rewrites a
 * four-group code through the main-thread handler every 100 ms. When the screen leaves, it
 * finishes itself and stores a fresh four-character string in AdsManager.randomcode.
 */
package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.carlosmuvi.segmentedprogressbar.SegmentedProgressBar;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.BaseActivity;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.R;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew.AdsManager;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew.ConnectivityChangeReceiver;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.prefs.AppPreferences;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import java.util.Random;

public class RandomCodeActivity extends BaseActivity {
    AppPreferences preferences;
    TextView random_string, tv_doller, tv_name;
    LinearLayout ll_icon;
    SegmentedProgressBar progressbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_random);

        preferences = new AppPreferences(this);


        tv_doller = findViewById(R.id.tv_doller);
        tv_name = findViewById(R.id.tv_name);
        ll_icon = findViewById(R.id.ll_icon);
        progressbar = findViewById(R.id.progressbar);
        random_string = findViewById(R.id.random_string);

        String pass = getIntent().getStringExtra("tv_dollar");
        tv_doller.setText(pass);
        // AdsManager.giftpos must already be a valid index into both arrays when this screen
        // opens.
        tv_name.setText(AdsManager.gift_name_array[AdsManager.giftpos]);
        ll_icon.setBackgroundResource(AdsManager.gift_card_background_array[AdsManager.giftpos]);


        progressbar.setSegmentCount(1);
        progressbar.setContainerColor(getResources().getColor(R.color.off_white_dark));
        progressbar.setFillColor(getResources().getColor(R.color.colorPrimary));
        // The 10000 ms fill matches the navigation delay below, so the bar is full when the screen
        // moves on.
        progressbar.playSegment(10000);


        Handler delay = new Handler();
        // Runs on the main thread after 10 s. Online, it goes through the interstitial chain;
        // offline, it opens the next screen directly.
        delay.postDelayed(() -> {
            if (ConnectivityChangeReceiver.isConnected()) {
                ShowFullScreenGONext(true, Generate_codeActivity.class);

            } else {
                startActivity(new Intent(RandomCodeActivity.this, Generate_codeActivity.class));
                finish();
                AdsManager.randomcode = getrandom();
            }
        }, 10000);

        new Thread(() -> {

            // Up to 300 ticks of 100 ms each scroll the code, and the loop ends once the screen is
            // destroyed, as it is after the 10 second navigation. Views are touched only through
            // handler.post because this loop runs off the main thread.
            while (tickCount < 300 && !isDestroyed()) {
                tickCount++;
                // Call handler
                handler.post(() -> {
                    // Builds four groups of four characters joined by dashes, 19 characters in
                    // all, e.g. "aB3k-9QzX-m0Lp-7TrW".
                    String random_ = getrandom()+"-"+getrandom()+"-"+getrandom()+"-"+getrandom();
                    random_string.setText(random_);
                });

                // Sleep after each count to slow down progress
                try {
                    Thread.sleep(100);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();



    }

    /**
     * Picks 4 characters from a 62-character list of digits, uppercase and lowercase letters,
     * using a new Random on each call.
     */
    private static String getrandom() {
        String CHAR_LIST = "0123456789QWERTYUIOPASDFGHJKLZXCVBNMqwertyuiopasdfghjklzxcvbnm";
        int RANDOM_STRING_LENGTH = 4;

        StringBuilder randStr = new StringBuilder();
        Random randomGenerator = new Random();
        for (int i = 0; i < RANDOM_STRING_LENGTH; i++) {
            char ch = CHAR_LIST.charAt(randomGenerator.nextInt(CHAR_LIST.length()));
            randStr.append(ch);
        }
        return randStr.toString();
    }


    /**
     * Rounds dp times density to the nearest pixel, e.g. 16 dp at density 2.75 gives 44.0 plus
     * 0.5, which truncates to 44.
     */
    private int DptoPxConvertion(int Dp) {
        float density = this.getResources().getDisplayMetrics().density;
        double intermediate = Dp * density;
        return (int) (intermediate + 0.5);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    public void backclick(View view) {
        onBackPressed();
    }

    /**
     * Back presses are ignored, and backclick routes here too, so the screen leaves only through
     * the timed navigation.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Facebook is tried first and falls back to StartApp on error. Each exit opens the target,
     * finishes this screen and sets a new AdsManager.randomcode.
     */
    public void ShowFullScreenGONext(boolean isFacebook, final Class<? extends Activity> ActivityToOpen) {
        if (isFacebook) {
            AdsManager.LoadFbInterstrial(this, new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    startActivity(new Intent(RandomCodeActivity.this, ActivityToOpen));
                    finish();
                    AdsManager.randomcode = getrandom();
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
                    startActivity(new Intent(RandomCodeActivity.this, ActivityToOpen));
                    finish();
                    AdsManager.randomcode = getrandom();
                }

                @Override
                public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                }

                @Override
                public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

                }

                @Override
                public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                    startActivity(new Intent(RandomCodeActivity.this, ActivityToOpen));
                    finish();
                    AdsManager.randomcode = getrandom();
                }
            }, true);
        }
    }
    /**
     * Counts the ticks of the background loop, which stops at 300 ticks.
     */
    int tickCount = 0;
    /**
     * Created with the activity on the main thread, so the posted text updates run on the UI
     * thread.
     */
    Handler handler = new Handler();

}
