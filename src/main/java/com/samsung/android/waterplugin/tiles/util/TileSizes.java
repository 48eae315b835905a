/*
 * Sizes for tiles: four fixed int constants, plus a featured tile height that SharedUIUtils.getPx
 * converts from 178 once, when the class loads.
 */
package com.samsung.android.waterplugin.tiles.util;

import com.samsung.android.plugin.sharedlib.utils.SharedUIUtils;

public abstract class TileSizes {

    public static final int smallTileWidth = 150;

    public static final int smallTileHeight = 150;

    public static final int largeTileWidth = 589;

    public static final int largeTileHeight = 411;

    public static final int featuredTileHeightPx = SharedUIUtils.INSTANCE.getPx(178);
}
