/*
 * Holds request values in mutable static fields shared across the process, which start as 0, empty
 * strings and an empty URI list.
 */
package com.samsung.android.companionapps.telephonyui.bnr.util;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class SmartSwitchRequest {
    public static int EXTRA_ACTION = 0;
    public static String FILEPATH = "";
    public static String SESSION_TIME = "";
    public static String SOURCE = "";
    public static List<Uri> URIS = new ArrayList();
    public static String WATCH_DEVICE_ID = "";
}
