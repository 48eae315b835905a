/*
 * Kotlin Function0 that returns the result of
 * MultiSelectedListenerWrapper.newSelectedItemPositions() on each invoke and keeps no reference to
 * it.
 */
package com.samsung.android.companionapps.musictransfer.basics.sesl;

import kotlin.jvm.functions.Function0;

public final class MultiSelectedSupplier implements Function0 {
    @Override
    public final Object invoke() {
                return MultiSelectedListenerWrapper.newSelectedItemPositions();
    }
}
