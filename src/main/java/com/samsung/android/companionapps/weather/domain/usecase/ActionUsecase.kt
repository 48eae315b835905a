/*
 * Suspending use case called as useCase(a) with a non-null A, returning nothing.
 */
package com.samsung.android.companionapps.weather.domain.usecase

interface ActionUsecase<A : Any> : BaseUsecase {
    suspend operator fun invoke(a: A)
}
