/*
 * Runs UnlinkDeviceUseCase against BixbyWatchSetup's canned server and checks that exactly one
 * DELETE goes to the user's unlink path, with the service id given to the setup in its query.
 */
package com.samsung.android.bixby.companion.settings;

import static org.junit.Assert.assertEquals;

import com.samsung.android.bixby.companion.BixbyWatchSetup;

import host.AppTestRunner;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Unlinking the watch from the user's assistant account asks the member server to drop its service id. */
@RunWith(AppTestRunner.class)
public class UnlinkDeviceUseCaseTest {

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
    public void unlinkAsksTheMemberServerToDropTheWatch() {
        // The answer is keyed by path alone, while each recorded request line adds the method and
        // the query string.
        watch.answers.put("/member/api/v1/users/user-1/unlink", BixbyWatchSetup.ok("null"));

        // blockingAwait waits for the Completable to finish, so the request is recorded before the
        // assertion reads the list.
        new UnlinkDeviceUseCase().request().blockingAwait();

        assertEquals(Collections.singletonList("DELETE /member/api/v1/users/user-1/unlink?unlinkServiceId=svc-1"),
                watch.requests);
    }
}
