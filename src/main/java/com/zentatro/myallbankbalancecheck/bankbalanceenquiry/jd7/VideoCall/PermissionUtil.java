/*
 * Tells whether the app already holds a given permission, without prompting the user.
 */
package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.VideoCall;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class PermissionUtil {

    /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED. */
    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
