/*
 * Extends the proposal query parameters with activity filters: an earliest time, a state and a
 * sort order. With a null or empty capsule id the query keeps the defaults, PENDING activities
 * sorted by state and event time. With a capsule id the constructor drops the state, sorts by
 * creation time and sets earliest to one year back. The setters can override any of these
 * afterwards.
 */
package com.samsung.android.bixby.companion.repository.common.network.query;

import android.content.Context;
import android.text.TextUtils;

public class ParamForActivity extends ParamForProposal {


    /**
     * Stays null when the capsule id is null or empty.
     */
    Long earliest; // set to one year before now, in seconds, when a capsule id is given

    String activityState = "PENDING";

    String activitySortBy = "STATE_AND_EVENT_TIME";

    public ParamForActivity(Context context, String capsuleId) {
        super(context, capsuleId);
        if (!TextUtils.isEmpty(capsuleId)) {
            // 86400 * 365 = 31,536,000 seconds, a 365-day year with no leap day, which fits in an
            // int; for example, now = 1,700,000,000 s gives earliest = 1,668,464,000.
            earliest = (System.currentTimeMillis() / 1000) - (86400 * 365);
            // Null here, unlike the PENDING default used without a capsule id.
            activityState = null;
            activitySortBy = "CREATION_TIME";
        }
    }

    public String getActivitySortBy() {
        return activitySortBy;
    }

    public String getActivityState() {
        return activityState;
    }

    public Long getEarliest() {
        return earliest;
    }


    public void setActivitySortBy(String activitySortBy) {
        this.activitySortBy = activitySortBy;
    }

    public void setActivityState(String activityState) {
        this.activityState = activityState;
    }

    public void setEarliest(Long earliest) {
        this.earliest = earliest;
    }
}
