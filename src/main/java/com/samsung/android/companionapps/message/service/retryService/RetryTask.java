/*
 * Base class that runs doWork repeatedly on the calling thread. The loop stops at the first
 * SUCCESS or FAIL. After a RETRY result or an exception it sleeps and tries again, up to a maximum
 * number of attempts. The defaults are one attempt and a 60 second delay, and subclasses or
 * callers change them through the setters before calling run.
 */
package com.samsung.android.companionapps.message.service.retryService;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class RetryTask {
    private static final String TAG = "WMP/RetryTask";
    private static final long DEFAULT_RETRY_DISTANCE = 60000;
    private static final int DEFAULT_RETRY_COUNT = 1;

    private static final int RETRY_START_NUMBER = 1;

    private long mRetryDistance;
    private int mMaxRetryCount;
    /**
     * Attempt counter, starting at 1. run advances it, and isPossibleRetry reads it during doWork.
     */
    private int mCurrentRetryNumber;

    public enum RetryTaskResult {
        SUCCESS, FAIL, RETRY
    }

    /**
     * The context and parameters are not stored here; subclasses read what they need.
     */
    public RetryTask(Context context, Bundle workParams)  {
        mCurrentRetryNumber = RETRY_START_NUMBER;
        mMaxRetryCount = DEFAULT_RETRY_COUNT;
        mRetryDistance = DEFAULT_RETRY_DISTANCE;
    }
    @NonNull
    public abstract RetryTaskResult doWork();
    /**
     * Lets doWork tell whether another attempt will follow. Example: with a maximum of 3, it is
     * true on attempts 1 and 2 and false on attempt 3.
     */
    public boolean isPossibleRetry() {
        return mCurrentRetryNumber < mMaxRetryCount;
    }

    /**
     * An interrupt during the sleep is rethrown as a RuntimeException. It is thrown from inside
     * run's catch block, so it escapes run and ends the loop.
     */
    private void sleepTask() {
        try {
            Thread.sleep(mRetryDistance);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Non-static inner class, used only inside run to turn a RETRY result into the exception path
     * that sleeps.
     */
    public class RetryException extends Exception {
        public final int mRetry, mMaxRetry;

        @Override
        @Nullable
        public String getMessage() {
            return "Currently RetryTask is... (" + mRetry + "/" + mMaxRetry + ")";
        }

        public RetryException(int retry, int maxRetry) {
            mRetry = retry;
            mMaxRetry = maxRetry;
        }
    }

    public void setRetryTimeDistance(long timeDistanceInMillis){
        mRetryDistance = timeDistanceInMillis;
    }

    public void setRetryMaxcount(int maxRetryCount){
        mMaxRetryCount = maxRetryCount;
    }

    /**
     * Example: with a maximum of 2, a first RETRY logs and sleeps, and a SUCCESS on attempt 2
     * breaks out. If the final attempt also fails, it still sleeps once before the loop ends.
     */
    public void run() {
        for (mCurrentRetryNumber = RETRY_START_NUMBER; mCurrentRetryNumber <= mMaxRetryCount; mCurrentRetryNumber++) {
            try {
                RetryTaskResult result = doWork();
                if (result == RetryTaskResult.RETRY) {
                    throw new RetryException(mCurrentRetryNumber, mMaxRetryCount);
                }

                // SUCCESS and FAIL both end the loop here, so FAIL is never retried.
                break;
            } catch (Exception e) {
                Log.e(TAG, "Error : " + e);
                sleepTask();
            }
        }
    }
}
