package com.samsung.android.companionservice.oobe.find

import android.graphics.RenderEffect
import android.graphics.RuntimeShader
import com.samsung.android.sesl.visualeffect.surfaceeffects.ripple.RippleShader

/**
 * Builds the runtime shaders of the light effects and the render effects that draw them, and
 * writes the sparkle shader's animated values; also reads the Samsung Pay watch plug-in's package.
 * The shader sources are plain stand-ins for the effect library's renderer: they declare every
 * uniform and input the effects write, and draw the light as a soft glow of its color over the
 * view's content, so the effects' code runs and shows something.
 */
object PackageInfoCompat2 {

    /** GET_META_DATA in the flags form of API 33 and later. */
    val metaDataFlags: android.content.pm.PackageManager.PackageInfoFlags
        get() = android.content.pm.PackageManager.PackageInfoFlags.of(android.content.pm.PackageManager.GET_META_DATA.toLong())

    /** The installed Samsung Pay watch plug-in, read with flags; null when it is not installed. */
    fun getPackageInfo(
        packageManager: android.content.pm.PackageManager,
        flags: android.content.pm.PackageManager.PackageInfoFlags
    ): android.content.pm.PackageInfo? = try {
        packageManager.getPackageInfo("com.samsung.android.samsungpay.gear", flags)
    } catch (e: android.content.pm.PackageManager.NameNotFoundException) {
        null
    }


    private val GUIDING_LIGHT = """
        uniform shader content;
        uniform shader tintShader;
        uniform shader lightMap;
        uniform float2 uSize;
        uniform float2 uBorderWidth;
        uniform float2 uPosition;
        uniform float2 uCenter;
        uniform float2 uTintShaderSize;
        uniform float2 uLightMapSize;
        uniform float4 uLightColor;
        uniform float uDitherVariation;
        uniform int uRoundRectShape;
        ${(0..16).joinToString("\n") { "uniform float uParam$it;" }}
        half4 main(float2 coord) {
            half4 base = content.eval(coord);
            float2 size = max(uSize, float2(1.0));
            float d = distance(coord / size, uCenter);
            float glow = clamp(1.0 - d / max(uParam4, 0.001), 0.0, 1.0) * uParam0;
            return base + half4(uLightColor.rgb * uLightColor.a * glow, 0.0);
        }
    """.trimIndent()

    private val RADIAL_GRADIENT = """
        uniform shader content;
        uniform shader spotLightMapShader;
        uniform float2 uSize;
        uniform float2 uLightMapSize;
        uniform float4 uBaseColor;
        uniform int uSpotCount;
        uniform float4 uSpotColors[5];
        uniform float2 uSpotPositions[5];
        uniform float uSpotScales[5];
        uniform float uSpotEnabled[5];
        half4 main(float2 coord) {
            half4 color = half4(uBaseColor);
            float2 size = max(uSize, float2(1.0));
            for (int i = 0; i < 5; i++) {
                if (i >= uSpotCount) { break; }
                float d = distance(coord / size, uSpotPositions[i]);
                float w = clamp(1.0 - d / max(uSpotScales[i], 0.001), 0.0, 1.0) * uSpotEnabled[i];
                color += half4(uSpotColors[i] * w);
            }
            return content.eval(coord) + color;
        }
    """.trimIndent()

    @JvmStatic
    fun createRuntimeShader(): RuntimeShader = RuntimeShader(GUIDING_LIGHT)

    @JvmStatic
    fun createShader(): RuntimeShader = RuntimeShader(RADIAL_GRADIENT)

    @JvmStatic
    fun createRenderEffect(shader: RuntimeShader): RenderEffect =
        RenderEffect.createRuntimeShaderEffect(shader, "content")

    @JvmStatic
    fun createShaderEffect(shader: RuntimeShader): RenderEffect =
        RenderEffect.createRuntimeShaderEffect(shader, "content")

    /** Where a sparkle's ring is centered, in pixels. */
    @JvmStatic
    fun setCenter(shader: RippleShader, x: Float, y: Float) = shader.setFloatUniform("in_center", x, y)

    @JvmStatic
    fun setDistortionStrength(shader: RippleShader, strength: Float) =
        shader.setFloatUniform("in_distortion_strength", strength)

    @JvmStatic
    fun setSparkleStrength(shader: RippleShader, strength: Float) =
        shader.setFloatUniform("in_sparkle_strength", strength)

    /** How long the sparkle has played, in milliseconds; the shader animates by it. */
    @JvmStatic
    fun setPlayTime(shader: RippleShader, playTimeMillis: Long) =
        shader.setFloatUniform("in_time", playTimeMillis.toFloat())
}
