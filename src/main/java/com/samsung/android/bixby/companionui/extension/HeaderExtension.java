package com.samsung.android.bixby.companionui.extension;

import android.content.Context;

/**
 * Extension that reports light mode and builds a header title from log type and heart rate.
 */
public interface HeaderExtension extends ExtensionBase {
    boolean isLightMode();
    String getHeaderTitle(Context context, int logType, float heartRate);
}
