/*
 * Registers a fake package with Robolectric's package manager for the current application. When
 * launcherActivity is given, it also adds that activity with a MAIN/LAUNCHER intent filter so
 * launcher queries return it. With null, the package has no launchable activity.
 */
package com.dravefen.icon.one;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import static org.robolectric.Shadows.shadowOf;

/** Installs a test app on the host's package manager, with a launcher activity when one is named. */
class InstalledApps {

    static void install(String packageName, String label, String launcherActivity) throws Exception {
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = packageName;
        // nonLocalizedLabel is what loading the app's label returns, which is the name the tests
        // find rows by.
        packageInfo.applicationInfo.nonLocalizedLabel = label;
        packageManager.installPackage(packageInfo);
        if (launcherActivity != null) {
            ComponentName component = new ComponentName(packageName, launcherActivity);
            // IfNotPresent keeps a second install of the same component from adding it twice.
            packageManager.addActivityIfNotPresent(component);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            packageManager.addIntentFilterForActivity(component, filter);
        }
    }
}
