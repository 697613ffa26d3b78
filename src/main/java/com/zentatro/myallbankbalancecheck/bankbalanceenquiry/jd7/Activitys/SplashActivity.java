/*
 * Splash screen that starts fetching the web settings, waits five seconds and then routes the
 * user. An empty stored "user_email" goes to LoginActivity; otherwise "isone" and "islogin" are
 * set and MainActivity opens.
 */
package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.R;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew.AdsManager;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.prefs.AppPreferences;

public class SplashActivity extends AppCompatActivity {
    /**
     * The delay is in milliseconds, so the splash waits five seconds before routing.
     */
    private final int SPLASH_DISPLAY_LENGTH = 5000;
    AppPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so it is in effect when the window is
        // created.
        setTheme(R.style.SplashTheme);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        preferences = new AppPreferences(this);
        // The web settings arrive while the splash waits, so the home screen knows of an update.
        AdsManager.getwebdata(this);
        // The email is read once, before the delay, so a value written during the five seconds is
        // not seen.
        String Email = preferences.getString("user_email");

            Handler handle = new Handler();
            handle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Both branches call finish, so back from the next screen does not return to
                    // the splash.
                    if (Email.isEmpty()){
                        Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }else {
                        preferences.putBoolean("isone",true);
                        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                        startActivity(intent);
                        preferences.putBoolean("islogin",true);
                        finish();
                    }


                }
            },SPLASH_DISPLAY_LENGTH);
        }

    }
