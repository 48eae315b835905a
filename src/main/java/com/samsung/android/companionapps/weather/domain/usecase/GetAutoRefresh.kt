/*
 * Suspending use case taking no argument that yields a non-null Int.
 */
package com.samsung.android.companionapps.weather.domain.usecase

interface GetAutoRefresh: SingleUsecase<Int>
