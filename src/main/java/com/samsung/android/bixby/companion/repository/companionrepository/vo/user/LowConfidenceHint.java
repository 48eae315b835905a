/*
 * Plain pair of a capsule id and its hint text. There are no setters, so the values stay as
 * constructed.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.user;

public class LowConfidenceHint {
    private String mCapsuleId;
    private String mHint;

    public LowConfidenceHint(final String capsuleId, final String hint) {
        mCapsuleId = capsuleId;
        mHint = hint;
    }

    public String getCapsuleId() {
        return mCapsuleId;
    }

    public String getHint() {
        return mHint;
    }
}
