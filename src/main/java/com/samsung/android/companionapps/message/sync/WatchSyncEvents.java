/*
 * Builds, for one sync reason, the lists of event handlers that cover received, sent and deleted
 * message sync. The constructor first copies the accepted group thread IDs and then runs init.
 * init asks createSyncEvent for one handler per event type 0 to 8 and adds each handler to every
 * list whose support flag it reports, so one instance can sit in several lists. Extra methods
 * build standalone events that go into none of the lists, and the static DDM factory needs no
 * instance at all.
 */
package com.samsung.android.companionapps.message.sync;

import android.content.Context;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.message.MessageCompanion;
import com.samsung.android.companionapps.message.common.MessageCompanionPreference;
import com.samsung.android.companionapps.message.sync.event.NotSupportSyncEvent;
import com.samsung.android.companionapps.message.sync.event.RcsInfoEvent;
import com.samsung.android.companionapps.message.sync.event.SyncCbEvent;
import com.samsung.android.companionapps.message.sync.event.SyncChatEvent;
import com.samsung.android.companionapps.message.sync.event.SyncCmasEvent;
import com.samsung.android.companionapps.message.sync.event.SyncDdmEvent;
import com.samsung.android.companionapps.message.sync.event.SyncEvent;
import com.samsung.android.companionapps.message.sync.event.SyncEventParam;
import com.samsung.android.companionapps.message.sync.event.SyncFtEvent;
import com.samsung.android.companionapps.message.sync.event.SyncGroupSmsEvent;
import com.samsung.android.companionapps.message.sync.event.SyncMmsEvent;
import com.samsung.android.companionapps.message.sync.event.SyncSmsEvent;
import com.samsung.android.companionapps.message.sync.event.SyncWapEvent;
import com.samsung.android.companionapps.message.sync.event.interfaces.SyncEventSupportable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class WatchSyncEvents {
    private final Context mContext;
    private final ArrayList<SyncEvent> mRecvEventList;
    private final ArrayList<SyncEvent> mSentEventList;
    private final ArrayList<SyncEvent> mDeleteEventList;
    private final WatchSyncPreference mSyncPreference;
    private final int mSyncReason;
    /**
     * Shared by the chat and file-transfer events; it is read once, at construction, so later
     * preference changes are not seen here.
     */
    private final Set<String> mAcceptThreadIds;

    public WatchSyncEvents(Context context, WatchSyncPreference syncPreference, int syncReason) {
        mContext = context;
        mRecvEventList = new ArrayList<>();
        mSentEventList = new ArrayList<>();
        mDeleteEventList = new ArrayList<>();
        mSyncPreference = syncPreference;
        mSyncReason = syncReason;
        // Must run before init, because createSyncEvent passes this set to the chat and
        // file-transfer events.
        mAcceptThreadIds = new HashSet<>(MessageCompanionPreference.getAcceptGroupThreadIds(context));
        init();
    }

    /**
     * Only MMS and SMS also get the sync reason; chat and file transfer get the preference plus
     * accepted thread IDs; the other types get only the base parameters. Type 6, and any number
     * not matched, yields a NotSupportSyncEvent.
     */
    private SyncEventSupportable createSyncEvent(int eventType, boolean isEnableReSync) {
        SyncEventParam.Builder builder = new SyncEventParam.Builder(MessageCompanion.getContext(), eventType,
                isEnableReSync);

        switch (eventType) {
            case 0:
                return new SyncMmsEvent(builder
                        .setSyncReason(mSyncReason)
                        .setSyncPreference(mSyncPreference)
                        .build());

            case 1:
                return new SyncSmsEvent(builder
                        .setSyncReason(mSyncReason)
                        .setSyncPreference(mSyncPreference)
                        .build());

            case 2:
                return new SyncWapEvent(builder.build());

            case 3:
                return new SyncCmasEvent(builder.build());

            case 4:
                return new SyncCbEvent(builder.build());

            case 5:
                return new SyncDdmEvent(builder.build());

            case 7:
                return new SyncChatEvent(builder
                        .setSyncPreference(mSyncPreference)
                        .setAcceptThreadIds(mAcceptThreadIds)
                        .build());

            case 8:
                return new SyncFtEvent(builder
                        .setSyncPreference(mSyncPreference)
                        .setAcceptThreadIds(mAcceptThreadIds)
                        .build());
        }

        return new NotSupportSyncEvent();
    }

    /**
     * Static, so it can be called without building the lists; it always uses type 5 with re-sync
     * enabled, whatever the sync reason, and adds the notification-indication flag.
     */
    @NonNull
    public static SyncDdmEvent getSyncDdmEvent(Context context, boolean isNotiInd, int ddmType,
            int ddmStatus) {

        SyncEventParam.Builder builder = new SyncEventParam.Builder(context, 5, true)
                .setIsNotiInd(isNotiInd);

        return new SyncDdmEvent(builder.build(), ddmType, ddmStatus);
    }

    private void init() {
        // Re-sync is turned off only for reason 5 and is passed the same way to every event built
        // here.
        boolean isEnableReSync = mSyncReason != 5;
        // The bound 9 covers types 0 to 8; type 6 falls through to NotSupportSyncEvent, and its
        // own support flags decide whether it is added.
        for (int eventType = 0; eventType < 9; eventType++) {
            SyncEventSupportable event = createSyncEvent(eventType, isEnableReSync);

            if (event.isRecvEventSupport()) {
                // The same object can be added to several lists, so state it holds is shared among
                // them.
                mRecvEventList.add((SyncEvent) event);
            }

            if (event.isSentEventSupport()) {
                mSentEventList.add((SyncEvent) event);
            }

            if (event.isDeleteEventSupport()) {
                mDeleteEventList.add((SyncEvent) event);
            }
        }
    }

    /**
     * Returns the internal list itself, so a caller that changes it changes what this instance
     * holds.
     */
    @NonNull
    public ArrayList<SyncEvent> getDeleteEventList() {
        return mDeleteEventList;
    }

    @NonNull
    public ArrayList<SyncEvent> getRecvEventList() {
        return mRecvEventList;
    }

    @NonNull
    public ArrayList<SyncEvent> getSentEventList() {
        return mSentEventList;
    }

    /**
     * Builds a new event on each call, with type 1 and re-sync always enabled, unlike the list
     * events whose re-sync depends on the reason.
     */
    @NonNull
    public SyncGroupSmsEvent getSyncGroupSmsEvent() {
        SyncEventParam.Builder builder = new SyncEventParam.Builder(MessageCompanion.getContext(), 1, true);
        return new SyncGroupSmsEvent(builder
                .setSyncReason(mSyncReason)
                .setSyncPreference(mSyncPreference).build());
    }

    /**
     * Type 7 with re-sync always on, but given neither the sync reason nor the accepted thread
     * IDs, unlike the chat event in the lists.
     */
    @NonNull
    public RcsInfoEvent getSyncRcsInfoEvent() {
        SyncEventParam.Builder builder = new SyncEventParam.Builder(MessageCompanion.getContext(), 7, true);
        return new RcsInfoEvent(builder
                .setSyncPreference(mSyncPreference).build());
    }
}
