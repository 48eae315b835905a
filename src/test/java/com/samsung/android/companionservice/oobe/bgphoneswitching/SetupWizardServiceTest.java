package com.samsung.android.companionservice.oobe.bgphoneswitching;

import static org.junit.Assert.assertEquals;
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
import com.samsung.android.companionservice.oobe.GoogleSetupStepManager;
import com.samsung.android.companionservice.oobe.steps.datasync.DataSyncSetupStep;
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils;
import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Setup wizard: the background phone switch of a watch runs its setup in a service until the switch is done. */
@RunWith(AppTestRunner.class)
public class SetupWizardServiceTest {

    private static final String ADDRESS = "AA:BB:CC:DD:EE:71";
    private final Application app = RuntimeEnvironment.getApplication();
    private ICompanionServiceInterface service;

    @Before
    public void bind() throws Exception {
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
        service = ICompanionServiceInterface.Stub.asInterface(bound[0]);
        service.getDeviceType("");
    }

    @Test
    public void theSwitchRunsTheWatchsSetupToItsDataSyncAndEndsWhenTheSwitchIsDone() throws Exception {
        SetupWizardUtils.INSTANCE.setMDeviceName("");
        // the host starts it for the watch, as its example does
        SetupWizardService switching = Robolectric.buildService(SetupWizardService.class,
                new Intent().setClassName(app, SetupWizardService.class.getName()).putExtra("device_address", ADDRESS).putExtra("phone_switching", true))
                .create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(ADDRESS, lastSent("com.samsung.android.wearable.action.ACTION_OOBE_START").getStringExtra("oobe_finish_device_address"));
        assertTrue(service.isSetupWizardPhoneSwitching(ADDRESS));
        // the setup steps' model checks read the watch's name
        assertEquals("Galaxy Watch", SetupWizardUtils.INSTANCE.getMDeviceName());
        // past the SDK's Bluetooth permission and companion device steps, the data sync step asks the providers for the watch's data
        assertEquals(ADDRESS, lastSent("com.samsung.android.wearable.action.ACTION_OOBE_DATA_SYNC_START").getStringExtra("oobe_finish_device_address"));
        assertTrue(GoogleSetupStepManager.INSTANCE.getCurrentStep() instanceof DataSyncSetupStep);

        app.sendBroadcast(new Intent("com.samsung.android.wearable.action.ACTION_BACKGROUND_PHONE_SWITCHING_FINISHED"));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shadowOf(switching).isStoppedBySelf());
    }

    private Intent lastSent(String action) {
        Intent last = null;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(sent.getAction())) {
                last = sent;
            }
        }
        assertNotNull(action, last);
        return last;
    }
}
