/*
 * Wraps a CollatedComparisonFunction as a java.util.Comparator so it can drive sorting. compare
 * forwards both arguments to one of two GlobalModel helpers, and kind picks which one.
 */
package com.samsung.android.bixby.companion.marketplace.main;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

public final class ComparatorAdapter implements Comparator {
    public final int kind;
    public final Function2 function;

    public ComparatorAdapter(Function2 function, int i) {
        kind = i;
        this.function = function;
    }

    @Override
    public final int compare(Object o, Object o1) {
        switch (kind) {
            case 0:
            // In both branches the function field must hold a CollatedComparisonFunction, or the
            // cast throws.
            return GlobalModel.compareWithFunction((CollatedComparisonFunction) function, o, o1);
            default:
            return GlobalModel.compareWithFunctionRef((CollatedComparisonFunction) function, o, o1);
        }
    }
}
