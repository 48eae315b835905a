/*
 * Supplies the sales code as a SingleUsecase by looking up the ro.csc.sales_code key through
 * a_2.p(). The string is returned as given.
 */
package com.samsung.android.companionapps.weather.usecase

import com.samsung.android.companionapps.weather.domain.usecase.SingleUsecase
import com.samsung.context.sdk.samsunganalytics.internal.policy.a_2

class GetSalesCode : SingleUsecase<String> {
    override suspend fun invoke(): String {
        return a_2.p().get("ro.csc.sales_code")
    }
}
