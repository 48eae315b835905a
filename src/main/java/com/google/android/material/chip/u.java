package com.google.android.material.chip;

import android.os.CountDownTimer;

import com.samsung.android.waterplugin.fmp.FMPMainActivity;
import com.samsung.android.waterplugin.fmp.PhoneSearchManager;
import com.samsung.android.waterplugin.fmp.TaskObserver;

/**
 * The find-my-phone alert's three-minute timer: when it runs out, the alert ends as time over,
 * whether it was started by the alert itself or by its phone search.
 */
public final class u extends CountDownTimer {
    private static final long SEARCH_TIME_MS = 180000L;

    private final FMPMainActivity activity;
    private final PhoneSearchManager phoneSearch;

    public u(FMPMainActivity activity) {
        super(SEARCH_TIME_MS, SEARCH_TIME_MS);
        this.activity = activity;
        this.phoneSearch = null;
    }

    public u(PhoneSearchManager phoneSearch) {
        super(SEARCH_TIME_MS, SEARCH_TIME_MS);
        this.activity = null;
        this.phoneSearch = phoneSearch;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (phoneSearch != null) {
            phoneSearch.onTimeOver();
        } else if (activity != null) {
            activity.finishFmp(TaskObserver.REASON_TIME_OVER);
        }
    }
}
