/*
 * Immutable bundle of the watch and phone identifiers, file name, message type and watch
 * capability flags for one file send, read by the senders. Each instance also takes a unique id
 * from a shared, synchronized counter, and the senders prefix cache file names with it.
 */
package com.samsung.android.companionapps.message.service.retryService.file;

public class WearFileSenderParam {
    private final long mWatchPartId;
    private final long mCompanionPartId;
    private final long mCompanionMsgId;
    private final String mFileName;
    private final String mMsgType;
    private final long mUniqueId;
    private final boolean mSupportOriginalFtGif;
    private final boolean mSupportAudioMessage;
    /**
     * Last id handed out by any instance. It is guarded by the class lock in nextUniqueId.
     */
    private static long sLastUniqueId;

    public WearFileSenderParam(long watchPartId, long companionPartId, long companionMsgId, String fileName, String msgType, boolean supportOriginalFtGif, boolean supportAudioMessage) {
        mWatchPartId = watchPartId;
        mCompanionPartId = companionPartId;
        mCompanionMsgId = companionMsgId;
        mFileName = fileName;
        mMsgType = msgType;
        mSupportOriginalFtGif = supportOriginalFtGif;
        mSupportAudioMessage = supportAudioMessage;
        // The clock value becomes the cache file name prefix. It is raised past the last value
        // handed out when needed, so each request gets its own cached file.
        mUniqueId = nextUniqueId();
    }

    public long getWatchPartId() {
        return mWatchPartId;
    }

    public long getCompanionPartId() {
        return mCompanionPartId;
    }

    public long getCompanionMsgId() {
        return mCompanionMsgId;
    }

    public String getFileName() {
        return mFileName;
    }

    public String getMsgType() {
        return mMsgType;
    }

    public boolean isSupportOriginalFtGif() {
        return mSupportOriginalFtGif;
    }

    public boolean getSupportAudioMessage() {
        return mSupportAudioMessage;
    }

    public long getUniqueId() {
        return mUniqueId;
    }

    private static synchronized long nextUniqueId() {
        long now = System.currentTimeMillis();
        // Uses the clock when it has moved past the last id, and otherwise last + 1. For example,
        // two calls while the clock reads 1000 give 1000 and 1001, and a clock that moves backward
        // still yields increasing ids.
        sLastUniqueId = now > sLastUniqueId ? now : sLastUniqueId + 1;
        return sLastUniqueId;
    }
}
