/*
 * Holds a static bitmap field that starts as null, and the resource id of the lightmap drawable.
 */
package com.samsung.android.sesl.visualeffect.lighteffects.radialgrad;

import android.graphics.Bitmap;

import com.samsung.android.sesl.visualeffect.DrawableIds;

public abstract class RadialGradResources {
    public static Bitmap bitmap = null;
    public static final int lightmapResId = DrawableIds.lightmap;
}
