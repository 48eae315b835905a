/*
 * Holds, in one lazily created process-wide instance, the last voicemail number, count and time
 * together with a transfer state that marks a send or a clear as pending. Setters overwrite the
 * values and may raise the state; the clear method wipes the values and sets the state to either
 * pending clear or nothing pending.
 */
package com.samsung.android.companionapps.callservice.voicemail;

import com.samsung.android.companionapps.callservice.utils.CallServiceLogger;

public class CallServiceVoiceMailRepository {
    private static final String TAG = CallServiceVoiceMailRepository.class.getSimpleName();

    /**
     * Created on the first getInstance call and never replaced afterwards.
     */
    private static CallServiceVoiceMailRepository sCallServiceVoiceMailRepository = null;

    // 0: nothing pending, 1: send pending, 2: clear pending
    private int mTransferState;
    private String mVoiceMailNumber;
    private int mVoiceMailCount;
    private int mVoiceMailTime;

    /**
     * Synchronized, so threads that call it at the same moment still get a single instance.
     */
    public static synchronized CallServiceVoiceMailRepository getInstance() {
        if (sCallServiceVoiceMailRepository == null) {
            sCallServiceVoiceMailRepository = new CallServiceVoiceMailRepository();
        }
        return sCallServiceVoiceMailRepository;
    }

    /**
     * The three values are always overwritten. The state becomes 1 only when isPendingSend is
     * true; with false, the existing state is kept.
     */
    public void setVoiceMailInformation(String voiceMailNumber, int voiceMailCount, int voiceMailTime, boolean isPendingSend) {
        mVoiceMailNumber = voiceMailNumber;
        mVoiceMailCount = voiceMailCount;
        mVoiceMailTime = voiceMailTime;

        if (isPendingSend) {
            CallServiceLogger.i(TAG, "setVoiceMailInformation, " + mTransferState + " -> 1");
            mTransferState = 1;
        }
    }

    public String getVoiceMailNumber() {
        return mVoiceMailNumber;
    }

    public int getVoiceMailCount() {
        return mVoiceMailCount;
    }

    public int getVoiceMailTime() {
        return mVoiceMailTime;
    }

    /**
     * The number, count and time are always wiped. The flag decides only whether the state becomes
     * 2 (pending clear) or 0, so either path drops a pending send.
     */
    public void clearVoiceMailInformation(boolean isPendingClear) {
        mVoiceMailNumber = "";
        mVoiceMailCount = 0;
        mVoiceMailTime = 0;

        if (isPendingClear) {
            CallServiceLogger.i(TAG, "clearVoiceMailInformation, " + mTransferState + " -> 2");
            mTransferState = 2;
        } else {
            mTransferState = 0;
        }
    }

    public int getTransferState() {
        return mTransferState;
    }
}
