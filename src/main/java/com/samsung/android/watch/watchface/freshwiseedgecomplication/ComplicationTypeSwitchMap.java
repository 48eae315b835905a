/*
 * Builds a table once, at class load, from ComplicationType ordinals to the case numbers 1 to 5,
 * so a switch can branch on a fixed integer instead of the enum's runtime ordinal. Any type not
 * listed keeps 0.
 */
package com.samsung.android.watch.watchface.freshwiseedgecomplication;

import androidx.wear.watchface.complications.data.ComplicationType;

// Maps ComplicationType ordinals to switch case indices.
public abstract class ComplicationTypeSwitchMap {
    public static final int[] $SwitchMap$androidx$wear$watchface$complications$data$ComplicationType = new int[ComplicationType.values().length];

    static {
        // Each assignment has its own try, so a constant that fails to resolve at load time leaves
        // only its own slot at 0 and the rest are still filled.
        try {
            $SwitchMap$androidx$wear$watchface$complications$data$ComplicationType[ComplicationType.LONG_TEXT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$androidx$wear$watchface$complications$data$ComplicationType[ComplicationType.SHORT_TEXT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$androidx$wear$watchface$complications$data$ComplicationType[ComplicationType.RANGED_VALUE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$androidx$wear$watchface$complications$data$ComplicationType[ComplicationType.NO_PERMISSION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$androidx$wear$watchface$complications$data$ComplicationType[ComplicationType.NO_DATA.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
