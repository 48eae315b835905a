/*
 * Exposes TransferManager.compareInts as a Kotlin two-argument function, casting both arguments to
 * Integer, so non-Integer arguments throw ClassCastException.
 */
package com.samsung.android.companionapps.musictransfer.transfer;

import kotlin.jvm.functions.Function2;

// Compares two integers through TransferManager.
public final class TransferIntComparator implements Function2 {
    @Override
    public final Object invoke(Object first, Object second) {
        return TransferManager.compareInts((Integer) first, (Integer) second);
    }
}
