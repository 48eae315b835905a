/*
 * Resource ids for the processing, reveal and scanning effect views, held as int constants.
 */
package com.samsung.android.sesl.visualeffect;

public abstract class EffectViewIds {
    public static final int processing_effect_view = 2131624916;
    public static final int reveal_effect_view = 2131624944;
    public static final int scanning_effect_view = 2131624957;
}
