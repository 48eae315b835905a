/*
 * Sends the marketing click broadcast the way a notification's pending intent would, then checks
 * which activity the app starts. click builds a ClickAction of the given type and URL and puts its
 * bundle under "click_link0" next to the message id. It then idles the main looper so the
 * manifest's receiver runs before the assertions. A URL click has to open a VIEW intent on that
 * URL, and a click with an empty mid has to open nothing.
 */
package com.samsung.android.sdk.smp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.samsung.android.sdk.smp.marketing.ClickAction;

import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class SmpReceiverTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** The click on a marketing notification, as its pending intent sends it to the manifest's receiver. */
    private void click(String mid, String type, String url) {
        ClickAction action = new ClickAction();
        action.type = type;
        action.url = url;
        // setPackage restricts delivery to this app's own receivers.
        app.sendBroadcast(new Intent("com.samsung.android.sdk.smp.MARKETING_CLICK")
                .setPackage(app.getPackageName()).putExtra("mid", mid).putExtra("click_link0", action.toBundle()));
        // Robolectric delivers broadcasts through the main looper, so without idle the receiver
        // would not have run yet.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aClickOpensTheMessagesLandingPage() {
        click("m1", "url", "https://example.com/offer");

        // getNextStartedActivity removes and returns the oldest started intent, or null when none
        // was started.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/offer", opened.getDataString());
    }

    @Test
    public void aClickWithoutAMessageIdOpensNothing() {
        // Only the mid differs from the landing-page test, so the empty id by itself has to stop
        // the open.
        click("", "url", "https://example.com/offer");

        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
