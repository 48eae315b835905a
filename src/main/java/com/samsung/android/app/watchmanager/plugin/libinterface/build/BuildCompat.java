package com.samsung.android.app.watchmanager.plugin.libinterface.build;

/**
 * Declares one method that reports the platform SDK version as an int.
 */
public interface BuildCompat {
    int getSdkVersion();
}
