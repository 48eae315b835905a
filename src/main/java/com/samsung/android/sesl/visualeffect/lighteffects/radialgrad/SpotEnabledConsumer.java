/*
 * Sets one spot's enabled flag in a RadialGradRenderEffect's spot data, then uploads the whole
 * array to that effect's shader as the uSpotEnabled uniform.
 */
package com.samsung.android.sesl.visualeffect.lighteffects.radialgrad;

import android.graphics.RuntimeShader;

import java.util.function.Consumer;

public final class SpotEnabledConsumer implements Consumer {
    public final boolean enabled;
    public final int index;
    public final RadialGradRenderEffect target;

    public SpotEnabledConsumer(RadialGradRenderEffect target, int index, boolean enabled) {
        this.target = target;
        this.index = index;
        this.enabled = enabled;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        RuntimeShader runtimeShader = (RuntimeShader) obj;
        RadialGradRenderEffect radialGradRenderEffect = this.target;
        float[] spotData = radialGradRenderEffect.spotData;
        // The flag is stored as a float because the uniform is a float array: for example, index 2
        // enabled sets spotData[2] to 1.0.
        float f = this.enabled ? 1.0f : 0.0f;
        // The array is written even when the shader is null. An index past the end of spotData
        // throws ArrayIndexOutOfBoundsException.
        spotData[this.index] = f;
        RuntimeShader shader = radialGradRenderEffect.shader;
        if (shader != null) {
            shader.setFloatUniform("uSpotEnabled", spotData);
        }
    }
}
