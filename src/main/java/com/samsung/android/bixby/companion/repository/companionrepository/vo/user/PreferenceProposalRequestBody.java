/*
 * Request body sent when acting on a preference proposal. It carries the preference id and state,
 * the capsule and conversation ids, the request context (viewport, time zone, location, hands-free
 * and screen-locked flags) and a request id. All fields come from a single constructor and can be
 * changed later through setters.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.user;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PreferenceProposalRequestBody {

    @SerializedName("id")
    private String mId;

    @SerializedName("state")
    private String mState;

    @SerializedName("viewportId")
    private String mViewportId;

    @SerializedName("timeZone")
    private String mTimeZone;

    /**
     * This is a list of Double values sent as a JSON array. Its order and length are not checked
     * here.
     */
    @SerializedName("location")
    private List<Double> mLocation;

    @SerializedName("conversationId")
    private String mConversationId;

    @SerializedName("capsuleId")
    private String mCapsuleId;

    /**
     * This and mScreenLocked are primitive booleans. They are always written to the JSON, as false
     * when unset.
     */
    @SerializedName("handsFree")
    private boolean mHandsFree;

    @SerializedName("screenLocked")
    private boolean mScreenLocked;

    @SerializedName("requestId")
    private String mRequestId;

    /**
     * Parameters come in alphabetical order by name, not in field order. Eight of them are Strings
     * or booleans next to each other, so a mixed-up call still compiles and silently sends values
     * under the wrong keys.
     */
    public PreferenceProposalRequestBody(final String capsuleId, final String conversationId, final boolean handsFree,
                                         final String id, final List<Double> location, final String requestId, final boolean screenLocked,
                                         final String state, final String timeZone, final String viewportId) {
        mCapsuleId = capsuleId;
        mConversationId = conversationId;
        mHandsFree = handsFree;
        mId = id;
        mLocation = location;
        mRequestId = requestId;
        mScreenLocked = screenLocked;
        mState = state;
        mTimeZone = timeZone;
        mViewportId = viewportId;
    }

    public String getCapsuleId() {
        return mCapsuleId;
    }

    public String getConversationId() {
        return mConversationId;
    }

    public String getId() {
        return mId;
    }

    public List<Double> getLocation() {
        return mLocation;
    }

    public String getRequestId() {
        return mRequestId;
    }

    public String getState() {
        return mState;
    }

    public String getTimeZone() {
        return mTimeZone;
    }

    public String getViewportId() {
        return mViewportId;
    }

    public boolean isHandsFree() {
        return mHandsFree;
    }

    public boolean isScreenLocked() {
        return mScreenLocked;
    }

    public void setCapsuleId(final String capsuleId) {
        mCapsuleId = capsuleId;
    }

    public void setConversationId(final String conversationId) {
        mConversationId = conversationId;
    }

    public void setHandsFree(final boolean handsFree) {
        mHandsFree = handsFree;
    }

    public void setId(final String id) {
        mId = id;
    }

    public void setLocation(final List<Double> location) {
        mLocation = location;
    }

    public void setRequestId(final String requestId) {
        mRequestId = requestId;
    }

    public void setScreenLocked(final boolean screenLocked) {
        mScreenLocked = screenLocked;
    }

    public void setState(final String state) {
        mState = state;
    }

    public void setTimeZone(final String timeZone) {
        mTimeZone = timeZone;
    }

    public void setViewportId(final String viewportId) {
        mViewportId = viewportId;
    }
}
