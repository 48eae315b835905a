/*
 * Returns the first API level read from ro.product.first_api_level through a_2.p(), with the
 * running SDK_INT given as the default value.
 */
package com.samsung.android.companionapps.weather.usecase

import android.os.Build
import com.samsung.android.companionapps.weather.domain.usecase.SingleUsecase
import com.samsung.context.sdk.samsunganalytics.internal.policy.a_2

class GetFirstApiLevel :SingleUsecase<Int> {
    override suspend operator fun invoke(): Int {
        return a_2.p().getInt("ro.product.first_api_level", Build.VERSION.SDK_INT)
    }
}
