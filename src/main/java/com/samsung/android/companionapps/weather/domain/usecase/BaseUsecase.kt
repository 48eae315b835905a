/*
 * Empty marker interface extended by every use case contract shown here.
 */
package com.samsung.android.companionapps.weather.domain.usecase

interface BaseUsecase
