/*
 * Immutable pair of two c values whose toString joins theirs with a hyphen, e.g. "a-b"; a null
 * member makes toString throw.
 */
package com.samsung.android.sdk.smp.common.util;

import com.caverock.androidsvg.c;

public final class SvgPair {
    public final c first;
    public final c second;

    public SvgPair(c first, c second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final String toString() {
        return this.first.toString() + "-" + this.second.toString();
    }
}
