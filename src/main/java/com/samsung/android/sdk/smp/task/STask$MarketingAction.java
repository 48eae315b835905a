package com.samsung.android.sdk.smp.task;

import java.util.EnumSet;
import java.util.Iterator;

public enum STask$MarketingAction implements IdentifiableTask {
    /**
     * Each id must stay at least 1000 above the previous one, so the ranges never overlap.
     */
    BASIC(9001000),
    CLEAR(9002000),
    CUSTOM_FEEDBACK(9004000),
    SCREEN_ON(9005000),
    CHECK_NOTIFICATION_CLEARED(9006000);

    private final int id;

    private STask$MarketingAction(int id) {
        this.id = id;
    }

    // Each marketing action owns the id range [id, id + 1000).
    public static STask$MarketingAction getAction(int actionId) {
        Iterator all = EnumSet.allOf(STask$MarketingAction.class).iterator();
        while (all.hasNext()) {
            STask$MarketingAction action = (STask$MarketingAction)((Object)all.next());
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
