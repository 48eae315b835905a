// Stand-in for androidx.wear.phone.interactions' PhoneTypeHelper (wear-phone-interactions is not
// served by any registry): reads the paired phone's OS from the wear settings provider.
package androidx.wear.phone.interactions;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public final class PhoneTypeHelper {
    public static final int DEVICE_TYPE_ERROR = 0;
    public static final int DEVICE_TYPE_ANDROID = 1;
    public static final int DEVICE_TYPE_IOS = 2;
    public static final int DEVICE_TYPE_UNKNOWN = 3;

    private static final Uri BLUETOOTH_MODE = Uri.parse("content://com.google.android.wearable.settings/bluetooth_mode");

    private PhoneTypeHelper() {
    }

    /** ANDROID or IOS as the settings say, UNKNOWN for another value, ERROR with no settings. */
    public static int getPhoneDeviceType(Context context) {
        try (Cursor cursor = context.getContentResolver().query(BLUETOOTH_MODE, null, null, null, null)) {
            if (cursor == null) {
                return DEVICE_TYPE_ERROR;
            }
            int column = cursor.getColumnIndex("paired_device_os_type");
            while (cursor.moveToNext()) {
                int type = column < 0 ? -1 : cursor.getInt(column);
                if (type == DEVICE_TYPE_ANDROID || type == DEVICE_TYPE_IOS) {
                    return type;
                }
            }
            return DEVICE_TYPE_UNKNOWN;
        } catch (RuntimeException e) {
            return DEVICE_TYPE_ERROR;
        }
    }
}
