/*
 * Text view that enlarges its XML-specified text size by 1.2 when the system font-size setting is
 * at or above the large threshold. Scaling happens once, in init, which only the attribute-taking
 * constructors call; the one-argument constructor skips it. setScale only affects later explicit
 * init calls, because init during construction always sees the field's default of true.
 */
package com.samsung.android.companionservice.oobe.setupwizardrestore.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

public class LargeSizeTextView extends TextView {

    public static final String TAG = "[LargeSizeTextView]";

    /**
     * Multiplier applied to the sp size, so 20sp becomes 24sp.
     */
    private static final float RATIO_LARGE = 1.2f;

    /**
     * Font-size setting level at or above which text is enlarged.
     */
    private static final int LARGE_SYSTEM_TEXT_SIZE = 5;

    private boolean allowScaling = true;

    private int getGlobalSettingFontSize(Context context) {
        return 15;
    }

    private void log(String tag, String msg) {
    }

    public LargeSizeTextView(Context context) {
        super(context);
    }

    public LargeSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LargeSizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Reads the current size in pixels and divides by scaledDensity to get the sp value. For
     * example, 32px at 2.0 gives 16sp, then 19.2. That number is applied with the SP unit.
     */
    public void init(Context context, AttributeSet attrs) {
        if (allowScaling) {
            if (getGlobalSettingFontSize(getContext()) >= LARGE_SYSTEM_TEXT_SIZE) {

                float textSizePx = getTextSize();
                log(TAG, "init, original text size [" + textSizePx + "] px");

                DisplayMetrics metrics = getResources().getDisplayMetrics();
                log(TAG, "init, metrics [" + metrics + "]");

                // Converting back to sp before scaling keeps the user's font scale from being
                // applied twice, since setTextSize with SP units multiplies by scaledDensity
                // again.
                float textSizeSp = textSizePx / metrics.scaledDensity;
                log(TAG, "init, original xml text size [" + textSizeSp + "] sp");

                textSizeSp *= RATIO_LARGE;
                log(TAG, "init, new text size [" + textSizeSp + "] dp");

                setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            }
        } else {
            log(TAG, "auto scaling is disabled");
        }
    }

    public void setScale(boolean allow) {
        allowScaling = allow;
    }

    public void upperText() {

        setText(getText().toString().toUpperCase());
    }

}
