/*
 * Builds the column lists for a message query of one type. The id projection is taken directly
 * from the per-type table. The whole projection starts from the per-type table and then gains
 * optional columns when the device, the message type or the enabled features allow them.
 */
package com.samsung.android.companionapps.message.sync.event.selection;

import android.content.Context;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.alarm.model.LogHelper;
import com.samsung.android.companionapps.message.common.util.TelephonyUtils;
import com.samsung.android.companionapps.message.sync.event.SyncEventType;
import com.samsung.android.companionapps.message.sync.event.interfaces.SyncMessageTypeInterface;

import java.util.ArrayList;
import java.util.Arrays;

public class SyncEventProjection {
    private final String[] mIdProjection;
    private final String[] mWholeProjection;

    public SyncEventProjection(@NonNull Context context, int msgType, SyncMessageTypeInterface messageTypeInfo, SyncEventFeature feature) {
        // This is the table's own array, not a copy, so callers must not change what
        // getIdProjection returns.
        mIdProjection = SyncEventType.ID_PROJECTION[msgType];
        // The ArrayList is needed because the fixed-size list from Arrays.asList cannot grow, and
        // it also leaves the shared table unchanged.
        ArrayList<String> tempProjection = new ArrayList<>(Arrays.asList(SyncEventType.WHOLE_PROJECTION[msgType]));
        if (messageTypeInfo.isRcsMessageType()) {
            if (TelephonyUtils.isBotExist(context)) {
                tempProjection.add("is_bot");
            }
        }
        if (msgType == 7) {
            tempProjection.add("display_notification_status");
        }
        if (msgType == 8 && TelephonyUtils.isSefTypeExist(context)) {
            tempProjection.add("sef_type");
        }
        if (TelephonyUtils.isCorrelationTagExist()) {
            tempProjection.add("correlation_tag");
        }
        // The helper receives four reaction column names along with the list; re_original_body is
        // then added directly.
        if (feature.isSupportReactionSend()) {
            LogHelper.INSTANCE.addFourToList("re_original_key", "re_recipient_address", "re_type", "re_count_info", (ArrayList) tempProjection);
            tempProjection.add("re_original_body");
        }
        if (msgType == 7 && feature.isSupportExtendedMessage()) {
            tempProjection.add("decorate_bubble_value");
        }

        // Columns keep the order in which they were added. For example, type 7 with extended
        // message on and no bot, correlation or reaction columns gives the base columns, then
        // display_notification_status, then decorate_bubble_value.
        mWholeProjection = tempProjection.toArray(new String[tempProjection.size()]);
    }

    public String[] getIdProjection() {
        return mIdProjection;
    }

    public String[] getWholeProjection() {
        return mWholeProjection;
    }
}
