/*
 * Drawable resource ids held as compile-time int constants, which are inlined into the code that
 * reads them.
 */
package com.samsung.android.sesl.visualeffect;

public abstract class DrawableIds {
    public static final int grad_common_640 = 2131231673;
    public static final int grad_processing_640 = 2131231674;
    public static final int lightmap = 2131232005;
    public static final int lightmap_reveal = 2131232006;
}
