/*
 * Hilt entry point on the singleton component, letting code that is not injected fetch the
 * settings and onboarding-check use cases, for example through EntryPoints.get with the
 * application context.
 */
package com.samsung.android.companionapps.bixby

import com.samsung.android.companionapps.bixby.domain.launch.VerifyOnboardingUseCase
import com.samsung.android.companionapps.bixby.domain.settings.BixbySettingsUseCase
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
internal interface LauncherEntryPoint {
    fun settingsUseCase(): BixbySettingsUseCase

    fun decideLaunchTargetUseCase(): VerifyOnboardingUseCase
}
