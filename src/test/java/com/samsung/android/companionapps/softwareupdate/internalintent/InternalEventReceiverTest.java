/*
 * Checks that the setup-start broadcast clears the stored watch modem flag and sales code. The
 * test writes both into the pref_software_update preferences, sends the broadcast, delivers it by
 * idling the main looper, and reads the values back through SharedPreferenceUtil.
 */
package com.samsung.android.companionapps.softwareupdate.internalintent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import com.samsung.android.companionapps.softwareupdate.util.SharedPreferenceUtil;
import host.AppStart;
import host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** A new watch's setup clears what the update kept of the last watch. */
@RunWith(AppTestRunner.class)
public class InternalEventReceiverTest {

    @Test
    public void setupStartClearsTheWatchsModemAndSalesCode() {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.awaitCompanions();
        SharedPreferences prefs = app.getSharedPreferences("pref_software_update", 0);
        // commit writes synchronously, so the values are in place before the broadcast is handled.
        prefs.edit().putBoolean("exist_modem_of_watch", true).putString("watch_sales_code", "XAA").commit();

        app.sendBroadcast(new Intent("com.samsung.android.wearable.action.ACTION_OOBE_START"));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(SharedPreferenceUtil.existModemOfWatch(app));
        // A cleared sales code reads back as the string EMPTY, not null.
        assertEquals("EMPTY", SharedPreferenceUtil.getSalesCodeOfWatch(app));
    }
}
