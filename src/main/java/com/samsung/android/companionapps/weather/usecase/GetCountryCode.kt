/*
 * Returns the country ISO code read from the ro.csc.countryiso_code key through a_2.p().
 */
package com.samsung.android.companionapps.weather.usecase

import com.samsung.android.companionapps.weather.domain.usecase.SingleUsecase
import com.samsung.context.sdk.samsunganalytics.internal.policy.a_2

class GetCountryCode :SingleUsecase<String> {
    override suspend operator fun invoke(): String {
        return a_2.p().get("ro.csc.countryiso_code")
    }
}
