package com.google.android.material.color;

import android.view.View;

/**
 * Minified helper: b resolves a colour attribute of the view's theme, as MaterialColors.getColor
 * does (the attribute must be set in the theme).
 */
public final class a_2 {
    private a_2() {
    }

    public static int b(int colorAttributeResId, View view) {
        return MaterialColors.getColor(view, colorAttributeResId);
    }
}
