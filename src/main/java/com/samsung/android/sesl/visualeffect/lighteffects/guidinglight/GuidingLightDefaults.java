/*
 * Default values for the guiding light: unit scale, opaque white, a center point and the lightmap
 * drawable id.
 */
package com.samsung.android.sesl.visualeffect.lighteffects.guidinglight;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;

import com.samsung.android.sesl.visualeffect.DrawableIds;

public abstract class GuidingLightDefaults {
    public static final float defaultScale = 1.0f;
    public static final int defaultColor = Color.parseColor("#FFFFFF");
    /**
     * Not final and has no initializer, so it is null until some code assigns it.
     */
    public static Bitmap bitmap;
    /**
     * One mutable PointF shared by all readers; changing its x or y changes it for every reader.
     */
    public static final PointF center = new PointF(0.5f, 0.5f);
    public static final int lightmapResId = DrawableIds.lightmap;
}
