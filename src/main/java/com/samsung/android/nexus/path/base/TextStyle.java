package com.samsung.android.nexus.path.base;

import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Plain holder: the typeface and size the cached digit paths were made with, and the paths by
 * digit. typeface starts null.
 */
public final class TextStyle {

    public static final int DEFAULT = 0;

    public Typeface typeface;
    public HashMap cache = new HashMap();
    public float textSize;

}
