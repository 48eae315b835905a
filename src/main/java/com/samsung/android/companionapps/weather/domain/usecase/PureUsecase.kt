/*
 * Suspending use case called as useCase(), with no argument and no result.
 */
package com.samsung.android.companionapps.weather.domain.usecase

interface PureUsecase : BaseUsecase {
    suspend operator fun invoke()
}
