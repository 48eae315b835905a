/*
 * Checks MergeUtils.getMergedObservable's three cases with in-memory sources. In each case the
 * values emitted come from the stored Observable, and the server Single is subscribed only when
 * the flag is true. A server error fails the merged stream. The AtomicBoolean records whether the
 * callable ran, which is how the tests tell that a subscription happened.
 */
package com.samsung.android.bixby.companion.repository.common.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;

/** The repositories show stored data and, when asked, refresh it from the server. */
public class MergeUtilsTest {

    @Test
    public void withoutRemoteFetchOnlyStoredDataIsShown() {
        AtomicBoolean serverAsked = new AtomicBoolean();
        // fromCallable defers its body until subscription, so serverAsked shows whether the server
        // source was subscribed at all.
        Single<String> server = Single.fromCallable(() -> {
            serverAsked.set(true);
            return "fresh";
        });

        MergeUtils.getMergedObservable(Observable.just("stored"), server, false)
                .test().assertValues("stored").assertComplete();
        assertFalse(serverAsked.get());
    }

    @Test
    public void remoteFetchAsksTheServerButShowsOnlyStoredData() {
        AtomicBoolean serverAsked = new AtomicBoolean();
        Single<String> server = Single.fromCallable(() -> {
            serverAsked.set(true);
            return "fresh";
        });

        // The server runs, but its fresh value is never emitted, and only stored reaches the
        // caller.
        MergeUtils.getMergedObservable(Observable.just("stored"), server, true)
                .test().assertValues("stored").assertComplete();
        assertTrue(serverAsked.get());
    }

    @Test
    public void serverFailureReachesTheCaller() {
        // The error fails the stream even though a stored value is available.
        MergeUtils.getMergedObservable(Observable.just("stored"),
                        Single.<String>error(new IOException("offline")), true)
                .test().assertError(IOException.class);
    }
}
