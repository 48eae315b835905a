package com.samsung.android.companionservice.oobe.bgphoneswitching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import com.google.android.libraries.wear.companion.setup.ExitSetupStep;
import com.google.android.libraries.wear.companion.setup.SetupStep;
import com.google.android.libraries.wear.companion.setup.steps.phoneswitching.PhoneSwitchingSetupStep;
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface;
import com.samsung.android.companionservice.oobe.GoogleSetupStepManager;
import com.samsung.android.companionservice.oobe.datalayer.SetupWizardExchangeDataReceiver;
import com.samsung.android.companionservice.quickpanel.managers.QuickPanelDataReceiver;
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils;
import host.AppTestRunner;
import host.WatchMessage;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Setup wizard: the background phone switch of a watch, started by the host, runs its setup's steps in a service to the end. */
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
    public void theSwitchRunsTheWatchsSetupThroughItsStepsToTheExitAndEndsTheService() throws Exception {
        SetupWizardUtils.INSTANCE.setMDeviceName("");
        // the phone's own address, which the end of the setup sends the watch
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setAddress("11:22:33:44:55:66");
        // the host starts it for the watch, as its example does
        SetupWizardService switching = Robolectric.buildService(SetupWizardService.class,
                new Intent().setClassName(app, SetupWizardService.class.getName()).putExtra("device_address", ADDRESS).putExtra("phone_switching", true))
                .create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(ADDRESS, lastSent("com.samsung.android.wearable.action.ACTION_OOBE_START").getStringExtra("oobe_finish_device_address"));
        assertTrue(service.isSetupWizardPhoneSwitching(ADDRESS));
        assertTrue(service.isBackgroundPhoneSwitching(ADDRESS));
        // the setup steps' model checks (the family flow's terms step among them) read the watch's name
        assertEquals("Galaxy Watch", SetupWizardUtils.INSTANCE.getMDeviceName());
        // past the SDK's Bluetooth permission and companion device steps, the switch waits for the watch
        SetupStep step = GoogleSetupStepManager.INSTANCE.getCurrentStep();
        assertTrue(String.valueOf(step), step instanceof PhoneSwitchingSetupStep);
        ((PhoneSwitchingSetupStep) step).getStatus().set(PhoneSwitchingSetupStep.Status.Success.INSTANCE);
        shadowOf(Looper.getMainLooper()).idle();

        // past the eSIM step, the data sync step asks the providers for the watch's data; the watch answers the quick panel's
        assertEquals(ADDRESS, lastSent("com.samsung.android.wearable.action.ACTION_OOBE_DATA_SYNC_START").getStringExtra("oobe_finish_device_address"));
        Robolectric.buildService(QuickPanelDataReceiver.class).create().get().onMessageReceived(
                WatchMessage.of("/wcs_extension/quickaction/info", "node-71", "{\"msgId\":\"quick_settings\",\"msgType\":4,"
                        + "\"deviceId\":\"" + ADDRESS + "\",\"data\":{\"order\":[{\"name\":\"flashlight\",\"added\":true}]}}"));
        for (int i = 0; i < 20 && !(GoogleSetupStepManager.INSTANCE.getCurrentStep() instanceof ExitSetupStep); i++) {
            Thread.sleep(100); // the message is read on a background coroutine
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        step = GoogleSetupStepManager.INSTANCE.getCurrentStep();
        assertTrue(String.valueOf(step), step instanceof ExitSetupStep);

        // the watch reports its own setup done, and the SDK its exit step
        Robolectric.buildService(SetupWizardExchangeDataReceiver.class).create().get().onMessageReceived(WatchMessage.of(
                "/w_module_sec_setupwizard/oobe_setup/complete", "node-71", "{\"msgId\":\"oobe_complete\",\"deviceAddress\":\"" + ADDRESS + "\"}"));
        ((ExitSetupStep) step).getStatus().set(ExitSetupStep.Status.Success.INSTANCE);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(((ExitSetupStep) step).isFinished());
        Intent finished = lastSent("com.samsung.android.wearable.action.ACTION_OOBE_FINISHED");
        assertEquals(ADDRESS, finished.getStringExtra("oobe_finish_device_address"));
        assertTrue(finished.getBooleanExtra("phone_switching", false));
        assertTrue(service.isSetupWizardCompleted(ADDRESS));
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
