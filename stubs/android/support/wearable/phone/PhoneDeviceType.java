// Stand-in for the wearable support library's PhoneDeviceType (com.google.android.support:wearable
// is not served here). On a watch it tells which platform the paired phone runs; the lookup goes
// through the watch's companion (a host program), which this plug-in, running on the phone,
// doesn't have, so the platform reads as unknown.
package android.support.wearable.phone;

import android.content.Context;

public final class PhoneDeviceType {
    public static final int DEVICE_TYPE_ERROR_UNKNOWN = 0;
    public static final int DEVICE_TYPE_ANDROID = 1;
    public static final int DEVICE_TYPE_IOS = 2;

    private PhoneDeviceType() {
    }

    public static int getPhoneDeviceType(Context context) {
        return DEVICE_TYPE_ERROR_UNKNOWN;
    }
}
