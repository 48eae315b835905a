/*
 * Suspending use case called as useCase() that produces a non-null R.
 */
package com.samsung.android.companionapps.weather.domain.usecase

interface SingleUsecase<R : Any> : BaseUsecase {
    suspend operator fun invoke(): R
}
