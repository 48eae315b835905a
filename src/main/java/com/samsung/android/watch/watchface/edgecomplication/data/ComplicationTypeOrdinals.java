/*
 * Builds a table indexed by ComplicationType ordinal that gives six types the case numbers 1 to 6
 * and leaves every other type at the int default of 0. Each store sits in its own try, so a
 * NoSuchFieldError for one constant leaves that entry at 0 while the other entries still load.
 */
package com.samsung.android.watch.watchface.edgecomplication.data;

import androidx.wear.watchface.complications.data.ComplicationType;

// Maps ComplicationType ordinals to switch case indices.
public abstract class ComplicationTypeOrdinals {
    /**
     * Sized to the number of types, so any ordinal indexes inside the array.
     */
    public static final int[] $SwitchMap$androidx$wear$watchface$complications$data$ComplicationType = new int[ComplicationType.values().length];

    static {
        try {
            $SwitchMap$androidx$wear$watchface$complications$data$ComplicationType[ComplicationType.RANGED_VALUE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$androidx$wear$watchface$complications$data$ComplicationType[ComplicationType.SHORT_TEXT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$androidx$wear$watchface$complications$data$ComplicationType[ComplicationType.LONG_TEXT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$androidx$wear$watchface$complications$data$ComplicationType[ComplicationType.NO_PERMISSION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$androidx$wear$watchface$complications$data$ComplicationType[ComplicationType.NO_DATA.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$androidx$wear$watchface$complications$data$ComplicationType[ComplicationType.EMPTY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
