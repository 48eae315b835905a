/*
 * A value type whose four sides are fixed at 22. Every ExtendedArea equals every other
 * ExtendedArea, hashCode is computed from constants only, and toString reports left, right, top
 * and bottom as 22.
 */
package com.samsung.android.waterplugin.commonui;

import androidx.work.impl.e_2;

public final class ExtendedArea {
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ExtendedArea) && 22 == 22 && 22 == 22 && 22 == 22 && 22 == 22;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(22) + e_2.b(22, e_2.b(22, Integer.hashCode(22) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return "TDExtendedArea(left=22, right=22, top=22, bottom=22)";
    }
}
