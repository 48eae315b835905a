/*
 * Non-suspending use case mapping a non-null A argument to a non-null R.
 */
package com.samsung.android.companionapps.weather.domain.usecase

interface UsecaseK<R : Any, A : Any> : BaseUsecase {
    operator fun invoke(a: A): R
}
