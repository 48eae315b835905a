/*
 * An indeterminate ProgressBar whose spinner is tinted with the progressbar_color resource when it
 * is built through the attribute-taking constructors, as layout inflation does.
 */
package com.samsung.android.waterplugin.commonui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.samsung.android.heartplugin.R;

public class CommonCircleProgress extends ProgressBar {
    /**
     * This code-only constructor sets no colour filter, so its spinner keeps the default colour.
     */
    public CommonCircleProgress(Context context) {
        super(context);
    }

    public CommonCircleProgress(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // SRC_IN keeps the drawable's shape and alpha but replaces the colour of each drawn pixel
        // with the resource colour.
        getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, R.color.progressbar_color), PorterDuff.Mode.SRC_IN);
    }

    public CommonCircleProgress(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, R.color.progressbar_color), PorterDuff.Mode.SRC_IN);
    }
}
