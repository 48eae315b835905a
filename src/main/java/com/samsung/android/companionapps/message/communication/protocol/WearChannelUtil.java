/*
 * Static helpers for Wear channel path strings: getFileSendChannel feeds its ids, message type and
 * file name through a StringBuilder chain, and getUniqueKeyFromChannel recovers the trailing key
 * from a received path.
 */
package com.samsung.android.companionapps.message.communication.protocol;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.browser.trusted.c;
import androidx.constraintlayout.widget.a_2;

import com.google.android.gms.internal.measurement.t;

public class WearChannelUtil {
    private static final String CHANNEL_NAME_TAG = "/";
    private static final String CHANNEL_SEPARATOR_TAG = "_";
    private static final String INVALID_KEY_PREFIX = "INVALID_KEY_";

    public static String getFileSendChannel(final long watchPartId, final long companionPartId, final long companionMsgId, final String fileName, final String msgType) {
        StringBuilder builder = c.o(watchPartId, "w_apps_message_file_transfer_from_phone/", CHANNEL_SEPARATOR_TAG);
        builder.append(companionMsgId);
        t.t(companionPartId, CHANNEL_SEPARATOR_TAG, CHANNEL_SEPARATOR_TAG, builder);
        return a_2.r(builder, msgType, CHANNEL_SEPARATOR_TAG, fileName);
    }

    /**
     * Returns the segment after the last "/", e.g. "prefix/abc123" gives "abc123". A null or empty
     * path, one with no "/", or one ending in "/" (split drops trailing empties) yields
     * INVALID_KEY_ plus the current millis.
     */
    @NonNull
    public static String getUniqueKeyFromChannel(final String path) {
        final String invalidKey = INVALID_KEY_PREFIX + System.currentTimeMillis();
        if (TextUtils.isEmpty(path)) {
            return invalidKey;
        }
        String[] split = path.split(CHANNEL_NAME_TAG);
        if (split.length == 1 /* channel name without uniqueKey */) {
            return invalidKey;
        }
        return split[split.length - 1]; /* uniqueKey is last index */
    }
}
