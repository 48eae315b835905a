/*
 * Calls the two backup-restore content providers the way an outside caller does, by authority and
 * method name, and checks the bundles they return. The helper acquires a client for an authority
 * and calls that provider object directly. One test expects a deep link from the details-screen
 * method, and null from the same provider for a method it does not handle. The other expects an
 * empty bundle from the second provider when no watch has been set up.
 */
package com.samsung.android.companionservice.backuprestore.ssbackup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProviderClient;
import android.os.Bundle;
import host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Backup and restore: what the phone-migration app asks the two BnR providers by their authorities. */
@RunWith(AppTestRunner.class)
public class BnRContentProviderTest {

    /** A call as the system delivers it, with the authority (the resolver's shadow drops it). */
    private static Bundle call(String authority, String method) throws Exception {
        // try-with-resources releases the acquired client even when the call throws.
        try (ContentProviderClient client = RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient(authority)) {
            // The arg and extras are null because neither method here reads them.
            return client.getLocalContentProvider().call(authority, method, null, null);
        }
    }

    @Test
    public void theBackupScreenDeepLinkIsGivenAndUnknownMethodsGetNothing() throws Exception {
        Bundle answer = call("com.samsung.android.heartplugin.scbnrprovider", "getDeepLinkForBackupDetailsScreen");
        assertEquals("galaxywearable://com.samsung.android.heartplugin/backup_details",
                answer.getString("key_backup_details_screen_deep_link"));
        // Same authority, another method: the answer is null, not an empty bundle.
        assertNull(call("com.samsung.android.heartplugin.scbnrprovider", "getCloudOnOffStatus"));
    }

    @Test
    public void withoutAWatchThatTakesTheNewBackupTheProviderAnswersEmpty() throws Exception {
        Bundle answer = call("com.samsung.android.heartplugin.bnrprovider", "getCloudOnOffStatus");
        // An empty bundle, not null, tells this case apart from an unknown method.
        assertTrue(answer.isEmpty());
    }
}
