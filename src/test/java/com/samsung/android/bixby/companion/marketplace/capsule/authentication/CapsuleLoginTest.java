/*
 * Checks a capsule's login flow against the canned HTTP answers kept in BixbyWatchSetup. setUp
 * registers an oauth-list reply in which cap-1 has one unlinked provider, builds an AuthListStore
 * and blocks until its sync completes. The test then reads the login states, the auth URL, the
 * logout refusal and the posted link body, all of which come from that synced list. The link
 * POST's body is looked up at the position of that request in watch.requests.
 */
package com.samsung.android.bixby.companion.marketplace.capsule.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.samsung.android.bixby.companion.BixbyWatchSetup;

import host.AppTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * A capsule's account login: the user's account list from the oauth server (a stand-in on this
 * machine) tells which capsules need a login; an unlinked one refuses a logout, and the code the
 * provider's login page returns is linked through the server.
 */
@RunWith(AppTestRunner.class)
public class CapsuleLoginTest {

    private BixbyWatchSetup watch;
    private AuthListStore store;

    /**
     * The oauth-list answer must be registered before syncAuthList runs. blockingAwait makes setUp
     * wait for the synced list and rethrows any sync error as a setup failure.
     */
    @Before
    public void setUp() throws Exception {
        watch = new BixbyWatchSetup("svc-1");
        // cap-1 has no linked providers and one unlinked provider, acme, whose authUrl the test
        // expects getAuthenticationUrl to return unchanged.
        watch.answers.put("/companion/v1/user/oauth/oauth-list", BixbyWatchSetup.ok("{\"oauthAccounts\":[{"
                + "\"capsuleId\":\"cap-1\",\"displayName\":\"Acme\",\"linkedProviders\":[],\"samsungAccountLinking\":false,"
                + "\"unlinkedProviders\":[{\"provider\":\"acme\",\"loginLabel\":\"Sign in\","
                + "\"authUrl\":\"https://login.acme.example/auth?client_id=c1\"}]}]}"));
        store = new AuthListStore(watch.app, false);
        store.syncAuthList(true).blockingAwait();
    }

    @After
    public void tearDown() {
        watch.close();
    }

    @Test
    public void anUnlinkedCapsuleNeedsLoginRefusesLogoutAndLinksTheReturnedCode() {
        // The link endpoint answers with a JSON null body, so link() has to complete without any
        // data in the reply.
        watch.answers.put("/companion/v1/user/oauth/link", BixbyWatchSetup.ok("null"));
        PlainNormalLoginUseCase login = new PlainNormalLoginUseCase("cap-1", store, false);

        // cap-1 is in the list with an unlinked provider and reads as LogOut, while cap-2 is
        // absent from the list and reads as NoNeed.
        assertEquals(AuthenticationState.LogOut, store.getLoginStateFromAuthList("cap-1"));
        assertEquals(AuthenticationState.NoNeed, store.getLoginStateFromAuthList("cap-2"));
        assertEquals("https://login.acme.example/auth?client_id=c1", login.getAuthenticationUrl());
        // ensureLinked is expected to emit the refusal as a value rather than fail, so blockingGet
        // returns the Throwable instead of throwing it.
        Throwable refused = login.ensureLinked().blockingGet();
        assertEquals("Already unlinked", refused.getMessage());

        login.link("code-1", "state-1").blockingAwait();

        // indexOf gives -1 if the link was never posted, and the next assertion catches that
        // before the body lookup.
        int post = watch.requests.indexOf("POST /companion/v1/user/oauth/link");
        assertTrue(post >= 0);
        JsonObject body = JsonParser.parseString(watch.bodies.get(post)).getAsJsonObject();
        // The body is matched by substring, so these checks pass whatever field names carry the
        // code, the provider and the capsule id. Each assertion's message is the body itself.
        assertTrue(body.toString(), body.toString().contains("code-1"));
        assertTrue(body.toString(), body.toString().contains("acme"));
        assertTrue(body.toString(), body.toString().contains("cap-1"));
    }
}
