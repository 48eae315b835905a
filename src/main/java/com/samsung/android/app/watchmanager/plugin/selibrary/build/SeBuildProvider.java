/*
 * Reads the integer system property ro.build.version.sep, defaulting to 0, and subtracts 90000:
 * for example 130100 yields 40100, while a missing property yields -90000.
 */
package com.samsung.android.app.watchmanager.plugin.selibrary.build;

import android.os.SemSystemProperties;

import android.os.Build;

import com.samsung.android.app.watchmanager.plugin.libinterface.build.BuildCompat;

public final class SeBuildProvider implements BuildCompat {
    @Override // com.samsung.android.app.watchmanager.plugin.libinterface.build.BuildCompat
    public final int getSdkVersion() {
        return SemSystemProperties.getInt("ro.build.version.sep", 0) - 90000;
    }
}
