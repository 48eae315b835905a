package com.samsung.android.sdk.smp.task;

import java.util.EnumSet;
import java.util.Iterator;

public final class STask {
    private STask() {
    }

    public enum CommonAction implements IdentifiableTask {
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

        private CommonAction(int id) {
            this.id = id;
        }

        /**
         * Exact-match linear search; an id not listed here gives null. Ids must stay unique, since the
         * first match in declaration order wins.
         */
        public static CommonAction getAction(int actionId) {
            Iterator all = EnumSet.allOf(CommonAction.class).iterator();
            while (all.hasNext()) {
                CommonAction action = (CommonAction)((Object)all.next());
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

    public enum MarketingAction implements IdentifiableTask {
        /**
         * Each id must stay at least 1000 above the previous one, so the ranges never overlap.
         */
        BASIC(9001000),
        CLEAR(9002000),
        CUSTOM_FEEDBACK(9004000),
        SCREEN_ON(9005000),
        CHECK_NOTIFICATION_CLEARED(9006000);

        private final int id;

        private MarketingAction(int id) {
            this.id = id;
        }

        // Each marketing action owns the id range [id, id + 1000).
        public static MarketingAction getAction(int actionId) {
            Iterator all = EnumSet.allOf(MarketingAction.class).iterator();
            while (all.hasNext()) {
                MarketingAction action = (MarketingAction)((Object)all.next());
                // Example: 9005042 lies in [9005000, 9006000) and maps to SCREEN_ON; an id outside
                // every range gives null.
                if (action.id() > actionId || actionId >= action.id() + 1000) continue;
                return action;
            }
            return null;
        }

        @Override
        public int id() {
            return this.id;
        }
    }
}
