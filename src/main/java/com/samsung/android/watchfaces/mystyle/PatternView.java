/*
 * Base view that holds key colors and one Paint per primary key color. setKeyColors copies the
 * colors in, tints the first three paints with a LightingColorFilter, then runs the update hook
 * and invalidate so the view redraws. update and dispose are empty hooks.
 */
package com.samsung.android.watchfaces.mystyle;

import android.content.Context;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class PatternView extends View {
    protected int[] mKeyColors = { 0, 0, 0, 0, 0, 0};
    protected Paint[] mKeyPaints = { null, null, null};

    public PatternView(Context context) {
        super(context);
    }

    public PatternView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    public String getClassName() {
        return "PatternView";
    }

    public void setKeyColors(int[] keyColors) {
        // Copies into the six-slot array starting at slot 0; slots past the input's length keep
        // their earlier values.
        int length = keyColors.length;
        for(int i = 0 ; i < length; i ++) {
            mKeyColors[i] = keyColors[i];
        }

        // set & draw all colors here
        for(int i = 0 ; i < 3; i ++) {
            // A multiply-only lighting filter scales each source channel by the key color, e.g.
            // key 0xFF8000 turns a white pixel into 0xFF8000 and a mid-grey 0x808080 into
            // 0x804000.
            LightingColorFilter filter = new LightingColorFilter(mKeyColors[i], 0);
            mKeyPaints[i].setColorFilter(filter);
        }

        // update runs before invalidate so any state it derives is ready for the redraw.
        update();
        invalidate();
    }

    public void update() { }
    public void dispose() { }
}
