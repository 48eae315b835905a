/*
 * Holds two shared static instances of c, built with 16 and 17 when the class first loads.
 */
package com.samsung.android.waterplugin.tiles.util;

public abstract class TileCaches {

    public static final com.airbnb.lottie.parser.moshi.c primaryCache = new com.airbnb.lottie.parser.moshi.c(16);

    public static final com.airbnb.lottie.parser.moshi.c secondaryCache = new com.airbnb.lottie.parser.moshi.c(17);

}
