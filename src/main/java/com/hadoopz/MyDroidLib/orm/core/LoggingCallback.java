package com.hadoopz.MyDroidLib.orm.core;

import com.samsung.android.watch.watchface.freshwiseanaloghands.ColorIdProvider;

/**
 * Minified helper of the project: a small callback whose type says what it serves. Type 11 is
 * the analog hands' default colour ids, "color_1" for index 0 and so on up.
 */
public final class LoggingCallback implements ColorIdProvider {
    public final int type;

    public LoggingCallback(int type) {
        this.type = type;
    }

    @Override
    public String getColorId(int colorIndex) {
        return "color_" + (colorIndex + 1);
    }
}
