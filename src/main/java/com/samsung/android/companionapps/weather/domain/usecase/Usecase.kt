package com.samsung.android.companionapps.weather.domain.usecase

/** R: RESULT / A: Action **/
interface Usecase<R : Any, A : Any> : BaseUsecase {
    /**
     * Suspending call that maps one input to a non-null result.
     */
    suspend operator fun invoke(a: A): R
}
