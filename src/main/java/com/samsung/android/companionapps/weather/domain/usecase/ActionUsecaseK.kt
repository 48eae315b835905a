/*
 * Non-suspending form of an action: called as useCase(a) with non-null A, returns Unit.
 */
package com.samsung.android.companionapps.weather.domain.usecase

interface ActionUsecaseK<A : Any> : BaseUsecase {
    operator fun invoke(a: A)
}
