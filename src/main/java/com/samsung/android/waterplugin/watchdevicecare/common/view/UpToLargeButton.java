/*
 * Caps how far the system font scale enlarges a button's text at 1.2. The unscaled size is
 * recovered by dividing the current pixel size by the system scale, then multiplied by the capped
 * scale; the one-argument constructor does this at once, the inflated path in onFinishInflate, and
 * configuration changes repeat it with the stored base size.
 */
package com.samsung.android.waterplugin.watchdevicecare.common.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import android.util.TypedValue;
import androidx.appcompat.widget.AppCompatButton;

public class UpToLargeButton extends AppCompatButton {

    public final FontScaleState scaleState;

    public UpToLargeButton(Context context) {
        super(context);
        scaleState = new FontScaleState();
        scaleState.fontScale = getResources().getConfiguration().fontScale;
        scaleState.baseTextSize = getTextSize() / scaleState.fontScale;
        if (scaleState.fontScale > 1.2f) {
            scaleState.fontScale = 1.2f;
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleState.baseTextSize * scaleState.fontScale);
    }

    public UpToLargeButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // baseTextSize stays 0 here until onFinishInflate sets it.
        scaleState = new FontScaleState();
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        FontScaleState fontScaleState = scaleState;
        if (configuration != null) {
            float newFontScale = configuration.fontScale;
            // The new raw scale is compared with the stored capped one, so a raw 1.5 against a
            // stored 1.2 re-applies the same 1.2 size.
            if (newFontScale != fontScaleState.fontScale) {
                fontScaleState.fontScale = newFontScale;
                if (newFontScale > 1.2f) {
                    fontScaleState.fontScale = 1.2f;
                }
                // baseTextSize is set in the one-argument constructor or in onFinishInflate.
                float textSize = fontScaleState.baseTextSize * fontScaleState.fontScale;
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        }

    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        FontScaleState fontScaleState = scaleState;
        fontScaleState.fontScale = getResources().getConfiguration().fontScale;
        float textSize = getTextSize();
        float fontScale = fontScaleState.fontScale;
        // For sp sizes getTextSize returns pixels already scaled by the raw system scale, so
        // dividing comes before capping: 42px at 1.5 gives 28, then 28 × 1.2 = 33.6px.
        float baseTextSize = textSize / fontScale;
        fontScaleState.baseTextSize = baseTextSize;
        if (fontScale > 1.2f) {
            fontScaleState.fontScale = 1.2f;
        }
        float dpf = baseTextSize * fontScaleState.fontScale;
        setTextSize(TypedValue.COMPLEX_UNIT_PX, dpf);

    }
}
