package com.hadoopz.MyDroidLib.orm.core;

import com.samsung.android.app.watchmanager.plugin.libinterface.floatingfeature.FloatingFeatureBasic;
import com.samsung.android.app.watchmanager.plugin.selibrary.floatingfeature.SeCscFeatureProvider;

import com.samsung.android.watch.watchface.freshwiseanaloghands.ColorIdProvider;

/**
 * Minified helper of the project: a small callback whose type says what it serves. Type 11 is
 * the analog hands' default colour ids, "color_1" for index 0 and so on up. Type 9 is the message
 * companion's carrier features of a SIM slot read from the CSC table (on platforms without carrier
 * features): the operator's group message setting and whether MMS is disabled.
 */
public final class LoggingCallback implements ColorIdProvider, FloatingFeatureBasic {
    public final int type;

    public LoggingCallback(int type) {
        this.type = type;
    }

    @Override
    public String getColorId(int colorIndex) {
        return "color_" + (colorIndex + 1);
    }

    @Override
    public String getString(int slot) {
        return new SeCscFeatureProvider().getString(slot);
    }

    @Override
    public boolean isEnabled(int slot) {
        return new SeCscFeatureProvider().isFeatureEnabled(slot);
    }
}
