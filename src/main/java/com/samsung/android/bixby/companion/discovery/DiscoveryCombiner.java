/*
 * Kotlin three-argument function that casts its arguments to two lists and a DiscoveryBuilder and
 * hands them to DiscoveryModel.buildDiscovery.
 */
package com.samsung.android.bixby.companion.discovery;

import java.util.List;

import kotlin.jvm.functions.Function3;

public final class DiscoveryCombiner implements Function3 {

    @Override
    public final Object invoke(Object managedCapsule, Object recommendContent, Object builder) {
        return DiscoveryModel.buildDiscovery((List) managedCapsule, (List) recommendContent, (DiscoveryBuilder) builder);
    }
}
