/*
 * Runnable that does one of two jobs, chosen by kind, which its constructor fixes. Kind 0 runs a
 * voicemail send through CallServiceVoiceMailManager.runSendVoiceMailInformation. Kind 1 passes
 * the same four fields to StorageUsage.sendFileRequest.
 */
package com.samsung.android.companionapps.callservice.voicemail;

import com.samsung.android.companionservice.watchstatus.storage.StorageUsage;

public final class VoiceMailTask implements Runnable {
    public final int kind;
    public final Object target;
    public final long voiceMailTime;
    public final String voiceMailNumber;
    public final int voiceMailCount;

    public VoiceMailTask(CallServiceVoiceMailManager target, long voiceMailTime, String voiceMailNumber, int voiceMailCount) {
        this.kind = 0;
        this.target = target;
        this.voiceMailTime = voiceMailTime;
        this.voiceMailNumber = voiceMailNumber;
        this.voiceMailCount = voiceMailCount;
    }

    /**
     * Reuses the voicemail-named fields: id goes into voiceMailCount, str into voiceMailNumber and
     * the StorageUsage into target.
     */
    public VoiceMailTask(int id, String str, StorageUsage storageUsage, long time) {
        this.kind = 1;
        this.voiceMailCount = id;
        this.voiceMailNumber = str;
        this.target = storageUsage;
        this.voiceMailTime = time;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The cast holds because kind 0 is set only by the constructor that takes a
                // CallServiceVoiceMailManager.
                CallServiceVoiceMailManager.runSendVoiceMailInformation((CallServiceVoiceMailManager) this.target, this.voiceMailTime, this.voiceMailNumber, this.voiceMailCount);
                return;
            default:
                // Reached for kind 1, where target is the StorageUsage from the second
                // constructor.
                StorageUsage.sendFileRequest(this.voiceMailCount, this.voiceMailNumber, (StorageUsage) this.target, this.voiceMailTime);
                return;
        }
    }
}
