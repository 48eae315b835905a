/*
 * Extends CommonTask with a marketing id, which feeds three overrides. getTaskId looks up the
 * notification id stored for that marketing id in SmpDatabase and adds it to the action's own id.
 * If any step fails, it falls back to 9000000. toBundle adds the marketing id under EXTRA_MID.
 * toString appends it, together with an optional sub action read from the bundle.
 */
package com.samsung.android.sdk.smp.task;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.sdk.smp.common.database.SmpDatabase;

public final class MarketingTask extends CommonTask {
    public final String marketingId;

    public MarketingTask(STask.MarketingAction action, Bundle bundle, String marketingId) {
        super(action, bundle);
        this.marketingId = marketingId;
    }

    /**
     * Example: action id 5000 and notification id 123456 give 5000 + 456 = 5456. A null action, a
     * null database or a notification id of -1 all yield 9000000.
     */
    @Override
    public final int getTaskId(Context context) {
        // The action must implement IdentifiableTask, or the cast below throws ClassCastException.
        Enum action = (Enum) this.action;
        if (action != null) {
            SmpDatabase smpDatabase = SmpDatabase.getInstance(context);
            if (smpDatabase != null) {
                int notificationId = smpDatabase.getNotificationId(this.marketingId);
                // The database is closed right after the lookup, before the result is used.
                smpDatabase.close();
                if (notificationId != -1) {
                    // Action id plus the last three digits of the notification id
                    int actionId = ((IdentifiableTask) action).id();
                    return actionId + (notificationId %= 1000);
                }
            }
            return 9000000;
        }
        return 9000000;
    }

    @Override
    public final Bundle toBundle(Context context) {
        // Starts from the superclass bundle, so only EXTRA_MID is added here; a null marketing id
        // leaves it absent.
        Bundle bundle = super.toBundle(context);
        String mid = this.marketingId;
        if (mid != null) {
            bundle.putString("EXTRA_MID", mid);
        }
        return bundle;
    }

    @Override
    public final String toString() {
        // With no sub action the result is the base text, a dash and the id. Otherwise the sub
        // action goes in after a colon: sub action x and id 42 give the base text followed by
        // :x-42. A null id appends the text null.
        Bundle bundle = (Bundle)this.bundle;
        String subAction = null;
        if (bundle != null) {
            subAction = bundle.getString("marketing_sub_action");
        }
        if (TextUtils.isEmpty(subAction)) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(super.toString());
            stringBuilder.append("-");
            stringBuilder.append(this.marketingId);
            return stringBuilder.toString();
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(super.toString());
        stringBuilder.append(":");
        stringBuilder.append(subAction);
        stringBuilder.append("-");
        stringBuilder.append(this.marketingId);
        return stringBuilder.toString();
    }
}
