/*
 * Builds a lookup table from the ordinal of a TilesHealthCategoryUtils.HealthTileCategory constant
 * to a switch case number, running from 1 for Activity up to 6 for Other.
 */
package com.samsung.android.waterplugin.tiles.util;

public abstract class HealthTileCategoryIndex {

    // Maps each health category's ordinal to its switch case index
    public static final int[] $SwitchMap$com$samsung$android$waterplugin$tiles$util$TilesHealthCategoryUtils$HealthTileCategory;

    static {
        // One slot per enum constant, all starting at 0, so a constant that is not written below
        // gets no case.
        int[] is = new int[TilesHealthCategoryUtils.HealthTileCategory.values().length];
        // Each assignment sits in its own try. A NoSuchFieldError for one constant then leaves
        // only that slot at 0, and the remaining five are still filled.
        try {
            is[TilesHealthCategoryUtils.HealthTileCategory.Activity.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[TilesHealthCategoryUtils.HealthTileCategory.Sleep.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[TilesHealthCategoryUtils.HealthTileCategory.Nutrition.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[TilesHealthCategoryUtils.HealthTileCategory.Mindfulness.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[TilesHealthCategoryUtils.HealthTileCategory.Vitals.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[TilesHealthCategoryUtils.HealthTileCategory.Other.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$samsung$android$waterplugin$tiles$util$TilesHealthCategoryUtils$HealthTileCategory = is;
    }
}
