/*
 * Non-suspending use case called as useCase() that returns a non-null R.
 */
package com.samsung.android.companionapps.weather.domain.usecase

interface SingleUsecaseK<R : Any> : BaseUsecase {
    operator fun invoke(): R
}
