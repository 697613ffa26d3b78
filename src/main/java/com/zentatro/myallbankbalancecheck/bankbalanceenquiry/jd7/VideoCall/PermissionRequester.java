/*
 * Asks the system to show the runtime permission prompt for an activity; the call returns at once
 * and the answer comes later.
 */
package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.VideoCall;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class PermissionRequester {

    /** The answer arrives in the activity's onRequestPermissionsResult with requestCode. */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
