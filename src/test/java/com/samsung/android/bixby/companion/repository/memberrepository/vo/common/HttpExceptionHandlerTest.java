/*
 * Drives HttpExceptionHandler.handleHttpException with Retrofit HTTP errors and one plain
 * exception, and records what it passes on through two providers installed before each test.
 * ResetDelegator's provider collects each result code given to setResetResult, and SaDelegator's
 * provider counts token requests. A result code read from the JSON body reaches the reset flow,
 * and the 403 code also causes one token request. A non-HTTP failure, a non-JSON body and a body
 * with no result leave both records untouched.
 */
package com.samsung.android.bixby.companion.repository.memberrepository.vo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.samsung.android.bixby.companion.di.DelegatedSaTokenResultListener;
import com.samsung.android.bixby.companion.di.ResetDelegator;
import com.samsung.android.bixby.companion.di.ResetProvider;
import com.samsung.android.bixby.companion.di.SaDelegator;
import com.samsung.android.bixby.companion.di.SaInfoProvider;
import com.samsung.android.bixby.companion.repository.memberrepository.reset.response.ResetResponse;
import com.samsung.android.bixby.companion.utils.Consumer;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import host.AppTestRunner;

import retrofit2.HttpException;
import retrofit2.Response;

/** A failed server call hands its result code to the host's reset flow; a stale token is renewed. */
@RunWith(AppTestRunner.class)
public class HttpExceptionHandlerTest {

    /**
     * Filled by the reset provider's setResetResult in arrival order; JUnit makes a new instance
     * per test, so each test starts with an empty list.
     */
    private final List<String> resetCodes = new ArrayList<>();
    /**
     * Incremented by TokenCounter.provideRequestToken; the listener it receives is never called
     * back, so only the request itself is counted.
     */
    private int tokenRequests;

    @Before
    public void setUp() {
        // Both providers go through static setters, so setUp must run before every test to point
        // them at this instance's fields rather than a previous test's.
        ResetDelegator.setProvider(new ResetProvider() {
            @Override
            public boolean setResetResult(String errorCode) {
                resetCodes.add(errorCode);
                return true;
            }

            @Override
            public String getClientId() {
                return "client";
            }

            @Override
            public String getRedirectUrl() {
                return "app://reset";
            }
        });
        SaDelegator.setProvider(new TokenCounter());
    }

    /**
     * Builds the exception Retrofit raises for a non-2xx response; Response.error wraps the status
     * code and a JSON-typed body for the handler to read.
     */
    private static HttpException httpError(int code, String body) {
        return new HttpException(Response.error(code,
                ResponseBody.create(body, MediaType.get("application/json"))));
    }

    @Test
    public void errorCodeOfTheBodyReachesTheResetFlow() {
        HttpExceptionHandler.handleHttpException(
                httpError(400, "{\"result\":{\"resultCode\":\"API.BXB_2001.400\",\"resultMessage\":\"bad\"}}"),
                ResetResponse.class);

        assertEquals(List.of("API.BXB_2001.400"), resetCodes);
        // The 400 code in the body goes only to the reset flow; no token renewal is asked for.
        assertEquals(0, tokenRequests);
    }

    @Test
    public void invalidTokenAsksForANewOne() {
        HttpExceptionHandler.handleHttpException(
                httpError(403, "{\"result\":{\"resultCode\":\"API.BXB_1011.403\"}}"), ResetResponse.class);

        assertEquals(1, tokenRequests);
        // The token code is passed to the reset flow as well as causing exactly one token request.
        assertEquals(List.of("API.BXB_1011.403"), resetCodes);
    }

    @Test
    public void otherFailuresAndUnreadableBodiesChangeNothing() {
        // Three failures with no readable code: a non-HTTP exception, a body that is not JSON, and
        // a JSON object with no result field.
        HttpExceptionHandler.handleHttpException(new IllegalStateException("offline"), ResetResponse.class);
        HttpExceptionHandler.handleHttpException(httpError(500, "not json"), ResetResponse.class);
        HttpExceptionHandler.handleHttpException(httpError(500, "{}"), ResetResponse.class);

        assertTrue(resetCodes.isEmpty());
        assertEquals(0, tokenRequests);
    }

    /**
     * Implements SaInfoProvider only to count token requests. Every other member returns null or
     * false or does nothing, so code under test that relied on them would see no account and no
     * token.
     */
    private final class TokenCounter implements SaInfoProvider {
        @Override
        public void provideRequestToken(DelegatedSaTokenResultListener listener) {
            tokenRequests++;
        }

        @Override
        public String provideApiServerUrl() {
            return null;
        }

        @Override
        public String provideAuthToken() {
            return null;
        }

        @Override
        public String provideUserId() {
            return null;
        }

        @Override
        public boolean provideHasAccount() {
            return false;
        }

        @Override
        public boolean provideIsSaInfoExist() {
            return false;
        }

        @Override
        public void provideIsSaInfoExistAsync(Consumer<Boolean> listener) {
        }

        @Override
        public boolean provideIsTokenValid() {
            return false;
        }

        @Override
        public boolean provideNeedsChildrenPrivacyProtection() {
            return false;
        }

        @Override
        public Observable<String> provideRequestTokenWithObservable() {
            return null;
        }
    }
}
