/*
 * Turns download offsets into a percentage and a smoothed remaining-time estimate, and pushes both
 * to a UI callback only when one of them has visibly changed. start must run first to give the
 * shared estimator the object size from DownloadDescriptor, and update is then called with each
 * new cumulative offset. The percent and the estimator are static, so all callers share one
 * progress state.
 */
package com.samsung.android.companionapps.softwareupdate.download;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.softwareupdate.fumo.DownloadDescriptor;
import com.samsung.android.companionapps.softwareupdate.ui.UIEventInterface;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

public class ProgressInfo {
    /**
     * Last percent sent to the UI; update compares against it to skip repeated reports.
     */
    private static int percent = 0;

    public static void setPercent(int value) {
        percent = value;
    }

    @NonNull
    private static final RemainingTimeEstimator remainingTimeEstimator = new RemainingTimeEstimator(0);

    public static void start() {
        RemainingTimeEstimator.startEstimating(remainingTimeEstimator, DownloadDescriptor.getInstance().getObjectFileSize());
    }

    public static void update(Context context, long objectFileOffset, UIEventInterface.UIACTIVITY uieventInterface) {
        // Example: 250,000 of 1,000,000 bytes gives 25,000,000 / 1,000,000 = 25; integer division
        // truncates, so 999,999 bytes still gives 99 and 100 appears only at the last byte.
        int current_percent = (int) (objectFileOffset * 100 / DownloadDescriptor.getInstance().getObjectFileSize());
        Log.I("current percent - " + current_percent);
        long remainingTime;
        boolean isTimeUpdated, isPercentUpdated;
        // At completion the estimator is bypassed and a zero time is sent, which forces a final UI
        // update.
        if(current_percent == 100) {
            isTimeUpdated = true;
            remainingTime = 0;
        }
        else {
            isTimeUpdated = RemainingTimeEstimator.updateEstimate(remainingTimeEstimator, objectFileOffset);
            remainingTime = RemainingTimeEstimator.getRemainingTime(remainingTimeEstimator);
        }
        isPercentUpdated = (percent != current_percent);
        if(isPercentUpdated | isTimeUpdated) {
            setPercent(current_percent);
            uieventInterface.updateUI(context, remainingTime, current_percent);
        }
    }


    /**
     * Estimates the time left from a smoothed bytes-per-millisecond rate; each estimate call
     * either takes a new sample or waits until enough time and data have passed since the last
     * accepted one.
     */
    public static class RemainingTimeEstimator{

        private long downloadRate;
        private long totalSize;
        private long cumulativeDownloadSize;
        private long timestampInMillis;
        /**
         * Starts at -1, so the first real estimate counts as an update unless it is below 900 ms.
         */
        private long remainingTimeInMillis = ON_STARTED;
        private static final long ON_STARTED = -1;

        /**
         * Minimum sample length. It is static and not final: it grows by 2 ms with each accepted
         * sample, from 100 up to 900 after 400 samples, so later estimates use longer, steadier
         * samples; start resets it.
         */
        private static long MIN_SAMPLING_INTERVAL_IN_MS = 100;
        private static final long MIN_REMAINING_TIME_DELTA_IN_MS = 900;
        private static final int DECAY_EXPONENT_RECIPROCAL = 6;

        public RemainingTimeEstimator(int unused) {
            this();
        }

        private RemainingTimeEstimator() {
        }

        public static boolean updateEstimate(RemainingTimeEstimator remainingTimeEstimator, long currentCumulativeSize) {
            return remainingTimeEstimator.estimate(currentCumulativeSize);
        }

        public static long getRemainingTime(RemainingTimeEstimator remainingTimeEstimator) {
            return remainingTimeEstimator.getRemainingTimeInMillis();
        }

        public static void startEstimating(RemainingTimeEstimator remainingTimeEstimator, long objectSize) {
            remainingTimeEstimator.start(objectSize);
        }

