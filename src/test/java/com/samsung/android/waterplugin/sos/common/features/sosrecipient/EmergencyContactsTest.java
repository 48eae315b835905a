/*
 * Robolectric tests for three contact list pages, run against the companion service as the app
 * connects to it. setUp connects the service client, pairs a watch under ADDRESS and seeds that
 * watch's preferences file with two contacts as JSON. It then checks that the service reads both
 * back. Each test opens HMSecondFragmentActivity with the fragment class and device address as
 * extras, finds the page in fragment_container and inspects its RecyclerView. waitFor polls for
 * work that lands later. layOut forces rows into existence, and kept() and chosen() read state
 * back through the service.
 */
package com.samsung.android.waterplugin.sos.common.features.sosrecipient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.libraries.wear.companion.init.CompanionSdk;
import com.google.android.libraries.wear.companion.watch.Watch;
import com.samsung.android.companionservice.aidl.sos.SOSConstants;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.activity.HMSecondFragmentActivity;
import com.samsung.android.waterplugin.sos.common.features.soskidsrecipient.SOSKidsRecipientFragment;
import com.samsung.android.waterplugin.sos.v3.makecallto.SOSMakeCallToFragmentV3;
import host.AppTestRunner;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Emergency contacts: the recipients page lists the contacts kept for the watch; the make-call-to
 * page lists them too, and a tap makes one the contact that the watch's SOS calls; a child's watch
 * has its own recipients page, whose rows show its contacts and a long press selects one.
 */
