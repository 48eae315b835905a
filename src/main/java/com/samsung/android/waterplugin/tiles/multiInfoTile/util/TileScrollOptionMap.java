/*
 * Builds once, when the class is loaded, an array indexed by TileScrollOption ordinal that gives
 * UP label 1 and DOWN label 2. Any other constant keeps 0.
 */
package com.samsung.android.waterplugin.tiles.multiInfoTile.util;

import com.samsung.android.waterplugin.tiles.util.TileScrollOption;

// Switch table mapping TileScrollOption ordinals to case labels.
public abstract class TileScrollOptionMap {
    public static final int[] $SwitchMap$com$samsung$android$waterplugin$tiles$util$TileScrollOption;

    static {
        int[] is = new int[TileScrollOption.values().length];
        // Each assignment is guarded on its own, so a constant missing at run time leaves only its
        // own slot at 0 and the other entry is still filled.
        try {
            is[TileScrollOption.UP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[TileScrollOption.DOWN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$samsung$android$waterplugin$tiles$util$TileScrollOption = is;
    }
}
