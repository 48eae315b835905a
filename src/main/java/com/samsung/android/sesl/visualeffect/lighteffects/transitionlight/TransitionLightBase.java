/*
 * Gives transition-light types a StringArrayCollector base whose constructor always passes 0.
 */
package com.samsung.android.sesl.visualeffect.lighteffects.transitionlight;

import com.samsung.android.sesl.visualeffect.lighteffects.common.config.StringArrayCollector;

public abstract class TransitionLightBase extends StringArrayCollector {
    protected TransitionLightBase() {
        super(0);
    }
}
