/*
 * Declares the single-result use case that yields a WearSettingsDto; GetPlugInSettingDto provides
 * it.
 */
package com.samsung.android.companionapps.weather.usecase

import com.samsung.android.companionapps.weather.domain.usecase.SingleUsecase
import com.samsung.android.companionapps.weather.wear.service.model.WearSettingsDto

interface GetWearSettingDto : SingleUsecase<WearSettingsDto>
