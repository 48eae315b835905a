/*
 * Defers one keyed lookup until call() runs. The selector, fixed at construction, picks which
 * static read runs with the stored key, so SettingsDataDelegator can wrap the read in its provider
 * check and exception guard.
 */
package com.samsung.android.bixby.companion.di;

import com.samsung.android.bixby.companion.repository.memberrepository.device.local.DeviceLocalDataCache;
import com.samsung.android.waterplugin.watchface.customization.repository.WatchFaceCharacterRepository;

import java.util.concurrent.Callable;

public final class SettingsDataCallable implements Callable {
    /**
     * Picks the read: 0 reads a string, 1 an int, 2 a boolean and 3 a long setting. 4 and 5 are
     * device cache lookups, and any other value makes the watch face character request.
     */
    public final int selector;
    public final String key;

    public SettingsDataCallable(String key, int selector) {
        this.selector = selector;
        this.key = key;
    }

    @Override
    public final Object call() {
        // There is no range check, so a selector such as 6 or -1 falls to the default branch
        // instead of failing.
        switch (this.selector) {
            case 0:
                return SettingsDataDelegator.fetchString(this.key);
            case 1:
                return SettingsDataDelegator.fetchInt(this.key);
            case 2:
                return SettingsDataDelegator.fetchBoolean(this.key);
            case 3:
                return SettingsDataDelegator.fetchLong(this.key);
            case 4:
                return DeviceLocalDataCache.getDevicesByType(this.key);
            case 5:
                return DeviceLocalDataCache.getDeviceByServiceId(this.key);
            default:
                return WatchFaceCharacterRepository.invokeRequestSendingEmojiCharacter(this.key);
        }
    }
}
