/*
 * Checks that the runtime application is App with the crash reporter started under the expected
 * id. It also checks that isCoolapkInstalled turns true only after the market package is
 * installed, and that MLog.e writes only while MLog.isEnableLog is set.
 */
package com.dravefen.icon.one;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startStartsTheCrashReporterWithTheAppId() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID());
    }

    @Test
    public void isCoolapkInstalledIsTrueOnlyOnceTheMarketIsInstalled() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(App.isCoolapkInstalled(context));
        InstalledApps.install("com.coolapk.market", "Market", null);
        assertTrue(App.isCoolapkInstalled(context));
    }

    @Test
    public void mLogWritesOnlyWhenEnabled() {
        MLog.e("mlog_test", "hidden");
        assertTrue(ShadowLog.getLogsForTag("mlog_test").isEmpty());
        // The flag is static, so the finally resets it and a failing call cannot leave logging on
        // for later tests.
        MLog.isEnableLog = true;
        try {
            MLog.e("mlog_test", "shown");
        } finally {
            MLog.isEnableLog = false;
        }
        // Index 0 is the shown message, because the hidden one was never written.
        assertEquals("shown", ShadowLog.getLogsForTag("mlog_test").get(0).msg);
    }
}
