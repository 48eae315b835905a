/*
 * Public holder for the fields of one synced message. It sorts by message id, but its equality is
 * keyed on type and token.
 */
package com.samsung.android.companionapps.message.sync.event.msgItem;

import androidx.annotation.Nullable;

import java.util.Objects;

public class SyncMsgItem implements Comparable<SyncMsgItem> {
    public int mType;
    public String mTokenId;
    public long mMsgId;
    public int mMmsType;
    public int mRead;
    public int mProtocol;
    public long mDateTime;
    public int mBoxType;
    public boolean mReserved;
    public int mDisplayNotiStatus;

    @Override
    public int compareTo(SyncMsgItem other) {
        return Long.compare(this.mMsgId, other.mMsgId);
    }

    /**
     * Equal type and token are enough, except that for type 1 with a nonzero protocol the
     * timestamps must match too. So two such items with protocol 2, the same token and different
     * dates are unequal.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SyncMsgItem that = (SyncMsgItem) o;
        return (mType == that.mType) && mTokenId.equals(that.mTokenId) &&
                (!(mType == 1 && mProtocol != 0 && mDateTime != that.mDateTime));
    }

    /**
     * Includes mDateTime in exactly the case where equals compares it.
     */
    @Override
    public int hashCode() {
        if (mType == 1 && mProtocol != 0) {
            return Objects.hash(mType, mTokenId, mDateTime);
        } else {
            return Objects.hash(mType, mTokenId);
        }
    }
}
