/*
 * Listens for wearable messages and acts only on those sent on the device-id path, decoding the
 * payload as UTF-8 text. That text is joined to a fixed key, set into a new b together with a type
 * entry, and the result of J0 is passed to e_2. Messages on any other path are dropped after the
 * base class has seen them.
 */
package com.samsung.android.companionapps.diagmon;

import android.text.TextUtils;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;
import com.samsung.context.sdk.samsunganalytics.b;
import com.samsung.context.sdk.samsunganalytics.e_2;

import java.nio.charset.StandardCharsets;

public class DeviceIdReceiveService extends WearableListenerService {

    private static final String MESSAGE_PATH_SEND_DEVICEID = "/send_deviceid";
    private static final String KEY_TYPE = "t";
    private static final String KEY_CUSTOM_PROPERTY = "cp";
    private static final String PROPERTY = "pp";
    /**
     * A single control character, 0x05, separates the key from the device id in the property
     * string.
     */
    private static final String TWO_DEPTH_DELIMITER = "" + (char) 0x05;
    private static final String PREDEFINED_WATCH_DEVICEID_KEY = "@wd";

    private boolean validatePath(String path) {
        return TextUtils.equals(path, MESSAGE_PATH_SEND_DEVICEID);
    }

    private String makePropertyLog(String deviceId) {
        // Example: device id "abc" gives "@wd", then the 0x05 character, then "abc"; the id is
        // inserted unchanged.
        return PREDEFINED_WATCH_DEVICEID_KEY + TWO_DEPTH_DELIMITER + deviceId;
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        super.onMessageReceived(messageEvent);

        if (!validatePath(messageEvent.getPath())) {
            return;
        }

        String deviceId = new String(messageEvent.getData(), StandardCharsets.UTF_8);
        // Each W0 result is cast back to b so the second entry can be chained.
        b deviceIdValue = (b) ((b) new b(8).W0(KEY_TYPE, PROPERTY)).W0(KEY_CUSTOM_PROPERTY, makePropertyLog(deviceId));
        e_2.a().c(deviceIdValue.J0());
    }

}
