/*
 * Runs GetHintGroupsUseCase.request against answers for the account's device list, the capsule's
 * detail and its hint list, then checks the order and names of the groups it builds and which ones
 * the asking watch, svc-1, may run. A second test asks for a service id the device list lacks and
 * expects the request to fail instead of returning groups. Both tests share the answers registered
 * in setUp.
 */
package com.samsung.android.bixby.companion.marketplace.capsule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.samsung.android.bixby.companion.BixbyWatchSetup;

import host.AppTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * A capsule's hints on its detail screen, grouped by device: the account's devices, the capsule's
 * detail and its hint list come from the assistant's server (a stand-in on this machine); the
 * common group comes first, naming only the subtypes the capsule supports, then one group per
 * device type, each shown only for the type of the watch asking.
 */
@RunWith(AppTestRunner.class)
public class CapsuleHintGroupsTest {

    /**
     * Subtype JSON reused in the capsule's supported subtypes and the hint list's common subtypes.
     * The common list names Watch and Speaker, but the capsule supports only WATCH, so the first
     * group's secondary name is expected to be just "Watch".
     */
    private static final String WATCH = "{\"deviceType\":\"watch\",\"deviceSubtype\":\"watch\",\"subtypeDisplayName\":\"Watch\"}";
    private static final String SPEAKER = "{\"deviceType\":\"speaker\",\"deviceSubtype\":\"speaker\",\"subtypeDisplayName\":\"Speaker\"}";

    private BixbyWatchSetup watch;

    @Before
    public void setUp() throws Exception {
        watch = new BixbyWatchSetup("svc-1");
        // Two devices: svc-1, the watch asking, and svc-2, a speaker; svc-9 from the second test
        // appears in neither entry.
        watch.answers.put("/member/api/v1/users/user-1/device-list", BixbyWatchSetup.ok("{\"deviceList\":["
                + "{\"serviceId\":\"svc-1\",\"bixbyDeviceType\":\"watch\",\"bixbyDeviceSubtype\":\"watch\",\"deviceModel\":\"SM-R960\"},"
                + "{\"serviceId\":\"svc-2\",\"bixbyDeviceType\":\"speaker\",\"bixbyDeviceSubtype\":\"speaker\",\"deviceModel\":\"SPK-1\"}]}"));
        // The watch's model SM-R960 is listed nowhere in the block list, which is empty here.
        watch.answers.put("/companion/v1/capsule/cap-1", BixbyWatchSetup.ok("{\"capsule\":{\"id\":\"cap-1\",\"name\":\"Acme\","
                + "\"supportedDeviceSubtypes\":[" + WATCH + "],\"allowedDeviceModels\":[\".*\"],\"blockedDeviceModels\":[]}}"));
        // The device groups come watch first, then speaker; the test expects them in that order as
        // groups 1 and 2, after the common group.
        watch.answers.put("/companion/v2/capsule/detail/hint-list", BixbyWatchSetup.ok("{"
                + "\"commonHintList\":{\"displayName\":\"All devices\",\"hintList\":[\"Ask Acme\"],"
                + "\"supportedDeviceSubtypeList\":[" + WATCH + "," + SPEAKER + "]},"
                + "\"deviceHintList\":[{\"deviceType\":\"watch\",\"displayNameWithSubtypes\":\"Watch\",\"hintList\":[\"Start a run\"]},"
                + "{\"deviceType\":\"speaker\",\"displayNameWithSubtypes\":\"Speaker\",\"hintList\":[\"Play jazz\"]}]}"));
    }

    @After
    public void tearDown() {
        watch.close();
    }

    @Test
    public void theCommonGroupComesFirstAndEachGroupIsShownOnlyForTheWatchsType() {
        // blockingGet returns synchronously because the setup makes the I/O and main schedulers
        // run in place.
        List<HintGroup> groups = new GetHintGroupsUseCase().request("svc-1", "cap-1").blockingGet();

        // Three groups: one common group plus one per entry of deviceHintList.
        assertEquals(3, groups.size());
        assertEquals("All devices", groups.get(0).getPrimaryName());
        assertEquals("Watch", groups.get(0).getSecondaryName());
        assertEquals(Collections.singletonList("Ask Acme"), groups.get(0).getHints());
        assertTrue(groups.get(0).isExecutable());
        assertEquals(Arrays.asList("Watch", "Speaker"),
                Arrays.asList(groups.get(1).getPrimaryName(), groups.get(2).getPrimaryName()));
        // The watch group may run because svc-1 is a watch; the speaker group may not, even though
        // its hints are still listed.
        assertTrue(groups.get(1).isExecutable());
        assertFalse(groups.get(2).isExecutable());
        // contains, not an index, because the order of the three requests is not asserted.
        assertTrue(watch.requests.contains("GET /companion/v2/capsule/detail/hint-list?capsuleId=cap-1"));
    }

    @Test
    public void aWatchTheAccountDoesNotKnowGetsAnErrorInsteadOfHints() {
        try {
            // svc-9 is not in the registered device list.
            new GetHintGroupsUseCase().request("svc-9", "cap-1").blockingGet();
            fail("hints for an unknown watch");
        } catch (IllegalArgumentException e) {
            assertEquals("Given serviceId is unknown - svc-9", e.getMessage());
        }
    }
}
