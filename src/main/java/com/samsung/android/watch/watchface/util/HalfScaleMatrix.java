/*
 * Holds one shared Matrix that scales both axes by 0.5, set once when the class loads.
 */
package com.samsung.android.watch.watchface.util;

import android.graphics.Matrix;

public abstract class HalfScaleMatrix {

    public static final Matrix matrix = new Matrix();

    static {
        matrix.setScale(0.5f, 0.5f);
    }
}
