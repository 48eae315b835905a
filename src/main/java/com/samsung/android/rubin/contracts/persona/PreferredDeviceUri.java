/*
 * Provider root that each of the five DeviceContract URIs extends.
 */
package com.samsung.android.rubin.contracts.persona;

import android.net.Uri;

public abstract class PreferredDeviceUri {
    public static final Uri uri = Uri.parse("content://com.samsung.android.rubin.persona.preferreddevice");
}
