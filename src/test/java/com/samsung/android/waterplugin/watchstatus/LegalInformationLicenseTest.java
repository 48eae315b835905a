/*
 * Walks the licence flow end to end. A watch with reported licences is paired through the
 * companion SDK, the home screen is opened for its address, and the legal information page is
 * hosted in the second-level activity. A click on the open source licences row starts an activity
 * whose intent names the licence list fragment; that intent is hosted the same way and the list's
 * rows are read. The main looper is idled after each step, so posted work has run before the next
 * step.
 */
package com.samsung.android.waterplugin.watchstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.libraries.wear.companion.init.CompanionSdk;
import com.google.android.libraries.wear.companion.watch.Watch;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.activity.HMSecondFragmentActivity;
import com.samsung.android.waterplugin.activity.Navigator;
import com.samsung.android.waterplugin.maininfo.MainInfoActivity;
import com.samsung.android.waterplugin.watchstatus.fragments.LegalInformationFragment;
import com.samsung.android.waterplugin.watchstatus.fragments.LegalInformationLicenseFragment;
import host.AppTestRunner;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The watch's legal information: its open source licences row asks the watch for its licences,
 * and the list page that opens shows each licence's name.
 */
@RunWith(AppTestRunner.class)
public class LegalInformationLicenseTest {
    private static final String ADDRESS = "5A:0A:00:00:43:01";

    /**
     * Builds and resumes the host activity for the intent and idles so fragment transactions
     * commit. It then returns whatever fragment sits in the container.
     */
    private static Fragment open(Intent page) {
        FragmentActivity host = Robolectric.buildActivity(HMSecondFragmentActivity.class, page).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return host.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void theOpenSourceLicencesRowListsTheWatchsLicences() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
        Watch watch = new Watch("node-43-1", ADDRESS, "Galaxy Watch");
        Map<String, String> licences = new LinkedHashMap<>();
        licences.put("Clock", "clock licence");
        licences.put("Weather", "weather licence");
        // Licences are reported on the watch's model before pairing. The LinkedHashMap keeps Clock
        // before Weather, which is the order the list is expected to show.
        watch.getLicensesModel().onLicensesReported("V2", null, "system licences", licences);
        CompanionSdk.getApiProvider().getWatchApi().pair(watch);
        shadowOf(Looper.getMainLooper()).idle();
        // the home screen, opened for the watch, makes it the one the about pages show
        Robolectric.buildActivity(MainInfoActivity.class, new Intent(app, MainInfoActivity.class).putExtra("device_address", ADDRESS)).setup();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment legal = open(Navigator.INSTANCE.getSecondLvlIntent(app, LegalInformationFragment.class, null));
        // Draining the started-activity queue here means the next activity read after the click is
        // the one the row opened.
        while (shadowOf(app).getNextStartedActivity() != null) { } // what the home screen opened
        legal.requireView().findViewById(R.id.legal_open_source_licenses).performClick();
        Intent opened = null;
        // Polls at most 100 times, 50 ms apart, so about five seconds in all. Each round idles the
        // looper so posted work from the answer can start the activity.
        for (int i = 0; i < 100 && opened == null; i++) { // the watch answers on a background coroutine
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            opened = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(opened);
        // The opened intent names its fragment by class name in the class extra, so the same
        // second-level host can show the list.
        assertEquals(LegalInformationLicenseFragment.class.getName(), opened.getStringExtra("class"));

        // Reading child views directly needs the list to have laid out all three rows during
        // setup.
        RecyclerView list = open(opened).requireView().findViewById(R.id.recyclerview_license_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.settingsingletextitem_license_item)).getText().toString());
        }
        // The two reported licences come first in map order, then one row for the system licences,
        // titled System Licenses rather than by its text.
        assertEquals(List.of("Clock", "Weather", "System Licenses"), names);
    }
}
