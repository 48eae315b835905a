package com.samsung.android.waterplugin.sos.common.features.sosrecipient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.libraries.wear.companion.init.CompanionSdk;
import com.google.android.libraries.wear.companion.watch.Watch;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.activity.HMSecondFragmentActivity;
import host.AppTestRunner;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Emergency contacts: the recipients page lists the contacts kept for the watch. */
@RunWith(AppTestRunner.class)
public class EmergencyContactsTest {
    private static final String ADDRESS = "5A:0A:00:00:00:0A";
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
        CompanionSdk.getApiProvider().getWatchApi().pair(new Watch("node-wpa-10", ADDRESS, "Galaxy Watch"));
        shadowOf(Looper.getMainLooper()).idle();
        // the contacts the user chose for the watch earlier, as the companion service keeps them
        app.getSharedPreferences("sos_shared_preference_" + ADDRESS, Context.MODE_PRIVATE).edit()
                .putString("pref_sos_contact__ids", "[{\"name\":\"Ann\",\"number\":\"+44123456780\",\"contactDataId\":\"10\"},"
                        + "{\"name\":\"Bob\",\"number\":\"+44123456781\",\"contactDataId\":\"11\"}]").commit();
        assertEquals(2, kept());
    }

    private int kept() {
        try {
            return CompanionServiceClient.INSTANCE.getService().retrieveSosEmergencyContactList(ADDRESS).size();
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
    public void recipientsPageListsTheWatchsContacts() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(HMSecondFragmentActivity.class,
                new Intent(app, HMSecondFragmentActivity.class).putExtra("class", SOSRecipientFragment.class.getName())
                        .putExtra("device_address", ADDRESS)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = host.getSupportFragmentManager().findFragmentById(com.samsung.android.heartplugin.R.id.fragment_container);
        RecyclerView list = page.getView().findViewById(com.samsung.android.heartplugin.R.id.sos_recipient_contact_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        assertEquals(2, list.getAdapter().getItemCount());
    }
}
