/*
 * Lists the content URIs for the preferred-device provider. The static initialiser forms each one
 * by appending a single segment to PreferredDeviceUri.uri.
 */
package com.samsung.android.rubin.contracts.persona;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class DeviceContract implements BaseColumns {
    public static final Uri device;
    public static final Uri deviceByType;
    public static final Uri deviceAllConditions;
    public static final Uri deviceTimeRange;
    public static final Uri deviceTpoContext;

    static {
        device = Uri.withAppendedPath(PreferredDeviceUri.uri, "device");
        // Uri.withAppendedPath encodes its argument as one path segment. Underscores are
        // unreserved characters, so device_by_type and the other segments pass through unchanged.
        deviceByType = Uri.withAppendedPath(PreferredDeviceUri.uri, "device_by_type");
        deviceAllConditions = Uri.withAppendedPath(PreferredDeviceUri.uri, "device_all_conditions");
        deviceTimeRange = Uri.withAppendedPath(PreferredDeviceUri.uri, "device_time_range");
        deviceTpoContext = Uri.withAppendedPath(PreferredDeviceUri.uri, "device_tpo_context");
    }
}
