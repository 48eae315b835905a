/*
 * Opens SOS pages in HMSecondFragmentActivity by naming the fragment class in the "class" extra,
 * taps a custom row, and works the dialog that shows, read back through ShadowDialog. The
 * emergency number and count-down dialogs are driven through their fields: text set on an input
 * enables or disables the set or save button, and a click closes the dialog. The last test pairs a
 * watch, stores two SOS contacts in that watch's shared preferences, and runs SendSOSesController
 * from turning on, through the permission result and the add-contact dialog, to the contact
 * choice. setUp connects CompanionServiceClient and idles the main looper before any page is
 * built.
 */
package com.samsung.android.waterplugin.sos.common.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import com.google.android.libraries.wear.companion.init.CompanionSdk;
import com.google.android.libraries.wear.companion.watch.Watch;
import com.samsung.android.companionservice.sos.sosmessagereceiver.SOSMessageReceiver;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.activity.HMSecondFragmentActivity;
import com.samsung.android.waterplugin.connection.WatchConnectionManager;
import com.samsung.android.waterplugin.searchable.domain.actioncontroller.advanced.SendSOSesController;
import com.samsung.android.waterplugin.sos.common.ui.SingleTextItemWithRadioButton;
import com.samsung.android.waterplugin.sos.v5.sscountdown.SSCountDownFragmentV5;
import com.samsung.android.waterplugin.sos.v5.ssemergencycall.SSEmergencyCallFragmentV5;
import host.AppTestRunner;
import host.WatchMessage;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Emergency SOS dialogs: the custom emergency number and the custom count-down, each opened from
 * its row on its SOS page, take a valid value only (a count-down saved shows on its page, and its
 * card keeps its side margins when the phone turns); turning
 * send SOS on from the settings search asks which emergency contact to call.
 */
@RunWith(AppTestRunner.class)
public class SosDialogsTest {
    /**
     * The address is both each page's device_address and part of the shared preferences name the
     * contacts are stored under.
     */
    private static final String ADDRESS = "5A:0A:00:00:00:38";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the SOS page for the watch and taps its custom row. */
    private FragmentActivity tapCustomRow(Class<?> page, int row) {
        FragmentActivity host = Robolectric.buildActivity(HMSecondFragmentActivity.class,
                new Intent(app, HMSecondFragmentActivity.class).putExtra("class", page.getName())
                        .putExtra("device_address", ADDRESS)).setup().get();
        // The idle lets the page's fragment attach before its row is found by id.
        shadowOf(Looper.getMainLooper()).idle();
        ((SingleTextItemWithRadioButton) host.findViewById(row)).parentLayout.performClick();
        // The click shows the dialog, and this idle runs what it posted, so ShadowDialog's latest
        // dialog is that one.
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    @Test
    public void customEmergencyNumberDialogTakesANumber() {
        tapCustomRow(SSEmergencyCallFragmentV5.class, R.id.emergency_call_custom_no_single);
        CustomEmergencyCallDialog dialog = (CustomEmergencyCallDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.sos_emergency_custom_number_popup_header), dialog.emergencyCallTV.getText().toString());
        // With the input empty, set is disabled.
        assertFalse(dialog.btnSet.isEnabled());

        // A number such as "112" enables set, and set then closes the dialog.
        dialog.customNoInput.setText("112");
        assertTrue(dialog.btnSet.isEnabled());
        dialog.btnSet.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
    }

    @Test
    public void customCountDownIsShownOnItsPage() {
        FragmentActivity page = tapCustomRow(SSCountDownFragmentV5.class, R.id.custom_countdown_single);
        CustomCountDownDialog dialog = (CustomCountDownDialog) ShadowDialog.getLatestDialog();

        // the phone turns: the dialog's card keeps 10dp at its sides
        page.onConfigurationChanged(new Configuration(page.getResources().getConfiguration()));
        ViewGroup.MarginLayoutParams card = (ViewGroup.MarginLayoutParams)
                dialog.findViewById(R.id.custom_count_down_card_frame_layout).getLayoutParams();
        // The margin is 10 dp turned into pixels with the display density; at a density of 2.0
        // that is 20 pixels, cast down to an int.
        assertEquals((int) (10 * app.getResources().getDisplayMetrics().density), card.leftMargin);

        // "4" leaves save disabled, while "15" is accepted and saved.
        dialog.countdownInput.setText("4");
        assertFalse(dialog.saveButton.isEnabled());
        dialog.countdownInput.setText("15");
        dialog.saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        // The saved value makes the page's second custom row visible.
        assertEquals(View.VISIBLE, page.findViewById(R.id.custom_countdown_double).getVisibility());
    }

    @Test
    public void turningSendSosOnFromSearchAsksWhomToCall() throws Exception {
        // The watch is paired under node "node-wpa-38", the same node the SOS message below comes
        // from.
        CompanionSdk.getApiProvider().getWatchApi().pair(new Watch("node-wpa-38", ADDRESS, "Galaxy Watch"));
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver service gets a send SOS request from that node.
        Robolectric.buildService(SOSMessageReceiver.class).create().get().onMessageReceived(WatchMessage.of(
                "/w_apps_safety_assistance", "node-wpa-38", "{\"msgid\":\"sos-sendsos-req\",\"requestid\":4,\"sendsos\":false}"));
        // commit writes synchronously, so both contacts are stored before the controller runs;
        // their order in the list decides which is first and which is second in the dialog.
        app.getSharedPreferences("sos_shared_preference_" + ADDRESS, Context.MODE_PRIVATE).edit()
                .putString("pref_sos_contact__ids", "[{\"name\":\"Mum\",\"number\":\"01012345678\"},{\"name\":\"Dad\",\"number\":\"01087654321\"}]").commit();
        // The active watch is set to the same address the contacts were stored under.
        WatchConnectionManager.INSTANCE.setActiveWatchDeviceId(ADDRESS);
        AppCompatActivity results = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The controller is built on a plain activity, which records the activities it starts for
        // a result.
        SendSOSesController sendSos = new SendSOSesController(results);

        sendSos.doAction(true, 0);
        // the watch permission notice opens first; the user accepts it, then the agreement
        assertTrue(shadowOf(results).getNextStartedActivityForResult() != null);
        sendSos.onActivityResultAction(10101, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        ((AddContactDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The add-contact dialog's positive button leads to the contact choice dialog, read as the
        // newest dialog.
        MakeCallContactDialog whom = (MakeCallContactDialog) ShadowDialog.getLatestDialog();
        assertEquals("Mum", ((TextView) whom.findViewById(R.id.sos_contact_view_name1)).getText().toString());
        assertEquals("Dad", ((TextView) whom.findViewById(R.id.sos_contact_view_name2)).getText().toString());
        // Clicking the second contact's view checks only its box; the first box stays clear.
        whom.findViewById(R.id.sos_contact_view2).performClick();
        assertTrue(((CheckBox) whom.findViewById(R.id.sos_contact_view_check_box2)).isChecked());
        assertFalse(((CheckBox) whom.findViewById(R.id.sos_contact_view_check_box1)).isChecked());
        // Saving closes the dialog.
        whom.findViewById(R.id.save_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(whom.isShowing());
    }
}
