/*
 * Queries the install status content provider around the creation of the install service. The
 * UPDATING_STATUS column must read 0 before the service is created and 1 after. A path other than
 * UPDATING_STATUS yields a null cursor.
 */
package com.samsung.android.companionservice.service.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import com.samsung.android.companionservice.service.pay.server.WatchPayInstallService;
import host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** Wallet plug-in install: while the install service runs, the status provider reports an update in progress. */
@RunWith(AppTestRunner.class)
public class WatchPayInstallStatusProviderTest {

    private static final Uri STATUS = Uri.parse("content://com.samsung.android.heartplugin.WatchPayInstallStatusProvider/UPDATING_STATUS");

    private int status() {
        // try-with-resources closes the cursor; a null cursor here would throw on moveToFirst, so
        // this helper suits only the known path.
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(STATUS, null, null, null, null)) {
            c.moveToFirst();
            return c.getInt(c.getColumnIndexOrThrow("UPDATING_STATUS"));
        }
    }

    @Test
    public void theStatusFollowsTheInstallService() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        assertNull(resolver.query(Uri.parse("content://com.samsung.android.heartplugin.WatchPayInstallStatusProvider/OTHER"),
                null, null, null, null));
        assertEquals(0, status());

        ServiceController<WatchPayInstallService> install = Robolectric.buildService(WatchPayInstallService.class).create();

        assertEquals(1, status());
        // Destroying the service after the check stops it from carrying into later tests.
        install.destroy();
    }
}
