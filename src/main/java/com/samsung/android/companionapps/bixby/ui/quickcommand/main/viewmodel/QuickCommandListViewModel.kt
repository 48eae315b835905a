/*
 * Gives the quick command list screen its settings: the device address from saved state, the last
 * page kept in preferences, and LLM and network flags read fresh on each access.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.samsung.android.companionapps.bixby.datasource.BixbyPreferenceSource
import com.samsung.android.companionapps.bixby.datasource.SystemService

class QuickCommandListViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val systemService: SystemService,
    private val bixbyPreferenceSource: BixbyPreferenceSource,
) : ViewModel() {
    /**
     * Read once, on first access; a missing key gives an empty string rather than null.
     */
    val deviceAddress: String by lazy { savedStateHandle.get<String>("device_address") ?: "" }
    /**
     * No backing field: every read and write goes straight to the preference source.
     */
    var lastQcPage: Int
        get() {
            return bixbyPreferenceSource.lastQcPage
        }
        set(qcPage) {
            bixbyPreferenceSource.lastQcPage = qcPage
        }

    val isLlmBased: Boolean
        get() = bixbyPreferenceSource.isLlmBased

    val isNetworkAvailable: Boolean
        get() = systemService.isNetworkAvailable()
}
