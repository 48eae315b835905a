package com.samsung.android.sesl.visualeffect.lighteffects.radialgrad;

import android.graphics.Color;
import android.graphics.RuntimeShader;

import java.util.function.Consumer;

/**
 * Acts on a RuntimeShader; which constructor was used fixes the mode.
 */
public final class SpotShaderConsumer implements Consumer {
    // 0: sets the base color uniform; 1: resizes the spot arrays and sets the spot count
    public final int mode;
    public final int value;
    public final RadialGradRenderEffect target;

    /**
     * Mode 0: value is a packed color int.
     */
    public SpotShaderConsumer(int i, RadialGradRenderEffect radialGradRenderEffect) {
        this.mode = 0;
        this.value = i;
        this.target = radialGradRenderEffect;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        int i = this.mode;
        RuntimeShader runtimeShader = (RuntimeShader) obj;
        switch (i) {
            case 0:
                RadialGradRenderEffect radialGradRenderEffect = this.target;
                Color valueOf = Color.valueOf(this.value);
                RuntimeShader runtimeShader2 = radialGradRenderEffect.shader;
                // With no shader yet, the color is dropped, not stored for later.
                if (runtimeShader2 != null) {
                    // Channels are premultiplied by alpha, e.g. red at alpha 0.5 uploads (0.5, 0,
                    // 0, 0.5).
                    runtimeShader2.setFloatUniform("uBaseColor", valueOf.red() * valueOf.alpha(), valueOf.green() * valueOf.alpha(), valueOf.blue() * valueOf.alpha(), valueOf.alpha());
                    return;
                }
                return;
            default:
                RadialGradRenderEffect radialGradRenderEffect2 = this.target;
                // Any mode other than 0 lands here. Lengths fit 5 spots: 4 color floats and 2
                // position floats per spot.
                radialGradRenderEffect2.spotData = RadialGradRenderEffect.resizeArray(radialGradRenderEffect2.spotData, 5);
                radialGradRenderEffect2.spotColors = RadialGradRenderEffect.resizeArray(radialGradRenderEffect2.spotColors, 20);
                radialGradRenderEffect2.spotPositions = RadialGradRenderEffect.resizeArray(radialGradRenderEffect2.spotPositions, 10);
                radialGradRenderEffect2.spotScales = RadialGradRenderEffect.resizeArray(radialGradRenderEffect2.spotScales, 5);
                RuntimeShader runtimeShader3 = radialGradRenderEffect2.shader;
                if (runtimeShader3 != null) {
                    runtimeShader3.setIntUniform("uSpotCount", this.value);
                    return;
                }
                return;
        }
    }

    /**
     * Swapped argument order (effect, int) selects mode 1.
     */
    public SpotShaderConsumer(RadialGradRenderEffect radialGradRenderEffect, int i) {
        this.mode = 1;
        this.target = radialGradRenderEffect;
        this.value = i;
    }
}
