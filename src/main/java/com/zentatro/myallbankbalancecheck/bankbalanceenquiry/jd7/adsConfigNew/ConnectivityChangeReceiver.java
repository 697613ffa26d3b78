/*
 * Keeps whether the device is online in a static flag. update() asks AdsManager and stores the
 * answer, and every connectivity broadcast calls update() again, so isConnected() returns the last
 * stored value without a fresh query.
 */
package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Keeps the device's connectivity for isConnected(). App registers it once for connectivity
 * changes and reads the current state at start, so the answer is right from the first screen.
 */
public class ConnectivityChangeReceiver extends BroadcastReceiver {
    /**
     * False until update() or onReceive() has run once.
     */
    private static boolean connected;

    public static boolean isConnected() {
        return connected;
    }

    /** Reads the connectivity as ConnectivityManager reports it now. */
    public static void update(Context context) {
        connected = AdsManager.getInstance().isInternetOn(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        update(context);
    }
}
