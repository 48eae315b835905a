package com.samsung.android.sesl.visualeffect.lighteffects.radialgrad;

import android.graphics.RuntimeShader;

import java.util.function.Consumer;

/**
 * Flips one spot's flag in spotData, then uploads the whole array.
 */
public final class SpotEnabledConsumer implements Consumer {
    public final boolean enabled;
    public final int index;
    public final RadialGradRenderEffect target;

    public SpotEnabledConsumer(RadialGradRenderEffect radialGradRenderEffect, int i, boolean z) {
        this.target = radialGradRenderEffect;
        this.index = i;
        this.enabled = z;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        RuntimeShader runtimeShader = (RuntimeShader) obj;
        RadialGradRenderEffect radialGradRenderEffect = this.target;
        float[] fArr = radialGradRenderEffect.spotData;
        // A disabled spot is stored as 0.0 and an enabled one as 1.0.
        float f = this.enabled ? 1.0f : 0.0f;
        // The flag is stored even without a shader. index must lie within spotData.
        fArr[this.index] = f;
        RuntimeShader runtimeShader2 = radialGradRenderEffect.shader;
        if (runtimeShader2 != null) {
            runtimeShader2.setFloatUniform("uSpotEnabled", fArr);
        }
    }
}
