package com.samsung.android.bixby.companion.repository.companionrepository.vo.user;

import com.google.gson.annotations.SerializedName;

public class PreferenceRequestBody {

    @SerializedName("id")
    private String mId;

    @SerializedName("state")
    private String mState;

    @SerializedName("capsuleId")
    private String mCapsuleId;

    @SerializedName("conversationId")
    private String mConversationId;

    /**
     * id: String
     * user's preference id
     * state: String
     * user's preference state
     * capsuleId: String
     * capsuleId
     * conversationId: String
     * conversation id
     */

    public PreferenceRequestBody(final String capsuleId, final String conversationId, final String id, final String state) {
        // Arguments are taken in the order capsuleId, conversationId, id, state. All four are
        // Strings, so swapping two of them compiles and sends them under the wrong JSON keys.
        mCapsuleId = capsuleId;
        mConversationId = conversationId;
        mId = id;
        mState = state;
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

    public String getState() {
        return mState;
    }

    public void setCapsuleId(final String capsuleId) {
        mCapsuleId = capsuleId;
    }

    public void setConversationId(final String conversationId) {
        mConversationId = conversationId;
    }

    public void setId(final String id) {
        mId = id;
    }

    public void setState(final String state) {
        mState = state;
    }
}
