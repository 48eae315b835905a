package com.samsung.android.companionservice.oobe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface;
import com.samsung.android.companionservice.oobe.steps.batteryoptimize.BatteryOptimizeSetupFragment;
import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Setup wizard: the watch manager starts the phone's setup of a new watch through the companion service. */
@RunWith(AppTestRunner.class)
public class SetupWizardActivityTest {

    private static final String ADDRESS = "AA:BB:CC:DD:EE:31";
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
    public void theWizardOpensForTheWatchAndReachesItsOwnFirstPage() throws Exception {
        service.startSetupWizardActivity(ADDRESS);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SetupWizardActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(ADDRESS, started.getStringExtra("device_address"));
        ActivityController<SetupWizardActivity> wizard = Robolectric.buildActivity(SetupWizardActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // past the SDK's Bluetooth permission and companion device steps, the plug-in's own first page
        assertFalse(wizard.get().isFinishing());
        assertTrue(wizard.get().getCurrentFragment() instanceof BatteryOptimizeSetupFragment);
    }

    @Test
    public void withoutAWatchAddressTheWizardEnds() {
        SetupWizardActivity wizard = Robolectric.buildActivity(SetupWizardActivity.class,
                new Intent(app, SetupWizardActivity.class)).setup().get();

        assertTrue(wizard.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(wizard).getResultCode());
    }
}
