/*
 * Applies one of two radial-gradient shader updates, chosen by which constructor built the object.
 * Mode 0 turns a packed color int into the premultiplied uBaseColor uniform. Mode 1 resizes the
 * effect's four spot arrays and sends value as uSpotCount. Both modes act on the target's own
 * shader field. They do nothing to the shader when that field is null.
 */
package com.samsung.android.sesl.visualeffect.lighteffects.radialgrad;

import android.graphics.Color;
import android.graphics.RuntimeShader;

import java.util.function.Consumer;

public final class SpotShaderConsumer implements Consumer {
    // 0: sets the base color uniform; 1: resizes the spot arrays and sets the spot count
    public final int mode;
    public final int value;
    public final RadialGradRenderEffect target;

    /**
     * The argument order (int first) picks mode 0, where value is a packed ARGB color.
     */
    public SpotShaderConsumer(int value, RadialGradRenderEffect target) {
        this.mode = 0;
        this.value = value;
        this.target = target;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        RuntimeShader runtimeShader = (RuntimeShader) obj;
        // Any mode other than 0 takes the default branch, which is mode 1.
        switch (this.mode) {
            case 0:
                RadialGradRenderEffect radialGradRenderEffect = this.target;
                Color color = Color.valueOf(this.value);
                RuntimeShader runtimeShader2 = radialGradRenderEffect.shader;
                if (runtimeShader2 != null) {
                    // Each channel is multiplied by alpha, so the color is sent premultiplied. For
                    // example, 0x80FF0000 gives alpha about 0.502 and red 1.0. The uniform then
                    // becomes (0.502, 0, 0, 0.502).
                    runtimeShader2.setFloatUniform("uBaseColor", color.red() * color.alpha(), color.green() * color.alpha(), color.blue() * color.alpha(), color.alpha());
                    return;
                }
                return;
            default:
                RadialGradRenderEffect radialGradRenderEffect2 = this.target;
                // The arrays get fixed lengths of 5, 20, 10 and 5 whatever value holds. They are
                // resized before the count is sent, and this happens even when there is no shader.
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
     * The argument order (target first) picks mode 1, where value is the spot count.
     */
    public SpotShaderConsumer(RadialGradRenderEffect target, int value) {
        this.mode = 1;
        this.target = target;
        this.value = value;
    }
}
