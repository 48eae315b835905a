/*
 * Measures elapsed time from a start point to end calls and builds a millisecond summary. Each
 * instance keeps a start time plus a running call count, total and maximum. start resets all of
 * these, while mark moves only the start point, so repeated mark/end pairs accumulate statistics.
 * sStart and sEnd run the same steps on one lazily created shared instance.
 */
package com.samsung.android.companionapps.message.common.util;

import android.util.Log;

public class TimeChecker {
    /**
     * Nanoseconds per millisecond, held as a float so divisions keep their fraction.
     */
    private static final float ONE_MS_NANO = 1000000F;
    private static TimeChecker sInstance = null;
    private long mStartT;
    private StringBuilder mBuilder = new StringBuilder(20);
    private int mCalledCount = 0;
    private long mTotalTime = 0L;
    private long mMaxTime = 0L;

    public TimeChecker() {
    }

    /**
     * Measures from the last start or mark. Count, total and max keep growing on every end until
     * start is called. Example: intervals of 2 ms then 5 ms give, on the second end, Called 2, Max
     * 5.0, Total 7.0.
     */
    public synchronized String end() {
        long endT = System.nanoTime();
        long interval = endT - mStartT;
        mBuilder.setLength(0);
        mBuilder.append(' ');
        mBuilder.append("Elapsed time : ");
        mBuilder.append(interval / ONE_MS_NANO);
        mBuilder.append(" ms");
        ++mCalledCount;
        mTotalTime += interval;
        if (mMaxTime < interval) {
            mMaxTime = interval;
        }
        // Statistics are appended only from the second end onward.
        if (mCalledCount > 1) {
            mBuilder.append(" Called : ");
            mBuilder.append(mCalledCount);
            mBuilder.append(" Max : ");
            mBuilder.append(mMaxTime / ONE_MS_NANO);
            mBuilder.append(" Total : ");
            mBuilder.append(mTotalTime / ONE_MS_NANO);
        }
        return mBuilder.toString();
    }

    /**
     * Logs logStr, a comma and the summary at info level, and returns only the summary. The
     * builder is reused here after end has already turned its contents into a String.
     */
    public synchronized String end(String logTag, String logStr) {
        String interval = end();
        mBuilder.setLength(0);
        mBuilder.append(logStr);
        mBuilder.append(',');
        mBuilder.append(interval);
        Log.i(logTag, mBuilder.toString());
        return interval;
    }

    /**
     * Creates the shared instance on first use; the static method lock and the inner block lock
     * the same TimeChecker.class monitor.
     */
    private static synchronized TimeChecker getInstance() {
        TimeChecker timeChecker;
        synchronized (TimeChecker.class) {
            if (sInstance == null) {
                sInstance = new TimeChecker();
            }
            timeChecker = sInstance;
        }
        return timeChecker;
    }

    public static String sEnd(String logTag, String logStr) {
        return getInstance().end(logTag, logStr);
    }

    public static void sStart() {
        getInstance().start();
    }

    /**
     * set time point for calculating time interval.
     */
    public synchronized void mark() {
        mStartT = System.nanoTime();
    }

    public synchronized void start() {
        mStartT = System.nanoTime();
        mCalledCount = 0;
        mTotalTime = 0L;
        mMaxTime = 0L;
    }
}
