/*
 * Checks that the firmware-update event handler's calls reach a content provider registered under
 * the package name plus .SoftwareUpdateProvider, and that a show-menu request less than a second
 * after the previous click is dropped. A recording provider takes that authority and logs each
 * call as method:arg, so the test can compare the exact sequence the handler produced.
 */
package com.samsung.android.companionapps.softwareupdate;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

/** The host's firmware-update calls reach the plug-in's provider once per click. */
@RunWith(AppTestRunner.class)
public class SoftwareUpdateEventHandlerTest {

    /** Records the calls the handler makes on the firmware-update provider. */
    public static class RecordingProvider extends ContentProvider {
        /**
         * Static, so the test can read the calls after the framework creates the provider
         * instance; the list lasts for the whole run, which is why the test clears it before use.
         */
        static final List<String> CALLS = new ArrayList<>();

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // A null arg is recorded as the text null, as in companion_init:null.
            CALLS.add(method + ":" + arg);
            return null;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void clicksWithinASecondReachTheProviderOnce() {
        Context context = RuntimeEnvironment.getApplication();
        // The authority must match the one the handler calls, or no call would be recorded.
        Robolectric.buildContentProvider(RecordingProvider.class)
                .create(context.getPackageName() + ".SoftwareUpdateProvider");
        RecordingProvider.CALLS.clear();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));

        SoftwareUpdateEventHandler.softwareUpdate(context);
        SoftwareUpdateEventHandler.showMenu(context);
        ShadowSystemClock.advanceBy(Duration.ofMillis(1_500));
        SoftwareUpdateEventHandler.showMenu(context, "softwareupdate_auto_update");

        // softwareUpdate records companion_init:null. The showMenu right after it, at the same
        // clock time, has no entry in the expected list. The call 1,500 ms later falls outside the
        // one-second window and is recorded with its menu name.
        assertEquals(List.of("companion_init:null", "show_menu:softwareupdate_auto_update"),
                RecordingProvider.CALLS);
    }
}
