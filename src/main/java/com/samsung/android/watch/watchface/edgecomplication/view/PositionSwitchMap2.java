/*
 * Holds a lookup table that turns a Position constant into a fixed case number from 1 to 11, so
 * code can switch on those numbers instead of on the enum itself. The table is indexed by ordinal
 * and sized to Position.values(), so every constant has a slot, and any constant not listed keeps
 * the default 0. Each entry is set in its own try block that swallows NoSuchFieldError, so a
 * constant that no longer exists only drops its own entry and leaves the others filled.
 */
package com.samsung.android.watch.watchface.edgecomplication.view;

import com.samsung.android.watch.watchface.edgecomplication.common.Position;

public abstract class PositionSwitchMap2 {
    /**
     * Read it as table[position.ordinal()]; TOP_LEFT gives 1, INNER_TOP gives 11, and an unlisted
     * position gives 0.
     */
    public static final int[] $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Position = new int[Position.values().length];

    static {
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Position[Position.TOP_LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Position[Position.TOP_RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Position[Position.BOTTOM_LEFT.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Position[Position.BOTTOM_RIGHT.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Position[Position.LEFT.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Position[Position.RIGHT.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Position[Position.BOTTOM.ordinal()] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Position[Position.INNER_LEFT.ordinal()] = 8;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Position[Position.INNER_RIGHT.ordinal()] = 9;
        } catch (NoSuchFieldError unused9) {
        }
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Position[Position.INNER_BOTTOM.ordinal()] = 10;
        } catch (NoSuchFieldError unused10) {
        }
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Position[Position.INNER_TOP.ordinal()] = 11;
        } catch (NoSuchFieldError unused11) {
        }
    }
}
