/*
 * Turns a MusicSettingsRepository and a selector into a no-argument Kotlin function whose invoke
 * hands the stored repository to one of two static repository helpers.
 */
package com.samsung.android.companionapps.musicsettings.manager.repository;

import kotlin.jvm.functions.Function0;

public final class MusicSettingsRepositoryInvoker implements Function0 {
    public final int id;
    public final MusicSettingsRepository repository;

    public MusicSettingsRepositoryInvoker(MusicSettingsRepository repository, int id) {
        this.id = id;
        this.repository = repository;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return MusicSettingsRepository.restoreDirOf(this.repository);
            default:
                // Every id other than 0 lands here.
                return MusicSettingsRepository.restoreFileOf(this.repository);
        }
    }
}
