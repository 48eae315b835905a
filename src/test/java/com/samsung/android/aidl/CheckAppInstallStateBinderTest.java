/*
 * Binds WatchPackageManagerService under Robolectric and wraps the binder it hands out in
 * CheckAppInstallStateProxy. The test expects a caller that is not the store to get only refusals.
 * The state check gives -1000, the wearable list is empty and no image bytes come back. setUp runs
 * before each test, so every test gets a new client.
 */
package com.samsung.android.aidl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.IBinder;

import com.samsung.android.companionservice.pm.WatchPackageManagerService;

import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class CheckAppInstallStateBinderTest {
    private CheckAppInstallState client;

    /** The app-install binder the manifest's service hands out, called as from another process. */
    @Before
    public void setUp() {
        IBinder binder = Robolectric.buildService(WatchPackageManagerService.class).create().get()
                .onBind(new Intent().setClassName(RuntimeEnvironment.getApplication(), WatchPackageManagerService.class.getName()));
        CheckAppInstallStateProxy proxy = new CheckAppInstallStateProxy();
        proxy.remote = binder;
        client = proxy;
    }

    @Test
    public void aCallerOtherThanTheStoreIsRefusedEveryAnswer() {
        // -1000 is the refused answer the test expects; "dev-1" and the package name are only
        // sample ids.
        assertEquals(-1000, client.wrCheckGMState("dev-1"));
        assertTrue(client.wrGetWearableInfo().isEmpty());
        // A refused image request comes back as null, not as an empty array.
        assertNull(client.wrGetImageByteArray("dev-1", "com.example.face"));
    }
}
