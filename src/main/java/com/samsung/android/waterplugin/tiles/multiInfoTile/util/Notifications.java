/*
 * Static holder for a field named lock, the current Toast and a snackbar reference, all shared
 * across the tiles code.
 */
package com.samsung.android.waterplugin.tiles.multiInfoTile.util;

import android.widget.Toast;

import com.google.android.material.snackbar.p;

public abstract class Notifications {
    public static final com.airbnb.lottie.parser.moshi.c lock = new com.airbnb.lottie.parser.moshi.c(15);
    public static Toast toast;
    public static p snackbar;
}
