/*
 * Returns the One UI version number read from ro.build.version.oneui through a_2.p(), with 60000
 * given as the default value.
 */
package com.samsung.android.companionapps.weather.usecase

import com.samsung.android.companionapps.weather.domain.usecase.SingleUsecase
import com.samsung.context.sdk.samsunganalytics.internal.policy.a_2

class GetOneUiVersion :SingleUsecase<Int> {
    override suspend operator fun invoke(): Int {
        return a_2.p().getInt("ro.build.version.oneui", 60000)
    }
}
