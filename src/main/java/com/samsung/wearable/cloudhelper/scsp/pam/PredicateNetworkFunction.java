/*
 * Wraps AccessSupplier.Builder.createNetwork as a NetworkFunction that turns a Predicate argument
 * into its result.
 */
package com.samsung.wearable.cloudhelper.scsp.pam;

import com.samsung.scsp.framework.core.network.NetworkFunction;

import java.util.function.Predicate;

public final class PredicateNetworkFunction implements NetworkFunction {
    @Override
    public final Object apply(Object predicate) {
        // Non-Predicate arguments fail this cast with ClassCastException.
        return AccessSupplier.Builder.createNetwork((Predicate) predicate);
    }
}
