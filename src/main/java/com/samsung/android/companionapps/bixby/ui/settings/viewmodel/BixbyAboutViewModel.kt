/*
 * Backs an about screen for a watch-paired assistant. It exposes the app update status text, the
 * watch version and the onboarding privacy-policy entry as LiveData, and turns three link taps
 * into map events observed through tncEvent. The update and privacy-policy LiveData run their
 * suspend lookups when first observed. Each click handler launches a coroutine in viewModelScope
 * and posts a map carrying a title, a URL or country code, an event id and a view type. The device
 * address is read once from saved state and shared by the version lookup and the terms click.
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.domain.settings.BixbySettingsUseCase

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch

class BixbyAboutViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val settingsUseCase: BixbySettingsUseCase
) : ViewModel() {

    /**
     * Comes from the "device_address" saved-state key and falls back to the empty string when the
     * key is absent.
     */
    private val deviceAddress: String by lazy { readDeviceAddress(this) }

    /**
     * Starts true so progress shows until bixbyUpdateStatus posts false after its lookup or
     * timeout.
     */
    val isGettingLatestVersion = MutableLiveData(true)
    val showUpdateStatus = MutableLiveData(false)

    /**
     * Maps the status code to localized text: 0 gives the new-version string, 1 the latest-version
     * string, and any other value the couldn't-check string. Each branch and the timeout catch set
     * showUpdateStatus to true and clear isGettingLatestVersion before emitting.
     */
    val bixbyUpdateStatus = liveData {
        try {
            val text = when (settingsUseCase.getAppUpdateStatus()) {
                0 -> {
                    showUpdateStatus.postValue(true)
                    settingsUseCase.getStringByBixbyLocale(R.string.bixby_about_bixby_new_version)
                }

                1 -> {
                    showUpdateStatus.postValue(true)
                    settingsUseCase.getStringByBixbyLocale(R.string.bixby_about_bixby_latest_version)
                }

                else -> {
                    showUpdateStatus.postValue(true)
                    settingsUseCase.getStringByBixbyLocale(R.string.bixby_about_bixby_couldnt_check_for_updates)
                }
            }
            isGettingLatestVersion.postValue(false)
            emit(text)
        } catch (e: TimeoutCancellationException) {
            showUpdateStatus.postValue(true)
            isGettingLatestVersion.postValue(false)
            emit(settingsUseCase.getStringByBixbyLocale(R.string.bixby_about_bixby_couldnt_check_for_updates))
        }
    }

    /**
     * Built during construction, so the lazy deviceAddress is resolved here and not deferred.
     */
    val bixbyWatchVersion = settingsUseCase.getWatchBixbyVersion(deviceAddress).asLiveData()

    val bixbyOnboardingPp = liveData {
        // Emits nothing when there is no onboarding entry, so observers receive no value.
        settingsUseCase.getOnBoardingPp()?.let { emit(it) }
    }

    private val _tncEvent = MutableLiveData<Map<String, String?>>()
    val tncEvent: LiveData<Map<String, String?>> = _tncEvent

    fun onPpClickEvent() {
        viewModelScope.launch {
            // A missing entry or URL still posts the event, with an empty terms_url.
            val ppUrl = settingsUseCase.getOnBoardingPp()?.ppUrl.orEmpty()

            _tncEvent.postValue(
                mapOf(
                    "terms_title" to settingsUseCase.getStringByBixbyLocale(R.string.bixby_about_bixby_privacy_policy),
                    "terms_url" to ppUrl,
                    "event_id" to "5302",
                    "view_type" to "BROWSER"
                )
            )
        }
    }

    fun onTncClickEvent() {
        viewModelScope.launch {
            // Without client info an empty map is posted, so observers must handle a map with no
            // keys.
            _tncEvent.postValue(settingsUseCase.getClientInfo(deviceAddress)?.let {
                mapOf(
                    "terms_title" to settingsUseCase.getStringByBixbyLocale(R.string.bixby_about_bixby_terms_and_conditions),
                    "extra_action" to "TERM_AND_DETAIL",
                    "country_code" to it.cc,
                    "event_id" to "5301",
                    "view_type" to "BROWSER"
                )
            }.orEmpty())
        }
    }

    fun onTncForLocationClickEvent() {
        viewModelScope.launch {
            // Takes the first entry of the location type. When there is none, it uses
            // DEFAULT_LOCATION_URL.
            val tncUrl = settingsUseCase.getLatestTnCs().find { it.tncType == "SamsungLocationInformationTnC" }?.tncUrl ?: DEFAULT_LOCATION_URL

            _tncEvent.postValue(
                mapOf(
                    "terms_title" to settingsUseCase.getStringByBixbyLocale(R.string.bixby_about_bixby_terms_of_use),
                    "terms_url" to tncUrl,
                    "event_id" to "5303",
                    "view_type" to "BROWSER"
                )
            )
        }
    }

    companion object {
        @JvmStatic
        fun readDeviceAddress(viewModel: BixbyAboutViewModel): String =
            viewModel.savedStateHandle.get<String>("device_address") ?: ""

        private const val DEFAULT_LOCATION_URL = "https://static.example/contents/legal/kor/kor/locationinfortnc.html"

        const val KOR_PP_TYPE = "korPrivacyPolicy"
    }
}
