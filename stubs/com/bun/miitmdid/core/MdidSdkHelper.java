// Stand-in for the Mobile Security Alliance OAID SDK (not served by any registry). The SDK reads
// the advertising id that the phone makers of its alliance provide; this device's maker is not
// one of them, so initialization reports the manufacturer as unsupported and tells the listener
// that no id is available.
package com.bun.miitmdid.core;

import android.content.Context;
import com.bun.miitmdid.interfaces.IIdentifierListener;

public final class MdidSdkHelper {
    /** The SDK's code for a device whose manufacturer provides no OAID. */
    public static final int INIT_ERROR_MANUFACTURER_NOSUPPORT = 1008611;

    private MdidSdkHelper() {
    }

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, null);
        }
        return INIT_ERROR_MANUFACTURER_NOSUPPORT;
    }
}
