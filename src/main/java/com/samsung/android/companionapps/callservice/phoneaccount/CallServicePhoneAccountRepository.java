/*
 * Holds the latest SIM phone account count and default phone id in one lazily created shared
 * instance, starting at a count of 1 and id 0, the values clearSimPhoneAccountInfo restores.
 */
package com.samsung.android.companionapps.callservice.phoneaccount;

import com.samsung.android.companionapps.callservice.utils.CallServiceLogger;

public class CallServicePhoneAccountRepository {
    private static final String TAG = CallServicePhoneAccountRepository.class.getSimpleName();
    private static CallServicePhoneAccountRepository sCallServicePhoneAccountRepository = null;
    private int mSimPhoneAccountCount = 1;
    private int mDefaultPhoneId = 0;

    /**
     * The static synchronized method locks on the class, so two threads calling it first cannot
     * create two instances; the instance methods below lock on the instance instead.
     */
    public static synchronized CallServicePhoneAccountRepository getInstance() {
        if (null == sCallServicePhoneAccountRepository) {
            sCallServicePhoneAccountRepository = new CallServicePhoneAccountRepository();
        }
        return sCallServicePhoneAccountRepository;
    }

    public void clearSimPhoneAccountInfo() {
        synchronized (CallServicePhoneAccountRepository.this) {
            mSimPhoneAccountCount = 1;
            mDefaultPhoneId = 0;
        }
    }

    /**
     * The getters read the fields without taking the instance lock.
     */
    public int getDefaultPhoneId() {
        return mDefaultPhoneId;
    }

    public int getSimPhoneAccountCount() {
        return mSimPhoneAccountCount;
    }

    public void setDefaultPhoneId(int defaultPhoneId) {
        CallServiceLogger.d(TAG, "setSimPhoneAccountInfo defaultPhoneId: " + defaultPhoneId);
        synchronized (CallServicePhoneAccountRepository.this) {
            mDefaultPhoneId = defaultPhoneId;
        }
    }

    public void setSimPhoneAccountCount(int simPhoneAccountCount) {
        CallServiceLogger.d(TAG, "setSimPhoneAccountCount simPhoneAccountCount: " + simPhoneAccountCount);
        synchronized (CallServicePhoneAccountRepository.this) {
            mSimPhoneAccountCount = simPhoneAccountCount;
        }
    }

    /**
     * Writes both values inside one synchronized block, unlike the two single-value setters; the
     * log line runs outside the lock.
     */
    public void setSimPhoneAccountInfo(int simPhoneAccountCount, int defaultPhoneId) {
        CallServiceLogger.d(TAG, "setSimPhoneAccountInfo simPhoneAccountCount: " + simPhoneAccountCount + " defaultPhoneId" + defaultPhoneId);
        synchronized (CallServicePhoneAccountRepository.this) {
            mSimPhoneAccountCount = simPhoneAccountCount;
            mDefaultPhoneId = defaultPhoneId;
        }
    }
}
