/*
 * Each SystemReadyMonitor constructor makes sure the process has exactly one SingletonHolder,
 * using double-checked locking. It first checks the volatile instance without a lock, then checks
 * again under the SingletonHolder.class lock. This way, two threads building monitors at the same
 * moment create only one holder.
 */
package com.samsung.android.watch.watchface.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.samsung.android.companionapps.cameracontroller.interfaceconnection.MessageDispatchHandler;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public final class SystemReadyMonitor {
    /**
     * Five minutes, which is 300000 ms.
     */
    private static final long TIMEOUT_FOR_PENDING_MS = TimeUnit.MINUTES.toMillis(5);

    public SystemReadyMonitor(final Context context) {
        if (SingletonHolder.instance == null) {
            synchronized (SingletonHolder.class) {
                if (SingletonHolder.instance == null) {
                    SingletonHolder holder = new SingletonHolder();
                    Handler handler = new Handler(Looper.getMainLooper(), new MessageDispatchHandler(holder, 8));
                    SystemReadyMonitor.SetupWizardState state = SystemReadyMonitor.SetupWizardState.UNKNOWN;
                    new ArrayList<>();
                    context.getApplicationContext();
                    SingletonHolder.instance = holder;
                }
            }
        }
    }

    enum SetupWizardState {
        UNKNOWN,
        NOT_DONE_YET,
        DONE
    }
}
