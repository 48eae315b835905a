/*
 * Checks how MobileWebStoreReceiver answers an app-detail store link aimed directly at it. The
 * link helper builds the broadcast with the link type, a watch ID and a package name, and adds the
 * watch's model name only when one is given, so the two tests differ in that one extra alone. With
 * the model present, the receiver starts WebStoreWebViewActivity carrying a config whose first
 * extra text is the app's package. Without it, no activity is started.
 */
package com.samsung.android.waterplugin.pm.webstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.samsung.android.companionservice.constant.PMConstant;
import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The watch manager's link to an app's store page: on a phone without the vendor's store, the
 * plug-in opens its web store page for that app; a link without the watch's model opens nothing.
 */
@RunWith(AppTestRunner.class)
public class MobileWebStoreReceiverTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private Intent link(String fakeModelName) {
        Intent intent = new Intent().setClassName(app, MobileWebStoreReceiver.class.getName())
                .putExtra("linkType", PMConstant.LinkType.AppDetail)
                .putExtra("deviceId", "watch-1")
                .putExtra("packageName", "com.example.watchapp");
        // Null leaves the extra out entirely rather than storing a null value, which is the case
        // the second test relies on.
        return fakeModelName == null ? intent : intent.putExtra("fakeModelName", fakeModelName);
    }

    @Test
    public void appDetailLinkOpensTheWebStorePageForTheApp() throws Exception {
        app.sendBroadcast(link("SM-R930"));
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(WebStoreWebViewActivity.class.getName(), opened.getComponent().getClassName());
        // Fails if the web view activity is not declared in the manifest, since starting an
        // undeclared activity throws on a real device.
        assertNotNull(app.getPackageManager().getActivityInfo(opened.getComponent(), 0)); // registered
        MobileWebStoreConfig config = opened.getParcelableExtra(WebStoreWebViewActivity.EXTRA_CONFIG);
        // The config parcel carries the linked app's package name as its first extra text.
        assertEquals("com.example.watchapp", config.getExtraText1());
    }

    @Test
    public void linkWithoutTheWatchModelOpensNothing() {
        app.sendBroadcast(link(null));
        shadowOf(Looper.getMainLooper()).idle();

        // Null means the receiver started no activity at all.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
