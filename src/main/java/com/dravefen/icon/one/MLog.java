/*
 * Wraps Log.e behind a static switch that starts off, so nothing is logged until the switch is set
 * true.
 */
package com.dravefen.icon.one;

import android.util.Log;

public class MLog {

    public static boolean isEnableLog = false;

    public static void e(String logtag, String logstr) {
        if (isEnableLog) {
            Log.e(logtag, logstr);
        }
    }
}
