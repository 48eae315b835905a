/*
 * Checks that the link ExternalSearchInterface.EXTERNAL_SEARCH_DEEP_LINK, sent as ACTION_VIEW and
 * limited to this app's package, resolves through the package manager to WMSearchActivity, and
 * that the activity started with that intent stays open.
 */
package com.samsung.android.waterplugin.searchable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.searchable.externalsearch.ExternalSearchInterface;
import com.samsung.android.waterplugin.searchable.ui.WMSearchActivity;
import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The settings search: the phone's finder opens it by its link.
 */
@RunWith(AppTestRunner.class)
public class SettingsSearchTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchLinkOpensTheSearchScreen() throws Exception {
        // setPackage limits resolution to this app's own activities.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(ExternalSearchInterface.EXTERNAL_SEARCH_DEEP_LINK))
                .setPackage(app.getPackageName());
        // resolveActivity returns null when no activity matches the intent, which the next
        // assertion catches.
        ResolveInfo target = app.getPackageManager().resolveActivity(link, 0);
        assertNotNull(target);
        assertEquals(WMSearchActivity.class.getName(), target.activityInfo.name);

        Activity screen = Robolectric.buildActivity(WMSearchActivity.class, link).setup().get();
        // The screen handles the link by staying open rather than finishing at once.
        assertTrue(!screen.isFinishing());
    }
}
