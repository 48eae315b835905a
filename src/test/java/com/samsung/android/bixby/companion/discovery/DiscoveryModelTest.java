package com.samsung.android.bixby.companion.discovery;

import static org.junit.Assert.assertEquals;

import com.samsung.android.bixby.companion.BixbyWatchSetup;

import host.AppTestRunner;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The discovery screen's hints: fetched from the store server (a stand-in on this machine) and kept
 * on the phone, so that the screen shows the cached ones first on its next opening.
 */
@RunWith(AppTestRunner.class)
public class DiscoveryModelTest {

    private BixbyWatchSetup watch;

    @Before
    public void setUp() throws Exception {
        watch = new BixbyWatchSetup("svc-1");
    }

    @After
    public void tearDown() {
        watch.close();
    }

    @Test
    public void fetchedHintsAreShownAndKeptForTheNextOpening() {
        watch.answers.put("/v3/capsule/hints", BixbyWatchSetup.ok("{\"hints\":["
                + "{\"capsuleId\":\"weather\",\"utterance\":\"Will it rain?\"},{\"capsuleId\":\"timer\"}]}"));

        assertEquals(Arrays.asList(new Hint("Will it rain?", "weather"), new Hint("", "timer")),
                new DiscoveryModel().requestHints(2).blockingGet());
        assertEquals(Collections.singletonList("GET /v3/capsule/hints?desiredHintCount=2"), watch.requests);

        Discovery cached = new DiscoveryModel().requestCache(1, 0);
        assertEquals(Collections.singletonList(new Hint("Will it rain?", "weather")), cached.getHints());
    }
}
