/*
 * Binds the main service by its action within the app's own package and calls it through the AIDL
 * proxy returned by Stub.asInterface. One test stores and reads back a string and an int in a
 * named preference file, and also reads a value written directly with PrefUtils. The other test
 * saves agreed policy and licence versions and then queries them.
 */
package com.samsung.android.companionservice.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface;
import com.samsung.android.companionservice.utils.PrefUtils;
import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Main binder API: a client binds WRCompanionService by its action and calls through the binder. */
@RunWith(AppTestRunner.class)
public class WRCompanionServiceTest {

    private ICompanionServiceInterface service;

    /**
     * Runs before each test, so every test gets a fresh proxy; assertNotNull fails fast if no
     * binder was delivered once the looper idled.
     */
    @Before
    public void bind() {
        Application app = RuntimeEnvironment.getApplication();
        IBinder[] bound = new IBinder[1];
        // setPackage makes the implicit action intent resolve only within this app.
        app.bindService(new Intent("com.samsung.android.hostmanager.service.IUWRHostManager").setPackage(app.getPackageName()),
                new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder binder) {
                        bound[0] = binder;
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                    }
                }, Context.BIND_AUTO_CREATE);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(bound[0]);
        service = ICompanionServiceInterface.Stub.asInterface(bound[0]);
    }

    @Test
    public void preferencesSetThroughTheBinderOrByTheServiceAreReadThroughIt() throws Exception {
        service.setPreferenceStringToCe("wr_test_pref", "watch_name", "Galaxy Watch");
        service.setPreferenceIntToCe("wr_test_pref", "watch_count", 2);
        assertEquals("Galaxy Watch", service.getPreferenceStringFromCe("wr_test_pref", "watch_name"));
        assertEquals(2, service.getPreferenceIntFromCe("wr_test_pref", "watch_count"));

        // Writing with PrefUtils from outside the binder checks that the binder reads the same
        // storage, keyed by file name and key, both node-1 here.
        PrefUtils.setPreferenceWithFilename(RuntimeEnvironment.getApplication(), "node-1",
                "connectedDevicesByType", "node-1", "watch");
        assertEquals("watch", service.getPreferenceWithFilename("node-1", "connectedDevicesByType", "node-1"));
    }

    @Test
    public void thePrivacyPolicyVersionTheUserAgreedToReadsAsAgreed() throws Exception {
        service.saveAgreedPrivacyPolicyAndEulaVersion("3.1", "2.0");
        // Only the saved version reads as agreed; "3.2" was never saved, so it must read false.
        assertTrue(service.isAgreedToPrivacyPolicyVersion("3.1"));
        assertFalse(service.isAgreedToPrivacyPolicyVersion("3.2"));
    }
}
