/*
 * Declares a use case contract that fixes SingleUsecase's type argument to WearProfileDto and adds
 * no members.
 */
package com.samsung.android.companionapps.weather.wear.service.usecase

import com.samsung.android.companionapps.weather.domain.usecase.SingleUsecase
import com.samsung.android.companionapps.weather.wear.service.model.WearProfileDto

interface GetWearProfileDto : SingleUsecase<WearProfileDto>
