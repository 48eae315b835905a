package com.samsung.android.waterplugin.sos.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;
import com.google.android.libraries.wear.companion.init.CompanionSdk;
import com.google.android.libraries.wear.companion.watch.Watch;
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface;
import com.samsung.android.companionservice.aidl.sos.ISOSEmergencyContactListChangeListener;
import com.samsung.android.companionservice.aidl.sos.SOSConstants;
import com.samsung.android.companionservice.aidl.sos.SOSContact;
import com.samsung.android.companionservice.sos.sosmessagereceiver.SOSMessageReceiver;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.activity.HMSecondFragmentActivity;
import com.samsung.android.waterplugin.sos.common.dialogs.AddContactDialog;
import com.samsung.android.waterplugin.sos.common.dialogs.ContactDialogListener;
import com.samsung.android.waterplugin.sos.v3.detectfalls.ActivityResultHandler;
import com.samsung.android.waterplugin.sos.v3.detectfalls.SOSDetectFallsFragmentV3;
import host.AppTestRunner;
import host.PhoneContacts;
import host.WatchMessage;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

/**
 * SOS: the page shows the watch's send-SOS setting, and its switch turns it off for the watch; on
 * a phone that follows the China logic, turning it on leads from the watch permission notice to
 * the permission dialog, which goes on to the next check or sets the switch back off; once the
 * notice was accepted, to the third-party conditions agreement instead. With no emergency contact,
 * a dialog adds one for the watch (created, or picked from the phone's contacts). As the page
 * starts, the watch's emergency contacts are brought up to date from the phone's contacts. The
 * fall detection page (version 3) leads on from its China add-contact dialog as well.
 */
