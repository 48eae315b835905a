/*
 * Builds a lookup table that turns a MultiInfoTileCategory constant into a small switch case
 * number, indexed by the constant's ordinal.
 */
package com.samsung.android.waterplugin.tiles.multiInfoTile.util.featured;

public abstract class MultiInfoCategoryOrdinals {

    // Maps each category's ordinal to its switch case index
    public static final int[] $SwitchMap$com$samsung$android$waterplugin$tiles$multiInfoTile$util$featured$MultiInfoFeaturedConstants$Companion$MultiInfoTileCategory;

    static {
        // The array has one slot per enum constant, all starting at 0, and 0 means no case for a
        // constant that is not listed below.
        int[] is = new int[MultiInfoTileCategory.values().length];
        try {
            // Each write has its own try, so a constant missing at run time (NoSuchFieldError)
            // leaves only its own slot at 0. For example, FITNESS maps to 1 and WELLNESS to 5.
            is[MultiInfoTileCategory.FITNESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[MultiInfoTileCategory.UPCOMING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[MultiInfoTileCategory.DEVICES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[MultiInfoTileCategory.TOOLS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[MultiInfoTileCategory.WELLNESS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$samsung$android$waterplugin$tiles$multiInfoTile$util$featured$MultiInfoFeaturedConstants$Companion$MultiInfoTileCategory = is;
    }
}
