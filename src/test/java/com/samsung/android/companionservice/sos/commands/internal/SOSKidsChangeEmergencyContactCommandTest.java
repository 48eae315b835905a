/*
 * Checks that when a changed kids-mode emergency contact list cannot be sent, the list is put back
 * and the stored share-message statuses survive. The test seeds preferences for ADDRESS with one
 * contact and both statuses true, binds the host-manager service, registers a list-change
 * listener, then asks to clear the list while no watch is paired. The listener's latch waits for
 * two announcements, the clear and the restore, before the statuses are read back.
 */
package com.samsung.android.companionservice.sos.commands.internal;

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
import com.samsung.android.companionservice.aidl.sos.ISOSKidsEmergencyContactListChangeListener;
import com.samsung.android.companionservice.aidl.sos.KidsModeEmergencyContact;
import com.samsung.android.companionservice.sos.preference.SOSPreferenceManager;
import host.AppTestRunner;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** SOS: a kids watch's emergency contact list that cannot reach the watch is put back as it was. */
@RunWith(AppTestRunner.class)
public class SOSKidsChangeEmergencyContactCommandTest {

    private static final String ADDRESS = "AA:BB:CC:DD:EE:12";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Binds, idles the main looper so onServiceConnected runs, and wraps the binder as
     * ICompanionServiceInterface.
     */
    private ICompanionServiceInterface bind() throws Exception {
        // A one-slot array lets the anonymous connection hand the binder out.
        IBinder[] bound = new IBinder[1];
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
        ICompanionServiceInterface service = ICompanionServiceInterface.Stub.asInterface(bound[0]);
        service.getDeviceType("");
        return service;
    }

    @Test
    public void aClearedListThatFailsToSendKeepsTheShareStatuses() throws Exception {
        KidsModeEmergencyContact contact = new KidsModeEmergencyContact();
        contact.setName("Mom");
        contact.setNumber("01012345678");
        SOSPreferenceManager prefs = new SOSPreferenceManager(app);
        // One contact for ADDRESS, so clearing the list is a real change.
        prefs.storeSosKidsEmergencyContactList(ADDRESS, Collections.singletonList(contact));
        // Both statuses start true; the assertions check the failed send leaves them true.
        prefs.storeSSShareMessageStatus(ADDRESS, true);
        prefs.storeFDShareMessageStatus(ADDRESS, true);
        ICompanionServiceInterface service = bind();
        // the list is announced when cleared and again when restored
        CountDownLatch restored = new CountDownLatch(2);
        service.addSOSKidsEmergencyContactListChangeListener("test", new ISOSKidsEmergencyContactListChangeListener.Stub() {
            @Override
            public void onListChanged(String deviceId, List<KidsModeEmergencyContact> list) {
                // Only counts calls; the device and list passed in are not checked.
                restored.countDown();
            }
        });

        // no watch is paired, so the message cannot be sent
        service.changeSOSKidsEmergencyContactList(ADDRESS, new ArrayList<>());

        // False after 5 seconds, failing the test, when fewer than two announcements arrive.
        assertTrue(restored.await(5, TimeUnit.SECONDS));
        assertTrue(prefs.retrieveSSShareMessageStatus(ADDRESS));
        assertTrue(prefs.retrieveFDShareMessageStatus(ADDRESS));
    }
}
