/*
 * Checks APPActivity under Robolectric in three ways: the tip text and the action bar; the tip
 * tap, which copies an account to the clipboard and then either warns in a snackbar or starts the
 * payment app with a toast; and the floating button, which opens FeedBackActivity.
 */
package com.dravefen.icon.one;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class APPActivityTest {

    /**
     * JUnit makes a new test instance for each method, so each test gets a freshly set-up
     * activity.
     */
    private final APPActivity activity = Robolectric.buildActivity(APPActivity.class).setup().get();

    @Test
    public void opensWithTheTipAndTheToolbarAsActionBar() {
        TextView tip = (TextView) activity.findViewById(R.id.tv_alipay);
        assertEquals(activity.getString(R.string.alipay_tips), tip.getText().toString());
        assertNotNull(activity.getSupportActionBar());
    }

    @Test
    public void donationTapCopiesTheAccountThenOpensAlipayOrSaysItIsMissing() throws Exception {
        View tip = activity.findViewById(R.id.tv_alipay);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

        tip.performClick();
        // Runs the main looper's pending work so the snackbar exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("13000000000", clipboard.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        TextView snackbar = (TextView) activity.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("您没有安装支付宝！", snackbar.getText().toString());

        // Clearing it means the next assertion proves the second tap copied the account again.
        clipboard.setText("");
        // With a launcher activity registered, the same tap now starts that package instead of
        // showing the snackbar.
        InstalledApps.install("com.eg.android.AlipayGphone", "Alipay", "com.eg.android.AlipayGphone.AlipayLogin");
        tip.performClick();
        assertEquals("13000000000", clipboard.getText().toString());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.eg.android.AlipayGphone", started.getComponent().getPackageName());
        // Checked with contains, so the toast may carry more text around the phrase.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("再次感谢您的捐助"));
    }

    @Test
    public void floatingButtonOpensFeedback() {
        activity.findViewById(R.id.fab).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), started.getComponent().getClassName());
    }
}
