/*
 * Stand-in for Google's eSIM provisioning client library (not served): the SHA-256 signing
 * certificate hashes a provisioning app must carry before the channel talks to it. The real
 * app's hashes are not known here, so the list is empty and no app is trusted (the caller's
 * check refuses an empty list).
 */
package com.google.android.euiccprovisioning;

import java.util.Collections;
import java.util.List;

public final class c {
    public static final List<byte[]> a = Collections.emptyList();

    private c() {
    }
}
