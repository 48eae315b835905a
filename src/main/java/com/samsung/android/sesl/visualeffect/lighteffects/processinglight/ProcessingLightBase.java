/*
 * Gives processing-light effects a LightEffectController base whose constructor always passes null
 * for both arguments.
 */
package com.samsung.android.sesl.visualeffect.lighteffects.processinglight;

import com.samsung.android.sesl.visualeffect.lighteffects.common.control.LightEffectController;

public abstract class ProcessingLightBase extends LightEffectController {
    protected ProcessingLightBase() {
        super(null, null);
    }
}
