/*
 * Opens the home activity for one watch address, delivers a new intent asking it to open send SOS
 * initialization, and checks what it starts. setUp connects CompanionServiceClient, builds the
 * home and drains every activity the home started on its own, so askToTurnOnSos reads only what
 * the new intent starts. The tests differ in the granted permissions and in the SOS version stored
 * for the watch. With the contacts and SMS permissions, the second fragment activity opens with
 * the turn-on extra; a stored version of 4 picks the V4 fragment class; without the permissions
 * nothing starts and a dialog shows.
 */
package com.samsung.android.waterplugin.sos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.samsung.android.companionservice.sos.preference.SOSPreferenceManager;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.activity.HMSecondFragmentActivity;
import com.samsung.android.waterplugin.maininfo.MainInfoActivity;
import com.samsung.android.waterplugin.sos.main.SOSMainFragment;
import com.samsung.android.waterplugin.sos.v4.main.SOSMainFragmentV4;
import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * SOS: the watch's request to turn on "send SOS" on the phone opens the SOS page, asking it to
 * turn the feature on, but only once the contacts and SMS permissions are granted; without them
 * a dialog leads the user to the app's settings.
 */
@RunWith(AppTestRunner.class)
public class SosShowOnPhoneTest {
    /**
     * One address serves both as the home's device_address extra and as the key for the stored SOS
     * version.
     */
    private static final String WATCH = "00:11:22:33:44:55";
    private Application app;
    private ActivityController<MainInfoActivity> home;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CompanionServiceClient.INSTANCE.connect(app);
        // Idling after connecting lets the connection's posted work run before the home is built.
        shadowOf(Looper.getMainLooper()).idle();
        home = Robolectric.buildActivity(MainInfoActivity.class,
                new Intent(app, MainInfoActivity.class).putExtra("device_address", WATCH)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Each getNextStartedActivity call removes one entry, so the empty loop drains the queue
        // until it returns null.
        while (shadowOf(home.get()).getNextStartedActivity() != null) {
            // what the home screen opened by itself
        }
    }

    private Intent askToTurnOnSos() {
        // newIntent delivers the request to the running home instead of building another one; the
        // method returns what that request started, or null if nothing started.
        home.newIntent(new Intent(app, MainInfoActivity.class).putExtra("device_address", WATCH).putExtra("open", "send_sos_initialize"));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home.get()).getNextStartedActivity();
    }

    @Test
    public void withThePermissionsTheSosPageOpensToTurnItOn() {
        // All three permissions are granted before the request is made.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.SEND_SMS);

        Intent opened = askToTurnOnSos();

        assertNotNull(opened);
        assertEquals(HMSecondFragmentActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("watch_turn_on_send_sos", false));
        // The started intent is used to build the page itself, and the fragment it shows is read
        // from fragment_container after an idle.
        FragmentActivity page = Robolectric.buildActivity(HMSecondFragmentActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = page.getSupportFragmentManager().findFragmentById(com.samsung.android.heartplugin.R.id.fragment_container);
        assertEquals(SOSMainFragment.class, shown.getClass());
    }

    @Test
    public void aWatchOnSosVersionFourGetsTheV4Page() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.SEND_SMS);
        // Storing version 4 for this address changes which fragment the started intent names in
        // its "class" extra.
        new SOSPreferenceManager(app).storeCurrentlyUsedSosVersion(WATCH, 4);

        Intent opened = askToTurnOnSos();

        assertNotNull(opened);
        // Only the intent is checked here; the page is not built.
        assertEquals(SOSMainFragmentV4.class.getName(), opened.getStringExtra("class"));
        assertTrue(opened.getBooleanExtra("watch_turn_on_send_sos", false));
    }

    @Test
    public void withoutThePermissionsNoPageOpensAndTheUserIsSentToTheSettings() {
        // With no permissions granted, nothing is started.
        assertNull(askToTurnOnSos());
        // permissions never asked for before: the dialog that leads to the app's settings
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
