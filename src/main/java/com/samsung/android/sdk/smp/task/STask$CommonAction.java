package com.samsung.android.sdk.smp.task;

import java.util.EnumSet;
import java.util.Iterator;

public enum STask$CommonAction implements IdentifiableTask {
    UPLOAD_CLIENTS(9000002),
    SEND_ACK(9000005),
    HANDLE_APP_UPDATE_EVENT(9000007),
    HANDLE_INCOMP_MARKETING_REQUESTS(9000008),
    SAVE_APP_USAGE(9000009),
    INITIALIZE(9000010),
    GDPR(9000011),
    HANDLE_BOOT_COMPLETED_EVENT(9000012),
    DEACTIVATE(9000013),
    FCM_SERVICE_COMPLEMENTARY_EVENT(9000014),
    UPLOAD_EXTERNAL_FEEDBACK(9000015);

    private final int id;

    private STask$CommonAction(int id) {
        this.id = id;
    }

    /**
     * Exact-match linear search; an id not listed here gives null. Ids must stay unique, since the
     * first match in declaration order wins.
     */
    public static STask$CommonAction getAction(int actionId) {
        Iterator all = EnumSet.allOf(STask$CommonAction.class).iterator();
        while (all.hasNext()) {
            STask$CommonAction action = (STask$CommonAction)((Object)all.next());
            if (action.id() != actionId) continue;
            return action;
        }
        return null;
    }

    @Override
    public int id() {
        return this.id;
    }
}
