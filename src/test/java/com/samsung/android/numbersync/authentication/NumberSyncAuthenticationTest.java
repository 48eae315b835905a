/*
 * Checks NumberSyncAuthentication's sign-in refusal and its refresh-token exchange against a local
 * HTTP server. setUp starts the server; its /token handler records the posted form and replies
 * with whatever status and body the test set beforehand. signedIn feeds onSuccess with tokens and
 * that server's URL as the token endpoint, then clears results. Listener callbacks append to
 * results, and awaitResult waits for the first one so the asserts read the refresh outcome.
 */
package com.samsung.android.numbersync.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.att.cso.numbersync.MKapp.halo.pojo.ErrorResponse;
import com.samsung.android.numbersync.authentication.eventhandler.AuthCompletionListener;
import com.samsung.android.numbersync.authentication.eventhandler.UpdateRefreshTokenListener;
import com.samsung.android.numbersync.authentication.model.NumberSyncAuthInfo;
import com.samsung.android.numbersync.authentication.model.NumberSyncUpdateTokenFailedInfo;
import com.samsung.android.numbersync.authentication.model.NumberSyncUpdateTokenInfo;
import com.sun.net.httpserver.HttpServer;

import host.AppTestRunner;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(AppTestRunner.class)
public class NumberSyncAuthenticationTest {
    private Application app;
    private HttpServer server;
    /**
     * These are volatile because the server's handler thread reads answer and status and writes
     * sentForm, while the test thread does the opposite.
     */
    private volatile String sentForm;
    private volatile int status;
    private volatile String answer;
    private final List<Object> results = new ArrayList<>();

    private final AuthCompletionListener signIn = new AuthCompletionListener() {
        // Adds two entries, the token and then the error, which is why the sign-in test expects
        // exactly 2.
        public void onComplete(NumberSyncAuthInfo token, ErrorResponse error) {
            results.add(token);
            results.add(error);
        }

        public void onGettingNewAccessToken(NumberSyncAuthInfo token) {
            results.add(token);
        }
    };

    private final UpdateRefreshTokenListener refresh = new UpdateRefreshTokenListener() {
        public void onSuccessRefreshTokenUpdate(NumberSyncUpdateTokenInfo info) {
            results.add(info);
        }

        public void onFailedRefreshTokenUpdate(NumberSyncUpdateTokenFailedInfo info) {
            results.add(info);
        }
    };

    /** Stands in for the carrier's token endpoint (OAuth refresh grant), on this machine. */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Port 0 asks the system for a free port, read back through getAddress when building the
        // endpoint URL; a backlog of 0 means the default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/token", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                // Reads the whole request body before answering.
                in.transferTo(body);
                sentForm = body.toString(StandardCharsets.UTF_8);
            }
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            // The content length is the body's byte count, so the client reads exactly the answer
            // the test set.
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    private NumberSyncAuthentication signedIn() {
        NumberSyncAuthentication auth = new NumberSyncAuthentication(app, signIn);
        // the carrier SDK's answer to a sign-in
        auth.onSuccess("access-1", "refresh-1", "numbersync.example",
                "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/token");
        // Drops anything reported during sign-in, so results.get(0) is the refresh outcome.
        results.clear();
        return auth;
    }

    private void awaitResult() throws InterruptedException {
        // Waits at most 10 s, checking every 20 ms.
        long end = System.currentTimeMillis() + 10000;
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            // Idling runs callbacks the refresh posts to the main thread.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void signInIsRefusedWithoutTheCarriersService() {
        // The result is checked right after the call with no waiting, so the refusal is reported
        // synchronously.
        new NumberSyncAuthentication(app, signIn).authenticate();

        assertEquals(2, results.size());
        assertNull(results.get(0));
        assertNotNull(((ErrorResponse) results.get(1)).getMessage());
    }

    @Test
    public void theRefreshTokenIsExchangedAtTheTokenEndpointAndTheNewTokensKept() throws Exception {
        NumberSyncAuthentication auth = signedIn();
        status = 200;
        answer = "{\"access_token\":\"access-2\",\"refresh_token\":\"refresh-2\"}";

        auth.updateRefreshToken(refresh);
        awaitResult();

        // The form sends grant_type, then the old refresh token, then client_id, whose value is
        // not checked.
        assertTrue(sentForm.startsWith("grant_type=refresh_token&refresh_token=refresh-1&client_id="));
        assertEquals("access-2", ((NumberSyncUpdateTokenInfo) results.get(0)).access_token);
        assertEquals("access-2", auth.getAccessToken());
        assertEquals("refresh-2", auth.getRefreshToken());
        // The FQDN from sign-in survives the refresh.
        assertEquals("numbersync.example", auth.getFqdnUrl());
    }

    @Test
    public void aRefusedRefreshKeepsTheOldTokensAndReportsTheServersError() throws Exception {
        NumberSyncAuthentication auth = signedIn();
        status = 400;
        answer = "{\"error\":\"invalid_grant\",\"error_description\":\"expired\"}";

        auth.updateRefreshToken(refresh);
        awaitResult();

        // The JSON "error" field becomes the failure's error.
        assertEquals("invalid_grant", ((NumberSyncUpdateTokenFailedInfo) results.get(0)).error);
        // A refused refresh leaves the sign-in access token in place.
        assertEquals("access-1", auth.getAccessToken());
    }

    @Test
    public void aRefreshAnsweredWithAPageThatIsNotJsonIsReportedAsFailed() throws Exception {
        NumberSyncAuthentication auth = signedIn();
        status = 502;
        // An HTML body with status 502 cannot be parsed as JSON, and it must still end in the
        // failure callback.
        answer = "<html>Bad Gateway</html>";

        auth.updateRefreshToken(refresh);
        awaitResult();

        assertTrue(results.get(0) instanceof NumberSyncUpdateTokenFailedInfo);
        assertEquals("access-1", auth.getAccessToken());
    }

    @Test
    public void aRefreshTokenWithBase64SignsReachesTheTokenEndpointUnchanged() throws Exception {
        NumberSyncAuthentication auth = new NumberSyncAuthentication(app, signIn);
        // The characters +, / and = change meaning in a form body.
        auth.onSuccess("access-1", "refresh+1/2=", "numbersync.example",
                "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/token");
        results.clear();
        status = 200;
        answer = "{\"access_token\":\"access-2\",\"refresh_token\":\"refresh-2\"}";

        auth.updateRefreshToken(refresh);
        awaitResult();

        // The decoded second field must match exactly. If "+" had been sent raw rather than as
        // %2B, decoding would turn it into a space and the comparison would fail.
        assertEquals("refresh_token=refresh+1/2=", URLDecoder.decode(sentForm.split("&")[1], "UTF-8"));
    }
}
