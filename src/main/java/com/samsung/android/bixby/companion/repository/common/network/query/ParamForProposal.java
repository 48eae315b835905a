/*
 * Carries the common query parameters for proposal requests and is the base of ParamForActivity.
 * The field initializers capture the device-and-locale id, a new conversation id, a millisecond
 * request id, the default time zone id and the viewport id when the object is built. The
 * constructor then adds the capsule id and the ODT revision. After that, only the revision can
 * change.
 */
package com.samsung.android.bixby.companion.repository.common.network.query;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.bixby.companion.repository.common.utils.BixbyUtil;

import java.util.Arrays;
import java.util.List;

public class ParamForProposal {

    @NonNull
    private String mCapsuleId;
    /**
     * Field initializers run before the constructor body, so all these values are taken at
     * construction time, not when the request is sent.
     */
    private String mCanTypeId = BixbyUtil.getCanId();
    private String mConversationId = BixbyUtil.createConversationId();
    /**
     * The construction time in milliseconds as a decimal string, so two objects built in the same
     * millisecond share a request id.
     */
    private String mRequestId = String.valueOf(System.currentTimeMillis());
    private String mTimeZone = BixbyUtil.getTimeZone();
    private String mViewportId = BixbyUtil.getViewPortId();
    @Nullable
    private String mRevision;
    /**
     * A fixed-size [0.0, 0.0] list from Arrays.asList: set works, but add and remove throw
     * UnsupportedOperationException. This field and the two flags below have no setters, so they
     * keep these defaults.
     */
    private List<Double> mLocation = Arrays.asList(0d, 0d);
    private boolean mHandsFree = false;
    private boolean mScreenLocked = false;

    public ParamForProposal(Context context, @NonNull String capsuleId) {
        mCapsuleId = capsuleId;
        // Null when the context is null, no ODT state exists, or the state is neither ACTIVATING
        // nor ENABLED.
        mRevision = BixbyUtil.getCanRevision(context);
    }

    public String getCanTypeId() {
        return mCanTypeId;
    }

    public String getCapsuleId() {
        return mCapsuleId;
    }

    public String getConversationId() {
        return mConversationId;
    }

    public List<Double> getLocation() {
        return mLocation;
    }

    public String getRequestId() {
        return mRequestId;
    }

    @Nullable
    public String getRevision() {
        return mRevision;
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

    public void setRevision(@Nullable String revision) {
        mRevision = revision;
    }

}