@RunWith(AppTestRunner.class)
public class EmergencyContactsTest {
    /**
     * The same address names the preferences file ("sos_shared_preference_" plus the address),
     * pairs the watch and goes into every page's intent. These must agree, or the pages and the
     * service look up different data.
     */
    private static final String ADDRESS = "5A:0A:00:00:00:0A";
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CompanionServiceClient.INSTANCE.connect(app);
        // Idling the main looper runs work posted by connect before the service is used by the
        // pairing and by kept().
        shadowOf(Looper.getMainLooper()).idle();
        CompanionSdk.getApiProvider().getWatchApi().pair(new Watch("node-wpa-10", ADDRESS, "Galaxy Watch"));
        // Pairing is idled too, so the watch is known before the seeded contacts are read.
        shadowOf(Looper.getMainLooper()).idle();
        // the contacts the user chose for the watch earlier, as the companion service keeps them
        app.getSharedPreferences("sos_shared_preference_" + ADDRESS, Context.MODE_PRIVATE).edit()
                .putString("pref_sos_contact__ids", "[{\"name\":\"Ann\",\"number\":\"+44123456780\",\"contactDataId\":\"10\"},"
                        + "{\"name\":\"Bob\",\"number\":\"+44123456781\",\"contactDataId\":\"11\"}]").commit();
        // This fails setup early if the preference file name, key or JSON shape differs from what
        // the service parses. Both entries must come back as contacts.
        assertEquals(2, kept());
    }

    /**
     * Any exception from the service call is rethrown as an AssertionError, so a broken service
     * fails the test instead of yielding a count.
     */
    private int kept() {
        try {
            return CompanionServiceClient.INSTANCE.getService().retrieveSosEmergencyContactList(ADDRESS).size();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Polls up to 50 times, idling the main looper and sleeping 100 ms each round, for about 5
     * seconds at most. It returns at once if the condition already holds. On timeout it returns
     * silently, so the caller's next assertion reports the failure.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    @Test
    public void recipientsPageListsTheWatchsContacts() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(HMSecondFragmentActivity.class,
                new Intent(app, HMSecondFragmentActivity.class).putExtra("class", SOSRecipientFragment.class.getName())
                        .putExtra("device_address", ADDRESS)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = host.getSupportFragmentManager().findFragmentById(com.samsung.android.heartplugin.R.id.fragment_container);
        RecyclerView list = page.getView().findViewById(com.samsung.android.heartplugin.R.id.sos_recipient_contact_list);
        // The adapter may be attached or filled only after the contacts load, so the test waits
        // for both a non-null adapter and two items.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void makeCallToPageListsTheContactsAndATapChoosesTheOneToCall() throws Exception {
        // the SOS page's "make a call to" row opens this page
        FragmentActivity host = Robolectric.buildActivity(HMSecondFragmentActivity.class,
                new Intent(app, HMSecondFragmentActivity.class).putExtra("class", SOSMakeCallToFragmentV3.class.getName())
                        .putExtra("device_address", ADDRESS)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = host.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        RecyclerView list = page.getView().findViewById(R.id.sos_make_call_to_list_view);
        // RecyclerView creates and binds its row views only during a layout pass. Without layOut,
        // getChildCount would stay 0 and getChildAt would return null.
        layOut(list);

        assertEquals(2, list.getChildCount());
        assertEquals("Ann", ((TextView) list.getChildAt(0).findViewById(R.id.sos_make_call_name)).getText().toString());
        assertEquals("Bob", ((TextView) list.getChildAt(1).findViewById(R.id.sos_make_call_name)).getText().toString());

        // Tapping the second row (Bob) should store position 1 as the person to call. The check
        // polls because the store may not complete within the click itself.
        list.getChildAt(1).performClick();
        waitFor(() -> chosen() == 1);
        assertEquals(1, chosen());
    }

    @Test
    public void kidsRecipientsPageListsTheChildsContactsAndALongPressSelectsOne() throws Exception {
        // the contacts chosen for a child's watch, as the companion service keeps them
        app.getSharedPreferences("sos_shared_preference_" + ADDRESS, Context.MODE_PRIVATE).edit()
                .putString("pref_sos_kids_contact__ids", "[{\"name\":\"Mum\",\"number\":\"+44123456782\",\"contactDataId\":\"12\"},"
                        + "{\"name\":\"Dad\",\"number\":\"+44123456783\",\"contactDataId\":\"13\"}]").commit();
        // the SOS page of a child's watch opens this page from its recipients row
        FragmentActivity host = Robolectric.buildActivity(HMSecondFragmentActivity.class,
                new Intent(app, HMSecondFragmentActivity.class).putExtra("class", SOSKidsRecipientFragment.class.getName())
                        .putExtra("device_address", ADDRESS)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = host.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The kids page's list uses its own row layout, so names and check boxes are read through
        // the sos_kids_contact_name and sos_contact_check_box ids.
        RecyclerView list = page.getView().findViewById(R.id.sos_send_message_to_contact_list);
        layOut(list);

        assertEquals(2, list.getChildCount());
        assertEquals("Mum", ((TextView) list.getChildAt(0).findViewById(R.id.sos_kids_contact_name)).getText().toString());
        assertEquals("Dad", ((TextView) list.getChildAt(1).findViewById(R.id.sos_kids_contact_name)).getText().toString());

        // Long-pressing Dad's row selects it. The looper is idled, and the list is laid out again
        // so the rows rebind with the new checked state before the check boxes are read.
        list.getChildAt(1).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        layOut(list);

        // Only the long-pressed row ends up checked: row 0 (Mum) stays unchecked and row 1 (Dad)
        // is checked.
        assertFalse(((CheckBox) list.getChildAt(0).findViewById(R.id.sos_contact_check_box)).isChecked());
        assertTrue(((CheckBox) list.getChildAt(1).findViewById(R.id.sos_contact_check_box)).isChecked());
    }

    private static void layOut(RecyclerView list) {
        // Exact specs give the list a fixed 1080 by 2400 size, whatever the host window is. The
        // height must leave room for both rows to be attached, which the child-count assertions
        // rely on.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2400);
    }

    /** The contact that the watch's SOS calls, by its place in the list. */
    private int chosen() {
        try {
            // The request id is the ordinal of SOSMakeCallToPersonPosition, and the int data is
            // the chosen row's index in the list.
            return CompanionServiceClient.INSTANCE.getService()
                    .getSosData(ADDRESS, SOSConstants.GetValueReqId.SOSMakeCallToPersonPosition.ordinal()).getIntData();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
