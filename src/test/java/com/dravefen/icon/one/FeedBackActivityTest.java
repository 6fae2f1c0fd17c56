/*
 * Tests FeedBackActivity, which builds its app list on a worker thread and then sets an adapter on
 * rcy_list. open() starts the screen and polls until that adapter appears, and row() and state()
 * then find a row by its label. The tests cover the covered and uncovered labels and what a tap
 * does: a mail intent carrying an appfilter item, a toast when there is no mail client, and a
 * snackbar for an app with no launcher activity. They also cover destroying the screen while the
 * list is still loading.
 */
package com.dravefen.icon.one;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    private FeedBackActivity activity;
    private RecyclerView list;

    /** Opens the screen and waits, at most five seconds, for the worker thread's list. */
    private void open() throws Exception {
        activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        list = (RecyclerView) activity.findViewById(R.id.rcy_list);
        // 100 rounds of 50 ms give the five seconds. The loop ends early once the adapter is set,
        // and on timeout it just returns, leaving row() to fail.
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            Thread.sleep(50);
            // Idling the main looper lets any result handed to the main thread run.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private View row(String name) {
        // Only attached children are searched, so a row that is not laid out is not found and ends
        // in the AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row for " + name);
    }

    private String state(String name) {
        return ((TextView) row(name).findViewById(R.id.tv_state)).getText().toString();
    }

    @Test
    public void listsInstalledAppsWithWhetherTheAppfilterCoversThem() throws Exception {
        InstalledApps.install("com.android.settings", "Settings", "com.android.settings.Settings");
        InstalledApps.install("org.example.notes", "Notes", "org.example.notes.Main");
        open();
        // Expects the appfilter to name the settings package but not the notes one.
        assertEquals("已适配", state("Settings"));
        assertEquals("未适配", state("Notes"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rowTapMailsTheAppfilterLineOrSaysWhyNot() throws Exception {
        InstalledApps.install("com.android.settings", "Settings", "com.android.settings.Settings");
        InstalledApps.install("org.example.service", "Service", null);
        open();

        row("Settings").performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(
                "<item component=\"ComponentInfo{com.android.settings/com.android.settings.Settings}\" drawable=\"\" />"));

        // With checkActivities on, Robolectric throws ActivityNotFoundException when nothing
        // resolves the mail intent, which sends the second tap down the no-client path.
        shadowOf(activity.getApplication()).checkActivities(true);
        row("Settings").performClick();
        assertEquals("您没有安装邮件客户端.", ShadowToast.getTextOfLatestToast());

        row("Service").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView snackbar = (TextView) activity.findViewById(android.support.design.R.id.snackbar_text);
        assertNotNull(snackbar);
        assertEquals("当前应用不支持更换图标！", snackbar.getText().toString());
    }

    @Test
    public void leavingWhileTheListLoadsLeavesTheClosedScreenAlone() throws Exception {
        // Only create() runs, so the screen is destroyed before it is ever started and while the
        // list may still be loading.
        ActivityController<FeedBackActivity> screen = Robolectric.buildActivity(FeedBackActivity.class).create();
        screen.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // Waits up to five seconds for the worker to queue work on the main looper, which then
        // stops being idle.
        for (int i = 0; i < 100 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // After that work runs, the destroyed screen must have no adapter and no dialog left
        // showing.
        assertNull(((RecyclerView) screen.get().findViewById(R.id.rcy_list)).getAdapter());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
