package com.samsung.android.nexus.path.base;

import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Plain holder. Nothing here initialises the fields, so typeface and cache start null.
 */
public final class TextStyle {

    public static final int DEFAULT = 0;

    public Typeface typeface;
    public HashMap cache;
    public float textSize;

}
