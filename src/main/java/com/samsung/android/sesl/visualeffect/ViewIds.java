/*
 * View resource ids held as compile-time int constants. Callers compile these values in, so a
 * change here only takes effect once those callers are rebuilt.
 */
package com.samsung.android.sesl.visualeffect;

public abstract class ViewIds {
    public static final int lottie_view = 2131429963;
    public static final int main_image_view = 2131429997;
    public static final int main_image_view_container = 2131429998;
    public static final int ripple_view = 2131431095;
    public static final int sparkle_view = 2131431727;
    public static final int sub_image_view = 2131431848;
    public static final int sub_image_view_container = 2131431849;
    public static final int turbulence_view = 2131432325;
}
