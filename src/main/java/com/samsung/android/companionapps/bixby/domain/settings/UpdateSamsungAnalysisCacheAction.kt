/*
 * Serializes the latest TnC list to a JSON string and stores it in preferences.
 */
package com.samsung.android.companionapps.bixby.domain.settings

import com.samsung.android.companionapps.bixby.data.settings.BixbyLatestTnc
import kotlinx.serialization.builtins.ListSerializer

class UpdateSamsungAnalysisCacheAction(
    private val useCase: BixbySettingsUseCase,
    private val latestTnCs: List<BixbyLatestTnc>,
) {
    suspend fun run() {
        // The list serializer wraps the element serializer, so an empty list is stored as an empty
        // JSON array.
        val asString = useCase.json.encodeToString(ListSerializer(BixbyLatestTnc.serializer()), latestTnCs)
        useCase.preference.putLatestTnCs(asString)
    }
}
