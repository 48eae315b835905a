/*
 * Value object for one transaction activity entry, with its string fields normalized so equality
 * and hashing can compare them without null checks. equals and hashCode use all seven fields, so
 * two entries match only when every string and the create date are identical.
 */
package com.samsung.android.bixby.companion.marketplace.capsule;

import java.util.Objects;

public class TransactionActivity {
    private final String mLayoutId;
    private final String mRequestId;
    private final String mCapsuleId;
    private final String mCapsuleName;
    private final String mPrimary;
    private final String mSecondary;
    private final long mCreateDate;

    public TransactionActivity(String layoutId, String requestId, String capsuleId, String capsuleName, String primary,
                                 String secondary, long createDate) {
        // Each null string becomes empty, so a null argument and an empty one make equal objects;
        // for example, a null secondary and "" compare equal.
        this.mLayoutId = Objects.toString(layoutId, "");
        this.mRequestId = Objects.toString(requestId, "");
        this.mCapsuleId = Objects.toString(capsuleId, "");
        this.mCapsuleName = Objects.toString(capsuleName, "");
        this.mPrimary = Objects.toString(primary, "");
        this.mSecondary = Objects.toString(secondary, "");
        this.mCreateDate = createDate;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransactionActivity)) {
            return false;
        }
        TransactionActivity activity = (TransactionActivity) obj;
        // Strings are compared with the case-sensitive String.equals and the date with ==, reading
        // the other object's normalized fields through its getters.
        if (activity.getLayoutId().equals(this.mLayoutId) && activity.getRequestId().equals(this.mRequestId) && activity.getCapsuleId().equals(this.mCapsuleId) && activity.getCapsuleName().equals(this.mCapsuleName) && activity.getPrimary().equals(this.mPrimary) && activity.getSecondary().equals(this.mSecondary) && activity.getCreateDate() == this.mCreateDate) {
            return true;
        }
        return false;
    }

    public String getCapsuleId() {
        return this.mCapsuleId;
    }

    public String getCapsuleName() {
        return this.mCapsuleName;
    }

    public long getCreateDate() {
        return this.mCreateDate;
    }

    public String getLayoutId() {
        return this.mLayoutId;
    }

    public String getPrimary() {
        return this.mPrimary;
    }

    public String getRequestId() {
        return this.mRequestId;
    }

    public String getSecondary() {
        return this.mSecondary;
    }

    public int hashCode() {
        // Hashes the same seven fields that equals compares, so equal objects get equal hash
        // codes.
        return Objects.hash(new Object[]{this.mLayoutId, this.mRequestId, this.mCapsuleId, this.mCapsuleName, this.mPrimary, this.mSecondary, Long.valueOf(this.mCreateDate)});
    }
}