@RunWith(AppTestRunner.class)
public class SosMainPageTest {
    private static final String ADDRESS = "5A:0A:00:00:00:08";
    private static final int SEND_SOS_STATUS = SOSConstants.GetValueReqId.SOSSendSOSStatus.ordinal();
    private static final int FALL_DETECTION_STATUS = SOSConstants.GetValueReqId.SOSFDDetectFallState.ordinal();
    private Application app;
    private ICompanionServiceInterface service;
    /**
     * The emergency contact lists the page hands the companion service for the watch, in turn (the
     * watch here answers no message, so the service then sets each list back).
     */
    private final List<List<SOSContact>> handedToWatch = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
        service = CompanionServiceClient.INSTANCE.getService();
        service.addSOSEmergencyContactListChangeListener("SosMainPageTest", new ISOSEmergencyContactListChangeListener.Stub() {
            @Override
            public void onListChanged(String watch, List<SOSContact> list) {
                handedToWatch.add(list);
            }
        });
        CompanionSdk.getApiProvider().getWatchApi().pair(new Watch("node-wpa-8", ADDRESS, "Galaxy Watch"));
        shadowOf(Looper.getMainLooper()).idle();
        // the watch reports send SOS on
        Robolectric.buildService(SOSMessageReceiver.class).create().get().onMessageReceived(WatchMessage.of(
                "/w_apps_safety_assistance", "node-wpa-8", "{\"msgid\":\"sos-sendsos-req\",\"requestid\":4,\"sendsos\":true}"));
        waitFor(this::sendSosOn);
        assertTrue(sendSosOn());
    }

    private boolean status(int id) {
        try {
            return service.getSosData(ADDRESS, id).getBoolData();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private boolean sendSosOn() {
        return status(SEND_SOS_STATUS);
    }

    /** The watch's SOS settings as the companion service keeps them. */
    private SharedPreferences watchSettings() {
        return app.getSharedPreferences("sos_shared_preference_" + ADDRESS, Context.MODE_PRIVATE);
    }

    private static AddContactDialog latestDialog() {
        return (AddContactDialog) ShadowDialog.getLatestDialog();
    }

    /** Answers the screen that the page opened last for a result. */
    private static void answer(FragmentActivity host, int resultCode, Intent data) {
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        shadowOf(host).receiveResult(started.intent, resultCode, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    /**
     * The list handed on comes back set back once its send to the watch has failed: waited for, so
     * that the set-back reaches no later test's listener (which takes this one's name).
     */
    private void awaitSetBack() throws InterruptedException {
        waitFor(() -> handedToWatch.size() > 1);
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
     * With the watch's send SOS off, opens the page and turns send SOS (or fall detection) on there
     * on this phone, which has no Play services (so the China logic applies).
     */
    private SOSMainFragment switchOn(boolean fallDetection) throws InterruptedException {
        Robolectric.buildService(SOSMessageReceiver.class).create().get().onMessageReceived(WatchMessage.of(
                "/w_apps_safety_assistance", "node-wpa-8", "{\"msgid\":\"sos-sendsos-req\",\"requestid\":5,\"sendsos\":false}"));
        waitFor(() -> !sendSosOn());
        SOSMainFragment page = openPage();
        (fallDetection ? page.getBinding().fallDetectMenuItem : page.getBinding().sendSosMenuItem).getSwitch().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /** The watch permission notice opens and the user accepts it, which leads to the permission dialog. */
    private SOSMainFragment acceptWatchPermissionNotice(boolean fallDetection) throws InterruptedException {
        SOSMainFragment page = switchOn(fallDetection);
        answer(page.requireActivity(), Activity.RESULT_OK, null);
        return page;
    }

    @Test
    public void chinaLogicPermissionDialogGoesOnToTheContactCheck() throws Exception {
        PhoneContacts.install();
        SOSMainFragment page = acceptWatchPermissionNotice(false);
        AddContactDialog permission = latestDialog();

        permission.positiveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the next check is the emergency contact: with none, a dialog asks for one
        AddContactDialog noContact = latestDialog();
        assertFalse(permission.isShowing());
        assertTrue(noContact != permission && noContact.isShowing());
        // the user creates one: it is saved on the phone and handed on for the watch
        noContact.positiveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        answer(page.requireActivity(), Activity.RESULT_OK, new Intent().putExtra("name", "Mum").putExtra("number", "01012345678"));
        waitFor(() -> !handedToWatch.isEmpty());

        assertEquals("Mum", handedToWatch.get(0).get(0).getName());
        assertEquals("01012345678", handedToWatch.get(0).get(0).getNumber());
        awaitSetBack();
    }

    @Test
    public void fallDetectionContactDialogAddsThePickedPhoneContact() throws Exception {
        Uri mum = PhoneContacts.install().addPhone("Mum", "01012345678");
        SOSMainFragment page = acceptWatchPermissionNotice(true);
        latestDialog().positiveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // no emergency contact: the user selects one from the phone's contacts
        latestDialog().negativeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        answer(page.requireActivity(), Activity.RESULT_OK, new Intent().setData(mum));
        waitFor(() -> !handedToWatch.isEmpty());

        assertEquals("Mum", handedToWatch.get(0).get(0).getName());
        assertEquals(mum.getLastPathSegment(), handedToWatch.get(0).get(0).getContactDataId());
        awaitSetBack();
    }

    /** Once the watch permission notice was accepted, the third-party conditions agreement asks. */
    @Test
    public void acceptingTheChinaAgreementGoesOnToTheContactCheck() throws Exception {
        watchSettings().edit().putInt("sos_watch_permission_popup_status", 1).commit();
        switchOn(false);
        AddContactDialog agreement = latestDialog();

        agreement.positiveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(latestDialog() != agreement && latestDialog().isShowing());
    }

    @Test
    public void cancellingTheFallDetectionChinaAgreementSetsTheSwitchBackOff() throws Exception {
        watchSettings().edit().putInt("sos_watch_permission_popup_status", 1).commit();
        SwitchCompat fallDetection = switchOn(true).getBinding().fallDetectMenuItem.getSwitch();
        assertTrue(fallDetection.isChecked());

        latestDialog().negativeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(fallDetection.isChecked());
        assertFalse(status(FALL_DETECTION_STATUS));
    }

    /** The phone's contact changed its number since it was made an emergency contact. */
    @Test
    public void pageStartBringsTheWatchsContactsUpToDateFromThePhone() throws Exception {
        Uri mum = PhoneContacts.install().addPhone("Mum", "01099998888");
        watchSettings().edit().putString("pref_sos_contact__ids", "[{\"name\":\"Mum\",\"number\":\"01012345678\",\"contactDataId\":\""
                + mum.getLastPathSegment() + "\"}]").commit();

        openPage();
        waitFor(() -> !handedToWatch.isEmpty());

        assertEquals(1, handedToWatch.get(0).size());
        assertEquals("01099998888", handedToWatch.get(0).get(0).getNumber());
        awaitSetBack();
    }

    @Test
    public void cancellingTheChinaLogicPermissionDialogSetsTheSwitchBackOff() throws Exception {
        SwitchCompat sendSos = acceptWatchPermissionNotice(false).getBinding().sendSosMenuItem.getSwitch();
        AddContactDialog permission = latestDialog();
        assertTrue(sendSos.isChecked());

        permission.negativeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(sendSos.isChecked());
        assertFalse(sendSosOn());
    }

    /**
     * The version 3 fall detection page's ActivityResultHandler for the watch permission notice:
     * nothing in the tree registers it, so the test hands it the notice's OK itself.
     */
    @Test
    public void fallDetectionPageChinaDialogConfirmGoesOnToTheContactCheck() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(HMSecondFragmentActivity.class,
                new Intent(app, HMSecondFragmentActivity.class).putExtra("class", SOSDetectFallsFragmentV3.class.getName())
                        .putExtra("device_address", ADDRESS)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SOSDetectFallsFragmentV3 page = (SOSDetectFallsFragmentV3) host.getSupportFragmentManager()
                .findFragmentById(com.samsung.android.heartplugin.R.id.fragment_container);

        new ActivityResultHandler(page, 4).onActivityResult(new ActivityResult(Activity.RESULT_OK, null));
        shadowOf(Looper.getMainLooper()).idle();
        AddContactDialog confirm = latestDialog();
        confirm.positiveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // no emergency contact: the page's contact check asks for one
        assertFalse(confirm.isShowing());
        assertTrue(latestDialog().isShowing() && latestDialog().listener instanceof ContactDialogListener);
    }

    /** On a Samsung phone (Android 13 or later) with no emergency contact, turning fall detection on asks once. */
    @Test
    public void fallDetectionPageOnASamsungPhoneAsksForAContactOnce() throws Exception {
        ShadowBuild.setManufacturer("samsung");
        FragmentActivity host = Robolectric.buildActivity(HMSecondFragmentActivity.class,
                new Intent(app, HMSecondFragmentActivity.class).putExtra("class", SOSDetectFallsFragmentV3.class.getName())
                        .putExtra("device_address", ADDRESS)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SOSDetectFallsFragmentV3 page = (SOSDetectFallsFragmentV3) host.getSupportFragmentManager()
                .findFragmentById(com.samsung.android.heartplugin.R.id.fragment_container);
        int shown = ShadowDialog.getShownDialogs().size();

        page.tryTurnOnFallDetection();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
    }
}
