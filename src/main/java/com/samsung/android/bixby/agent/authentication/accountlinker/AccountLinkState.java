package com.samsung.android.bixby.agent.authentication.accountlinker;

import common.DeferredSupplier;

import java.security.SecureRandom;
import java.util.Map;
import java.util.Random;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class AccountLinkState {
    /**
     * Maps a service key to its app package. The map is read-only and has one entry.
     */
    public static final Map<String, String> packageNames = MapsKt.mapOf(new Pair<>("spotify", "com.spotify.music"));
    public final Lazy deferredCode = LazyKt.lazy(new DeferredSupplier(8));
    public String verificationCode;
    public String serviceName;
    public final Random random = new Random();
    public String userId;
    /**
     * Empty, not null, before any token is set.
     */
    public String accessToken = "";

    /**
     * The deferred code of one linking attempt, made when first read: the decimal text of a random
     * int, as the linking flow makes the state it sends, drawn from a SecureRandom.
     */
    public static String createDeferredCode() {
        return Integer.toString(new SecureRandom().nextInt());
    }
}
