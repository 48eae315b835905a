/*
 * Checks the retry queue for messages bound for a watch, going through the WearPendingRetry
 * singleton and reading stored payloads back with LocalDbPendingQueue by their send id. Each test
 * waits for the companions to start, then enqueues work for one watch and looks the payload up by
 * the numeric id it passed to enqueueWork.
 */
package com.samsung.android.companionapps.message.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.samsung.android.companionapps.message.dbutil.local.communication.LocalDbPendingQueue;
import host.AppStart;
import host.AppTestRunner;
import java.util.Collections;
import java.util.Set;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * Messages that could not reach the watch wait in the pending queue (rows and payload files kept
 * by the message companion's provider) for their retry.
 */
@RunWith(AppTestRunner.class)
public class WearPendingRetryTest {
    private Application app;
    /**
     * The single target watch for both tests, so the second test's two states land on the same
     * node, which is what lets the newer one replace the older.
     */
    private final Set<String> watch = Collections.singleton("node-1");

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Waits until the companions are up, so the queue's store exists before anything is
        // enqueued.
        AppStart.awaitCompanions();
    }

    @Test
    public void aQueuedMessageKeepsItsPayloadForTheRetry() {
        // The arguments are the context, the target nodes, a send id, an action name and the JSON
        // payload; the id 42 here is the key the lookup on the next line uses.
        assertTrue(WearPendingRetry.getInstance().enqueueWork(app, watch, 42, "NewMessageInd", "{\"body\":\"hello\"}"));
        assertEquals("{\"body\":\"hello\"}", LocalDbPendingQueue.getPendingJsonString(app, 42));
    }

    @Test
    public void aNewerStateReplacesTheQueuedOneForTheSameWatch() {
        WearPendingRetry.getInstance().enqueueWork(app, watch, 1, "DefaultSmsApplicationInd", "{\"default\":false}");
        WearPendingRetry.getInstance().enqueueWork(app, watch, 2, "DefaultSmsApplicationInd", "{\"default\":true}");
        // Same action and same watch, queued as id 2 after id 1: the lookup for id 1 comes back
        // null, so the older row is removed rather than kept beside the new one.
        assertNull(LocalDbPendingQueue.getPendingJsonString(app, 1));
        assertEquals("{\"default\":true}", LocalDbPendingQueue.getPendingJsonString(app, 2));
    }
}
