/*
 * Kotlin Function1 that casts its argument to DbUtils.SortOption and returns DbUtils.formatOrder
 * of it.
 */
package com.samsung.android.companionapps.musictransfer.basics.utils;

import kotlin.jvm.functions.Function1;

public final class SortOptionFunction implements Function1 {
    @Override
    public final Object invoke(Object o) {
        return DbUtils.formatOrder((DbUtils.SortOption)o);
    }
}
