/*
 * Mutable holder for a font scale, defaulting to 1.0, and a base text size.
 */
package com.samsung.android.waterplugin.watchdevicecare.common.view;

public final class FontScaleState {

    public float fontScale = 1.0f;
    public float baseTextSize;
}
