/*
 * Sends a capsule report through ReportUseCase and deletes a review through ReviewUseCase,
 * checking the method, path and body of each request on the local server. The review test also
 * checks that the refresh Completable passed to the use case is run.
 */
package com.samsung.android.bixby.companion.marketplace.capsule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.samsung.android.bixby.companion.BixbyWatchSetup;

import host.AppTestRunner;

import io.reactivex.Completable;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** A capsule's report and the user's review, as the capsule screens send them to the store server. */
@RunWith(AppTestRunner.class)
public class ReviewAndReportTest {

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
    public void aReportIsPostedWithItsTypeContentAndTheCapsuleVersion() {
        // The capsule id is part of the path, so a report for another capsule would get 404.
        watch.answers.put("/companion/v1/capsule/cap-1/report", BixbyWatchSetup.ok("null"));

        // The version given to the constructor, "2.1.0", is expected in the body next to the
        // report's type and content.
        new ReportUseCase("cap-1", "2.1.0").report("INAPPROPRIATE", "Rude answers").blockingAwait();

        // Exactly one request: the report is a single POST.
        assertEquals(Collections.singletonList("POST /companion/v1/capsule/cap-1/report"), watch.requests);
        JsonObject body = JsonParser.parseString(watch.bodies.get(0)).getAsJsonObject();
        assertEquals("INAPPROPRIATE", body.get("type").getAsString());
        assertEquals("Rude answers", body.get("content").getAsString());
        assertEquals("2.1.0", body.get("version").getAsString());
    }

    @Test
    public void deletingAReviewAsksTheServerToDropItThenRefreshes() {
        // The review id, rv-7, is the last part of the path.
        watch.answers.put("/companion/v1/capsule/cap-1/review/review-list/rv-7", BixbyWatchSetup.ok("null"));
        AtomicBoolean refreshed = new AtomicBoolean();

        // The Completable given to the constructor is the refresh; the flag is set only if the use
        // case subscribes to it.
        new ReviewUseCase("cap-1", Completable.fromAction(() -> refreshed.set(true))).deleteReview("rv-7").blockingAwait();

        // contains, because only the DELETE is checked and not where it falls in the list.
        assertTrue(watch.requests.contains("DELETE /companion/v1/capsule/cap-1/review/review-list/rv-7"));
        assertTrue(refreshed.get());
    }
}
