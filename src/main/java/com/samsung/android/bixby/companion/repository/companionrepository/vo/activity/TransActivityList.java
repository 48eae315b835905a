/*
 * Wraps a Gson-mapped list of TransActivity records together with the requestId that came
 * alongside them; toString builds a debug dump of the list.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.activity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TransActivityList {

    @Expose
    @SerializedName("activityList")
    private List<TransActivity> activityList = null;

    @Expose
    @SerializedName("requestId")
    private String requestId;

    public List<TransActivity> getActivityList() {
        return activityList;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setActivityList(List<TransActivity> activityList) {
        this.activityList = activityList;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * Always starts with a newline and a rule, even when activityList is null, then appends each
     * entry with no separator. Since TransActivity defines no toString, each entry appears as its
     * class name, '@', and its field-based hashCode in hex.
     */
    @Override
    public String toString() {
        StringBuilder activityStringBuilder = new StringBuilder();
        activityStringBuilder.append("\n=========");
        if (activityList != null) {
            for (TransActivity activity : activityList) {
                activityStringBuilder.append(activity.toString());
            }
        }
        return activityStringBuilder.toString();
    }
}
