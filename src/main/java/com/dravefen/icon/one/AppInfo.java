/*
 * Holds one installed app's label, package name, icon, launch intent and system flag. Each value
 * is set one by one through setters and read back by the list adapter when a row is bound.
 */
package com.dravefen.icon.one;

import android.content.Intent;
import android.graphics.drawable.Drawable;

public class AppInfo {
    private String name;
    /**
     * Matched against the appfilter map's keys to pick the state label of this app's row.
     */
    private String packageName;
    private Drawable icon;
    private Intent appIntent;
    private boolean systemAppFlag;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public Intent getAppIntent() {
        return appIntent;
    }

    public void setAppIntent(Intent appIntent) {
        this.appIntent = appIntent;
    }

    public void setSystemAppFlag(boolean systemAppFlag) {
        this.systemAppFlag = systemAppFlag;
    }
}
