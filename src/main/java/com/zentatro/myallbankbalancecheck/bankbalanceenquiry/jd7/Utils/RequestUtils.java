/*
 * Sends the user to an app's store page, trying the store app first and a browser second.
 */
package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public class RequestUtils {

    /** Opens the store page of packageName; the web page when no store app handles it. */
    public static void selectRateUs(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // An ActivityNotFoundException from this second start is not caught and reaches the
            // caller.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
