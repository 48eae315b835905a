/*
 * Non-suspending use case called as useCase(), taking nothing and returning Unit.
 */
package com.samsung.android.companionapps.weather.domain.usecase

interface PureUsecaseK : BaseUsecase {
    operator fun invoke()
}
