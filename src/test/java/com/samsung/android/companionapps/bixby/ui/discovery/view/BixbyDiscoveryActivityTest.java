/*
 * Registers answers for the hints, capsules and web-url paths, then builds the discovery screen
 * for the setup's watch. It polls every 50 ms, draining the main looper and collecting shown texts
 * again, until the capsule name appears or about 5 s pass. tearDown closes the setup after each
 * test.
 */
package com.samsung.android.companionapps.bixby.ui.discovery.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.samsung.android.bixby.companion.BixbyWatchSetup;
import host.AppTestRunner;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * The assistant's discovery page, opened for a watch the launcher set up (BixbyWatchSetup: its
 * context and a stand-in for the assistant's server): the server's hints and capsule cards are shown.
 */
@RunWith(AppTestRunner.class)
public class BixbyDiscoveryActivityTest {
    private BixbyWatchSetup watch;

    @Before
    public void setUp() throws Exception {
        watch = new BixbyWatchSetup("svc-1");
        watch.answers.put("/v3/capsule/hints", BixbyWatchSetup.ok(
                "{\"hints\":[{\"capsuleId\":\"viv.weather\",\"utterance\":\"What's the weather today\"}]}"));
        // One capsule with an empty iconUrl; its name, Recipes, is what the wait looks for.
        watch.answers.put("/v3/capsule/capsules", BixbyWatchSetup.ok(
                "{\"capsules\":[{\"id\":\"viv.recipes\",\"name\":\"Recipes\",\"iconUrl\":\"\","
                        + "\"utteranceList\":[\"Find a soup recipe\"],\"starRating\":4.5}]}"));
        // An empty web-url list answers the configuration path.
        watch.answers.put("/v2/configuration/web-url", BixbyWatchSetup.ok("{\"webUrlList\":[]}"));
    }

    @After
    public void tearDown() {
        watch.close();
    }

    /**
     * Adds the text of each shown TextView under v, depth first; hidden groups are still walked,
     * but their children fail isShown too.
     */
    private static void texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void theServersHintsAndCapsulesAreShown() throws InterruptedException {
        Intent intent = new Intent(watch.app, BixbyDiscoveryActivity.class).putExtra("device_address", "AA:BB");
        BixbyDiscoveryActivity screen = Robolectric.buildActivity(BixbyDiscoveryActivity.class, intent).setup().get();

        List<String> shown = new ArrayList<>();
        // Each round clears and rebuilds the snapshot, so after a timeout the list shows the
        // screen at the last poll.
        for (int i = 0; i < 100 && !shown.contains("Recipes"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            shown.clear();
            texts(screen.getWindow().getDecorView(), shown);
        }
        assertTrue(shown.toString(), shown.contains("Recipes"));
        // The hint is matched inside the list's joined string rather than as an exact entry, so it
        // passes even when the utterance is part of a longer text.
        assertTrue(shown.toString(), shown.toString().contains("What's the weather today"));
    }
}
