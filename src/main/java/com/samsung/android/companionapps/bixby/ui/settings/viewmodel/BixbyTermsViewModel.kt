/*
 * Builds the address of the terms-and-conditions web page for a region taken from saved state. The
 * country code is read once from the SavedStateHandle and turned into its three-letter ISO form.
 * That code, the system locale's three-letter language and a dark-mode flag become query
 * parameters on a fixed base address. A code with no three-letter form gives null instead of an
 * address.
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.bixby.domain.settings.BixbySettingsUseCase
import java.util.Locale
import java.util.MissingResourceException

public class BixbyTermsViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val settingsUseCase: BixbySettingsUseCase,
) : ViewModel() {
    public companion object {
        @JvmStatic
        fun getCountryCode(viewModel: BixbyTermsViewModel): String =
            viewModel.savedStateHandle.get<String>("country_code") ?: ""

        private const val TAG = "BixbyTermsViewModel"

        private const val TERMS_AND_CONDITIONS_BASE_URL =
            "https://policies.account.example/terms?"

        private const val POLICY_TYPE = "TC"
        private const val POLICY_APP_KEY = "YOUR_POLICY_APP_KEY"
    }

    /**
     * Lazy, so the saved "country_code" entry is read on the first getTncUrl call only; later
     * changes to that entry are not seen.
     */
    private val cc: String by lazy { getCountryCode(this) }

    public fun getTncUrl(isDarkMode: Boolean): String? {
        // A code with no three-letter equivalent makes isO3Country throw, and that maps to an
        // empty string; an empty code also ends up empty, so both reach the null return below.
        val countryCode = try {
            Locale("", cc).isO3Country
        } catch (e: MissingResourceException) {
            ""
        }
        if (countryCode.isEmpty()) {
            LogHelper.errorBLog("countryCode is not supported : ", cc, TAG)
            return null
        }
        val language = settingsUseCase.getSystemLocale().isO3Language
        // Uri.Builder encodes each appended value, and the flag becomes "true" or "false", so the
        // query reads type, appKey, language, region, then darkMode.
        val uri = Uri.parse(TERMS_AND_CONDITIONS_BASE_URL).buildUpon()
            .appendQueryParameter("type", POLICY_TYPE)
            .appendQueryParameter("appKey", POLICY_APP_KEY)
            .appendQueryParameter("language", language)
            .appendQueryParameter("region", countryCode)
            .appendQueryParameter("darkMode", isDarkMode.toString())
            .build()
        val built = uri.toString()

        LogHelper.infoBLog("TnC url : ", built, TAG)
        return built
    }
}
