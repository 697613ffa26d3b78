/*
 * At process start, registers a connectivity receiver that stays registered for the life of the
 * app, and runs the receiver's update once directly so it also runs before any broadcast arrives.
 */
package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew.ConnectivityChangeReceiver;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(new ConnectivityChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        ConnectivityChangeReceiver.update(this);
    }
}
