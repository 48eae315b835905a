package com.google.android.gms.wearable;

import android.content.Context;

/**
 * Minified helper: the Data Layer clients of a context, handing on to Wearable.
 */
public final class J {
    private J() {
    }

    public static CapabilityClient a(Context context) {
        return Wearable.getCapabilityClient(context);
    }

    public static ChannelClient b(Context context) {
        return Wearable.getChannelClient(context);
    }

    public static DataClient c(Context context) {
        return Wearable.getDataClient(context);
    }

    public static MessageClient d(Context context) {
        return Wearable.getMessageClient(context);
    }

    public static NodeClient e(Context context) {
        return Wearable.getNodeClient(context);
    }
}
