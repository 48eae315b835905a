/*
 * Holds process-wide call values in one lazily created shared instance: the foreground call state
 * and id, the ringer mode recorded before a change, and a call notification setting string.
 * Callers read and write them through plain getters and setters, and only the creation of the
 * instance is synchronized.
 */
package com.samsung.android.companionapps.callservice.common;

public class CallServiceDataRepository {
    private static CallServiceDataRepository sCallServiceDataRepository;
    private int mForegroundCallState = 0;
    /**
     * Starts at -1 and stays there until setOriginalRingerMode is called.
     */
    private int mOriginalRingerMode = -1;
    private int mCallId = 0;
    private String mCallNotificationSetting = "";

    /**
     * The first call creates the instance, and later calls return the same object.
     */
    public static synchronized CallServiceDataRepository getInstance(){
        if (sCallServiceDataRepository == null){
            sCallServiceDataRepository = new CallServiceDataRepository();
        }
        return sCallServiceDataRepository;
    }

    public String getCallNotificationSetting() {
        return mCallNotificationSetting;
    }

    public int getForegroundCallId() {
        return mCallId;
    }

    public int getForegroundCallState() {
        return mForegroundCallState;
    }

    public int getOriginalRingerMode() {
        return mOriginalRingerMode;
    }

    public void setCallNotificationSetting(String callNotificationSetting) {
        mCallNotificationSetting = callNotificationSetting;
    }

    public void setForegroundCallId(int callId) {
        this.mCallId = callId;
    }

    public void setForegroundCallState(int callState) {
        this.mForegroundCallState = callState;
    }

    public void setOriginalRingerMode(int ringerMode) {
        this.mOriginalRingerMode = ringerMode;
    }
}
