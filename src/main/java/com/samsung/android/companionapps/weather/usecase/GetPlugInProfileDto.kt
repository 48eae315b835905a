/*
 * Builds the WearProfileDto that describes this phone's weather setup, as the GetWearProfileDto
 * implementation. Each invoke calls every injected use case and the repository once, one after
 * another in argument order. The policy version comes from passing the active content provider to
 * UserPolicyConstant.getPnVersion, and the feature rules come from the repository's remote
 * features.
 */
package com.samsung.android.companionapps.weather.usecase

import com.samsung.android.companionapps.weather.data.repo.WeatherApiRepo
import com.samsung.android.companionapps.weather.domain.policy.UserPolicyConstant
import com.samsung.android.companionapps.weather.wear.service.model.WearProfileDto
import com.samsung.android.companionapps.weather.wear.service.usecase.GetWearProfileDto

class GetPlugInProfileDto(
    private val getCountryCode: GetCountryCode,
    private val getSalesCode: GetSalesCode,
    private val getOneUiVersion: GetOneUiVersion,
    private val getFirstApiLevel: GetFirstApiLevel,
    private val weatherApi: WeatherApiRepo,
    private val getActiveCp: GetActiveCp
) : GetWearProfileDto {
    override suspend operator fun invoke(): WearProfileDto {
        return WearProfileDto(
            oneUiVersion = getOneUiVersion(),
            firstApiLevel = getFirstApiLevel(),
            ppVersion = UserPolicyConstant.getPnVersion(getActiveCp()),
            countryCode = getCountryCode(),
            salesCode = getSalesCode(),
            contentRuleDto = weatherApi.getRemoteFeatures()
        )
    }
}
