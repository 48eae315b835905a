package com.samsung.android.waterplugin.sos.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import com.samsung.android.waterplugin.sos.common.dialogs.AddContactDialog;
import host.AppTestRunner;
import host.WatchMessage;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * SOS: the page shows the watch's send-SOS setting, and its switch turns it off for the watch; on
 * a phone that follows the China logic, turning it on leads from the watch permission notice to
 * the permission dialog, which goes on to the next check or sets the switch back off.
 */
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

    private SOSMainFragment openPage() {
        FragmentActivity host = Robolectric.buildActivity(HMSecondFragmentActivity.class,
                new Intent(app, HMSecondFragmentActivity.class).putExtra("class", SOSMainFragment.class.getName())
                        .putExtra("device_address", ADDRESS)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (SOSMainFragment) host.getSupportFragmentManager().findFragmentById(com.samsung.android.heartplugin.R.id.fragment_container);
    }

    @Test
    public void switchTurnsSendSosOffForTheWatch() throws Exception {
        SOSMainFragment page = openPage();
        SwitchCompat sendSos = page.getBinding().sendSosMenuItem.getSwitch();
        waitFor(sendSos::isChecked);
        assertTrue(sendSos.isChecked());

        sendSos.performClick();
        waitFor(() -> !sendSosOn());

        assertFalse(sendSosOn());
    }

    /**
     * With the watch's send SOS off, opens the page and turns it on there on this phone, which has
     * no Play services (so the China logic applies): the watch permission notice opens and the
     * user accepts it, which leads to the permission dialog.
     */
    private SOSMainFragment acceptWatchPermissionNotice() throws InterruptedException {
        Robolectric.buildService(SOSMessageReceiver.class).create().get().onMessageReceived(WatchMessage.of(
                "/w_apps_safety_assistance", "node-wpa-8", "{\"msgid\":\"sos-sendsos-req\",\"requestid\":5,\"sendsos\":false}"));
        waitFor(() -> !sendSosOn());
        SOSMainFragment page = openPage();
        page.getBinding().sendSosMenuItem.getSwitch().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentActivity host = page.requireActivity();
        ShadowActivity.IntentForResult notice = shadowOf(host).getNextStartedActivityForResult();
        shadowOf(host).receiveResult(notice.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void chinaLogicPermissionDialogGoesOnToTheContactCheck() throws Exception {
        acceptWatchPermissionNotice();
        AddContactDialog permission = (AddContactDialog) ShadowDialog.getLatestDialog();

        permission.positiveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the next check is the emergency contact: with none, a dialog asks for one
        assertFalse(permission.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() != permission && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cancellingTheChinaLogicPermissionDialogSetsTheSwitchBackOff() throws Exception {
        SwitchCompat sendSos = acceptWatchPermissionNotice().getBinding().sendSosMenuItem.getSwitch();
        AddContactDialog permission = (AddContactDialog) ShadowDialog.getLatestDialog();
        assertTrue(sendSos.isChecked());

        permission.negativeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(sendSos.isChecked());
        assertFalse(sendSosOn());
    }
}
