/*
 * Builds linear-gradient shaders from two fixed five-stop color sets and makes solid-filled
 * mutable copies of bitmaps. The color and position arrays are filled once in the static
 * initializer and shared by every shader; each getter call returns a new LinearGradient.
 */
package com.samsung.android.watchfaces.bespoke.utility;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;

public class BespokeBallGradientBitmap {

    private static int[] gradientColorsBluish;
    private static float[] positionBluish;
    private static int[] gradientColorsRedish;
    private static float[] positionRedish;

    private static final String TAG = BespokeBallGradientBitmap.class.getSimpleName();

    static {
        // Each color array pairs index by index with its position array; LinearGradient needs both
        // the same length, five here, with positions rising from 0 to 1.
        int[] iArr = new int[5];
        iArr[0] = -13058305;
        iArr[1] = -13058305;
        iArr[2] = -16738049;
        iArr[3] = -15767809;
        iArr[4] = -15767809;
        gradientColorsBluish = iArr;

        int[] iArr2 = new int[5];
        iArr2[0] = -3866792;
        iArr2[1] = -3473613;
        iArr2[2] = -17146;
        iArr2[3] = -45256;
        iArr2[4] = -45256;
        gradientColorsRedish = iArr2;

        float[] fArr = new float[5];
        fArr[0] = 0.0f;
        fArr[1] = 0.13f;
        fArr[2] = 0.51f;
        fArr[3] = 0.85f;
        fArr[4] = 1.0f;
        positionBluish = fArr;

        float[] fArr2 = new float[5];
        fArr2[0] = 0.0f;
        fArr2[1] = 0.24f;
        fArr2[2] = 0.49f;
        fArr2[3] = 0.79f;
        fArr2[4] = 1.0f;
        positionRedish = fArr2;
    }

    public static Bitmap getBitmap(Bitmap bitmap, Boolean isBluish) {
        // copy returns a new mutable ARGB_8888 bitmap, and drawColor then covers every pixel of it
        // with one color.
        Bitmap bitmapDes = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(bitmapDes).drawColor(-13058305);
        return bitmapDes;
    }

    public static LinearGradient getLinearGradientBluish() {
        // The gradient line runs from (0,0) to (34,360), and CLAMP extends the end colors beyond
        // it; the first two bluish stops share a color, so the first 13% is flat.
        return new LinearGradient(0f, 0f, 34f, 360f, gradientColorsBluish, positionBluish, Shader.TileMode.CLAMP);
    }

    public static LinearGradient getLinearGradientRedish() {
        return new LinearGradient(0f, 0f, 34f, 360f, gradientColorsRedish, positionRedish, Shader.TileMode.CLAMP);
    }
}
