/*
 * Checks QuickCommandModel against one canned member-server answer at PATH that holds two
 * commands: qc-1 for the watch and qc-2 for the phone. request(deviceType) drives the sync. It
 * fetches the list, the tests expect both commands to be stored on the phone, and it emits those
 * of the asked device type. After that, find, getDistinctQuickCommandCount, isDuplicateExisting
 * and delete work on the stored rows. RxJavaPlugins.reset() is called before request so the fetch
 * and the store run on real threads, and the tests wait with awaitCount or timeouts instead of
 * assuming synchronous completion.
 */
package com.samsung.android.bixby.companion.quickcommand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.samsung.android.bixby.companion.BixbyWatchSetup;

import host.AppTestRunner;

import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Quick commands as the edit and list screens use them: the user's commands synced from the
 * member server into the phone's store, looked up and counted there, and a new one posted.
 */
@RunWith(AppTestRunner.class)
public class QuickCommandModelTest {

    /**
     * The same path serves the GET of the list and the POST of a new command. The third test
     * replaces its answer with an id list.
     */
    private static final String PATH = "/member/api/v2/quickcmd/user-1";

    private BixbyWatchSetup watch;
    private QuickCommandModel model;

    @Before
    public void setUp() throws Exception {
        watch = new BixbyWatchSetup("svc-1");
        // lastUpdateTime plus two commands, of which only qc-1 has deviceType watch.
        watch.answers.put(PATH, BixbyWatchSetup.ok("{\"lastUpdateTime\":5,\"quickCmdList\":["
                + "{\"id\":\"qc-1\",\"deviceType\":\"watch\",\"deviceTypeName\":\"Galaxy Watch\",\"deviceIcon\":\"i\",\"deviceIconV2\":\"i2\",\"deviceDarkIcon\":\"d\",\"deviceLightIcon\":\"l\",\"quickCmd\":"
                + "{\"quickCommand\":\"Good night\",\"isQuickCmdOn\":true,\"timestamp\":1,\"bixbyLocale\":\"en-US\","
                + "\"commandset\":[{\"command\":\"Turn off the lights\",\"capsuleId\":\"lights\",\"commandOrder\":0}]}},"
                + "{\"id\":\"qc-2\",\"deviceType\":\"phone\",\"deviceTypeName\":\"Phone\",\"deviceIcon\":\"i\",\"deviceIconV2\":\"i2\",\"deviceDarkIcon\":\"d\",\"deviceLightIcon\":\"l\",\"quickCmd\":"
                + "{\"quickCommand\":\"Morning\",\"isQuickCmdOn\":true,\"timestamp\":1,\"bixbyLocale\":\"en-US\","
                + "\"commandset\":[{\"command\":\"Weather\",\"capsuleId\":\"weather\",\"commandOrder\":0}]}}]}"));
        model = new QuickCommandModel();
    }

    @After
    public void tearDown() {
        watch.close();
    }

    @Test
    public void theListShowsTheWatchsSyncedCommandsWhichAreThenFoundAndCounted() {
        // the list's fetch and the store's queue run on their own threads, as on the phone
        RxJavaPlugins.reset();
        // The first emission can come from the store before or after the fetch has been saved, and
        // awaitCount(1) waits only for that first one.
        TestObserver<List<QuickCommand>> list = model.request("watch").test();
        list.awaitCount(1);

        // valueCount() - 1 picks the newest emission received so far.
        List<QuickCommand> shown = list.values().get(list.valueCount() - 1);
        assertEquals(1, shown.size());
        assertEquals("qc-1", shown.get(0).getUniqueId());
        assertEquals(Collections.singletonList(new CommandSet("Turn off the lights", "lights")),
                shown.get(0).getCommands());
        // The list was fetched by GET at PATH as the very first request.
        assertTrue(watch.requests.get(0).startsWith("GET " + PATH));
        // both are stored on the phone; the watch (the provider's device type) has one
        assertEquals("qc-1", model.find("watch", "Good night", false).blockingGet().getUniqueId());
        assertEquals(Integer.valueOf(1), model.getDistinctQuickCommandCount().blockingGet());
        // "good night" in lower case still matches "Good night" for the watch, so the duplicate
        // check ignores case. The phone holds only "Morning", so the same text is not a duplicate
        // there.
        assertTrue(model.isDuplicateExisting("good night", "watch").blockingGet());
        assertFalse(model.isDuplicateExisting("Good night", "phone").blockingGet());
        // Disposed only at the end, so the list stays subscribed while the lookups run.
        list.dispose();
    }

    @Test
    public void commandsDeletedAfterTheListIsClosedAreRemovedFromTheStore() {
        RxJavaPlugins.reset();
        // Subscribed only until the first value arrives, then disposed before anything is deleted.
        TestObserver<List<QuickCommand>> list = model.request("watch").test();
        list.awaitCount(1);
        list.dispose();

        // each delete completes once the store has dropped the command, though no list is shown
        assertTrue(model.delete(Collections.singletonList("qc-2")).blockingAwait(5, TimeUnit.SECONDS));
        // blockingAwait with a timeout returns false instead of throwing when the delete has not
        // completed within five seconds, and assertTrue turns that into a failure. An error from
        // the delete is rethrown.
        assertTrue(model.delete(Collections.singletonList("qc-1")).blockingAwait(5, TimeUnit.SECONDS));
        // With both commands deleted, the count drops to 0.
        assertEquals(Integer.valueOf(0), model.getDistinctQuickCommandCount().blockingGet());
    }

    @Test
    public void aNewCommandIsPostedAndItsServerIdReturned() {
        // Answers the POST with a nested idList, and the model is expected to return its first id.
        watch.answers.put(PATH, BixbyWatchSetup.ok("{\"idList\":{\"idList\":[\"qc-9\"]}}"));
        QuickCommandForm form = new QuickCommandForm("Bedtime",
                Arrays.asList(new CommandSet("Dim the lights", "lights")), "watch", "en-US", true);

        String id = model.create(form).blockingGet();

        assertEquals("qc-9", id);
        // indexOf gives -1 if no POST was made, which the next assertion catches before the body
        // lookup.
        int post = watch.requests.indexOf("POST " + PATH);
        assertTrue(post >= 0);
        assertTrue(watch.bodies.get(post).contains("Bedtime"));
        assertTrue(watch.bodies.get(post).contains("Dim the lights"));
    }
}
