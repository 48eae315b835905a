package com.samsung.android.bixby.companion.marketplace.capsule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.samsung.android.bixby.companion.BixbyWatchSetup;

import host.AppTestRunner;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** A capsule's preference switched on the capsule screen is sent to the store server as enable or disable. */
@RunWith(AppTestRunner.class)
public class CapsulePreferenceModelTest {

    private BixbyWatchSetup watch;

    @Before
    public void setUp() throws Exception {
        watch = new BixbyWatchSetup("svc-1");
        // the local row is written after the server's answer, off the main thread as on the phone
        RxJavaPlugins.reset();
    }

    @After
    public void tearDown() {
        watch.close();
    }

    @Test
    public void aSwitchedOffPreferenceIsSentAsDisable() {
        watch.answers.put("/companion/v1/user/capsule/preference", BixbyWatchSetup.ok("null"));

        assertTrue(new CapsulePreferenceModel().updateCapsulePreference("cap-1", "pref-3", false)
                .subscribeOn(Schedulers.io()).blockingAwait(10, TimeUnit.SECONDS));

        assertEquals(Collections.singletonList("PUT /companion/v1/user/capsule/preference"), watch.requests);
        JsonObject body = JsonParser.parseString(watch.bodies.get(0)).getAsJsonObject();
        assertEquals("cap-1", body.get("capsuleId").getAsString());
        assertEquals("pref-3", body.get("id").getAsString());
        assertEquals("disable", body.get("state").getAsString());
    }
}
