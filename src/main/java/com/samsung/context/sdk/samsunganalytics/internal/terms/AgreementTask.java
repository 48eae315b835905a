package com.samsung.context.sdk.samsunganalytics.internal.terms;

import android.util.Log;

import com.sec.android.diagmonagent.common.util.executor.ExecutorTask;

/**
 * Sends one agreement (tracking id, key, time) to the analytics service. That service is not
 * reachable from this app, so nothing is delivered: the task reports -1 and its callback keeps the
 * agreement for a later attempt.
 */
public final class AgreementTask implements ExecutorTask {
    private final String trackingId;
    private final String key;
    private final long timestamp;
    private final AgreementCallback callback;
    private int result = -1;

    public AgreementTask(String trackingId, String key, long timestamp, AgreementCallback callback) {
        this.trackingId = trackingId;
        this.key = key;
        this.timestamp = timestamp;
        this.callback = callback;
    }

    @Override
    public void run() {
        Log.d("SamsungAnalytics", "agreement not sent (no analytics service): tid " + trackingId + ", " + key + " at " + timestamp);
        result = -1;
    }

    @Override
    public int onFinish() {
        callback.onResult(result);
        return result;
    }
}
