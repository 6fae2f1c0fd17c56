/*
 * Application subclass that starts crash reporting when the process starts and offers a static
 * check for whether one fixed store package is installed.
 */
package com.dravefen.icon.one;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tencent.bugly.crashreport.CrashReport;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    public static boolean isCoolapkInstalled(Context mContext) {

        PackageInfo mPackageInfo;
        // getPackageInfo throws NameNotFoundException for an absent package, which is mapped to
        // null so the method returns false.
        try {
            mPackageInfo = mContext.getPackageManager().getPackageInfo("com.coolapk.market", 0);
        } catch (PackageManager.NameNotFoundException e) {
            mPackageInfo = null;
            e.printStackTrace();
        }
        return mPackageInfo != null;
    }
}
