/*
 * An RxJava Consumer whose type code picks what to do with each result: code 0 logs a
 * configuration-change error, code 1 passes a notice list to the throttle reset, and any other
 * code logs a device fetch error.
 */
package com.samsung.android.bixby.companion.repository;

import com.samsung.android.bixby.companion.repository.companionrepository.notice.NoticeRepository;
import com.samsung.android.bixby.companion.repository.memberrepository.device.DeviceRepository;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * ResultConsumer
 * Forwards operation results or errors to their handlers.
 */
public final class ResultConsumer implements Consumer<Object> {
    public final int type;

    public ResultConsumer(int i) {
        this.type = i;
    }

    @Override
    public void accept(Object result) {
        // Code 0 and the default expect a Throwable and code 1 a List; a value of another class
        // fails the cast.
        switch (this.type) {
            case 0:
                // Handle error during configuration change dispatch.
                ConfigurationChangeManager.BixbyCompanionConfigurationChangeReceiver.logReceiveError((Throwable) result);
                return;
            case 1:
                NoticeRepository.resetThrottleIfEmpty((List) result);
                return;
            default:
                DeviceRepository.logFetchError((Throwable) result);
                return;
        }
    }
}
