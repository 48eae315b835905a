package com.samsung.android.waterplugin.sos.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;
import com.google.android.libraries.wear.companion.init.CompanionSdk;
import com.google.android.libraries.wear.companion.watch.Watch;
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface;
import com.samsung.android.companionservice.aidl.sos.SOSConstants;
import com.samsung.android.companionservice.sos.sosmessagereceiver.SOSMessageReceiver;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.activity.HMSecondFragmentActivity;
import host.AppTestRunner;
import host.WatchMessage;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** SOS: the page shows the watch's send-SOS setting, and its switch turns it off for the watch. */
@RunWith(AppTestRunner.class)
public class SosMainPageTest {
    private static final String ADDRESS = "5A:0A:00:00:00:08";
    private static final int SEND_SOS_STATUS = SOSConstants.GetValueReqId.SOSSendSOSStatus.ordinal();
    private Application app;
    private ICompanionServiceInterface service;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
        service = CompanionServiceClient.INSTANCE.getService();
        CompanionSdk.getApiProvider().getWatchApi().pair(new Watch("node-wpa-8", ADDRESS, "Galaxy Watch"));
        shadowOf(Looper.getMainLooper()).idle();
        // the watch reports send SOS on
        Robolectric.buildService(SOSMessageReceiver.class).create().get().onMessageReceived(WatchMessage.of(
                "/w_apps_safety_assistance", "node-wpa-8", "{\"msgid\":\"sos-sendsos-req\",\"requestid\":4,\"sendsos\":true}"));
        waitFor(this::sendSosOn);
        assertTrue(sendSosOn());
    }

    private boolean sendSosOn() {
        try {
            return service.getSosData(ADDRESS, SEND_SOS_STATUS).getBoolData();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    @Test
    public void switchTurnsSendSosOffForTheWatch() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(HMSecondFragmentActivity.class,
                new Intent(app, HMSecondFragmentActivity.class).putExtra("class", SOSMainFragment.class.getName())
                        .putExtra("device_address", ADDRESS)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SOSMainFragment page = (SOSMainFragment) host.getSupportFragmentManager().findFragmentById(com.samsung.android.heartplugin.R.id.fragment_container);
        SwitchCompat sendSos = page.getBinding().sendSosMenuItem.getSwitch();
        waitFor(sendSos::isChecked);
        assertTrue(sendSos.isChecked());

        sendSos.performClick();
        waitFor(() -> !sendSosOn());

        assertFalse(sendSosOn());
    }
}