        private boolean estimate(final long currentCumulativeSize) {
            final long nowInMillis = SystemClock.elapsedRealtime();
            final long sampleTimeInMillis = nowInMillis - timestampInMillis;
            boolean isTimeUpdated = false;
            // The first call after start only records the baseline and clears the rate so the
            // first sample is used without smoothing, with no estimate yet.
            if (timestampInMillis == ON_STARTED) {
                cumulativeDownloadSize = currentCumulativeSize;
                downloadRate = 0;
                timestampInMillis = nowInMillis;
                Log.V("start downloading at " + timestampInMillis +
                        " with cumulative: " + cumulativeDownloadSize + " Byte" +
                        " total: " + totalSize + "Byte");
                return false;
            }
            long sampleDownloadSize = currentCumulativeSize - cumulativeDownloadSize;
            long oldRemainingTimeInMillis = remainingTimeInMillis;

            // The baseline and timestamp advance only when a sample is accepted, so short or empty
            // samples accumulate into the next one.
            if (estimateDownloadRate(sampleTimeInMillis, sampleDownloadSize)) {
                if (MIN_SAMPLING_INTERVAL_IN_MS < MIN_REMAINING_TIME_DELTA_IN_MS) {
                    MIN_SAMPLING_INTERVAL_IN_MS += 2;
                }
                cumulativeDownloadSize = currentCumulativeSize;
                timestampInMillis = nowInMillis;
                final long remainingSize = totalSize - currentCumulativeSize;
                // Example: 500,000 bytes left at 201 bytes/ms gives 2,487 ms.
                remainingTimeInMillis = remainingSize / downloadRate;
            }
            // Reports a change only when the estimate moves by more than 900 ms, which keeps the
            // UI from refreshing on small jitter.
            isTimeUpdated = Math.abs(remainingTimeInMillis - oldRemainingTimeInMillis)
                    > MIN_REMAINING_TIME_DELTA_IN_MS;
            return isTimeUpdated;
        }

        private boolean estimateDownloadRate(long sampleTime, long sampleDownload) {
            if (sampleTime < MIN_SAMPLING_INTERVAL_IN_MS) {
                return false;
            }
            if (sampleDownload == 0){
                Log.V("sampleDownload size is zero; wait for another sample");
                return false;
            }
            long sampleDownloadRate = sampleDownload / sampleTime;
            Log.V("sample time: " + sampleTime + "ms " +
                    "size: " + sampleDownload + "Byte " +
                    "sampleDownloadRate: " + sampleDownloadRate + "kBps");

            // Example of the smoothing below: a rate of 200 and a sample of 264 give (12,800 - 200
            // + 264) >> 6 = 12,864 >> 6 = 201.
            if (downloadRate == 0) {
                Log.V("first sample, use it without smoothing");
                downloadRate = sampleDownloadRate;
            } else {
                // exponential moving average, new sample weighted 1/64
                downloadRate = ((downloadRate << DECAY_EXPONENT_RECIPROCAL) - downloadRate +
                        sampleDownloadRate) >> DECAY_EXPONENT_RECIPROCAL;
            }
            Log.V("downloadRate: "+ downloadRate + "kBps");

            // A rate that truncates to zero is rejected, which also keeps the division in estimate
            // from dividing by zero.
            if (downloadRate == 0) {
                return false;
            }
            return true;
        }

        private long getRemainingTimeInMillis() {
            // Adds 999 ms so that truncating to whole seconds rounds up; for example, 1,500
            // becomes 2,499, which truncates to 2 seconds.
            return remainingTimeInMillis + 999;
        }

        private void start(long objectSize) {
            totalSize = objectSize;
            MIN_SAMPLING_INTERVAL_IN_MS = 100;
            // Marking the timestamp makes the next estimate call record a baseline instead of a
            // sample.
            timestampInMillis = ON_STARTED;
            Log.V("");
        }
    }

}
