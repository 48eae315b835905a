/*
 * Carries the inputs for one sync event: context, watch sync preference, event type, sync reason,
 * notification-indication and re-sync flags, and an optional set of accepted thread ids. Callers
 * fill a Builder, then call build(), which copies every builder field into the new object through
 * the private constructor. Afterwards only getters are exposed, so a built instance is read but
 * not reconfigured.
 */
package com.samsung.android.companionapps.message.sync.event;

import android.content.Context;

import com.samsung.android.companionapps.message.sync.WatchSyncPreference;

import java.util.Set;

public class SyncEventParam {
    private final Context mContext;
    private final WatchSyncPreference mSyncPreference;
    private final int mEventType;
    private final int mSyncReason;
    private final boolean mIsNotiInd;
    private final boolean mIsEnableReSync;
    /**
     * Not final and assigned by reference, so the set the caller passed is the one returned by
     * getAcceptThreadIds and later changes to it show through.
     */
    private Set<String> mAcceptThreadIds;

    public static class Builder {
        private Context mContext;
        private int mEventType;
        private WatchSyncPreference mSyncPreference;
        private int mSyncReason;
        private boolean mIsNotiInd;
        private boolean mIsEnableReSync;
        private Set<String> mAcceptThreadIds;

        /**
         * mIsNotiInd starts false, so notification indication stays off unless setIsNotiInd(true)
         * is called before build().
         */
        public Builder(Context context, int eventType, boolean isEnableReSync) {
            this.mContext = context;
            this.mEventType = eventType;
            this.mIsNotiInd = false;
            this.mIsEnableReSync = isEnableReSync;
        }

        /**
         * Setters are optional; if skipped, the sync preference and thread-id set stay null and
         * the sync reason stays 0. Each call copies the builder's current values into a new
         * instance.
         */
        public SyncEventParam build() {
            return new SyncEventParam(this);
        }

        public Builder setSyncPreference(WatchSyncPreference syncPreference) {
            this.mSyncPreference = syncPreference;
            return this;
        }

        public Builder setSyncReason(int syncReason) {
            this.mSyncReason = syncReason;
            return this;
        }

        public Builder setIsNotiInd(boolean isNotiInd) {
            this.mIsNotiInd = isNotiInd;
            return this;
        }

        public Builder setAcceptThreadIds(Set<String> acceptThreadIds) {
            this.mAcceptThreadIds = acceptThreadIds;
            return this;
        }
    }

    /**
     * Private, so instances come only from Builder.build().
     */
    private SyncEventParam(Builder builder) {
        this.mContext = builder.mContext;
        this.mSyncPreference = builder.mSyncPreference;
        this.mEventType = builder.mEventType;
        this.mSyncReason = builder.mSyncReason;
        this.mIsNotiInd = builder.mIsNotiInd;
        this.mIsEnableReSync = builder.mIsEnableReSync;
        this.mAcceptThreadIds = builder.mAcceptThreadIds;
    }

    public Set<String> getAcceptThreadIds() {
        return this.mAcceptThreadIds;
    }

    public Context getContext() {
        return mContext;
    }

    public WatchSyncPreference getSyncPreference() {
        return mSyncPreference;
    }

    /**
     * Returns the eventType passed to the Builder constructor.
     */
    public int getType() {
        return mEventType;
    }

    public int getSyncReason() {
        return mSyncReason;
    }

    public boolean isNotiInd() {
        return mIsNotiInd;
    }

    public boolean isEnableReSync() {
        return mIsEnableReSync;
    }
}
