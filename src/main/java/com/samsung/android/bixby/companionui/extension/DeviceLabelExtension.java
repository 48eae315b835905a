package com.samsung.android.bixby.companionui.extension;

import android.content.Context;

/**
 * Extension that supplies a label for the current device from a context.
 */
public interface DeviceLabelExtension extends ExtensionBase {
    String getThisDeviceLabel(Context context);
}
