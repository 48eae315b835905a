/*
 * Builds once, when the class is loaded, an array indexed by TileCategory ordinal that gives A, B
 * and C the labels 1, 2 and 3. Every other slot is 0.
 */
package com.samsung.android.waterplugin.tiles.multiInfoTile.util;

import com.samsung.android.waterplugin.tiles.util.TileCategory;

// Switch table mapping TileCategory ordinals to case labels.
public abstract class TileCategoryMap {
    public static final int[] $SwitchMap$com$samsung$android$waterplugin$tiles$util$TileCategory;

    static {
        int[] is = new int[TileCategory.values().length];
        // If a constant is missing from the TileCategory found at run time, NoSuchFieldError is
        // swallowed and its slot stays 0. A switch on 0 matches none of the labels. Example: if A
        // has ordinal 0, then is[0] becomes 1.
        try {
            is[TileCategory.A.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[TileCategory.B.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[TileCategory.C.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$samsung$android$waterplugin$tiles$util$TileCategory = is;
    }
}
