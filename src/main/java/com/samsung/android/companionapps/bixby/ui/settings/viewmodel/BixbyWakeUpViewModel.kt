/*
 * Bridges Bixby wake-up settings between a settings use case and the UI. Reads turn use-case flows
 * into LiveData, mapping text flags to Boolean and deriving a two-item phrase list from the phrase
 * flow; writes run in coroutines through one helper that logs exceptions instead of throwing them.
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.bixby.domain.settings.BixbySettingsUseCase
import com.samsung.android.companionapps.bixby.ui.settings.data.WakeupPhraseItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class BixbyWakeUpViewModel(private val settingsUseCase: BixbySettingsUseCase) : ViewModel() {
    companion object {
        private const val TAG = "BixbyWakeUpViewModel"
    }

    /**
     * SupervisorJob keeps one failed write from cancelling the scope, so later writes still
     * launch.
     */
    private val viewModelScope: CoroutineScope =
        CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

    // UI State LiveData
    val isWakePhraseSupported: LiveData<Boolean> = settingsUseCase.isWakePhraseSupported()
        .map { it.toBoolean() }
        .asLiveData()
    /**
     * The flag is stored as text, since setWakeUp writes checked.toString(); only "true", in any
     * letter case, maps to true.
     */
    val isWakeUp: LiveData<Boolean> = settingsUseCase.isWakeUpChecked()
        .map { it.toBoolean() }
        .asLiveData()
    val wakeUpPhrase: LiveData<String> = settingsUseCase.getWakeUpPhrase().asLiveData()

    val wakeupPhrases: LiveData<List<WakeupPhraseItem>> = loadWakeupPhrases()

    // Action Methods
    fun setWakeupPhrase(wakeupPhrase: String) {
        launchWithErrorHandling {
            settingsUseCase.setWakeUpPhrase(wakeupPhrase)
        }
    }

    fun setWakeUp(checked: Boolean) {
        launchWithErrorHandling {
            settingsUseCase.setWakeUpCheck(checked.toString())
        }
    }

    fun getStringByBixbyLocale(stringRes: Int): String {
        return settingsUseCase.getStringByBixbyLocale(stringRes)
    }

    // Private helper methods
    private fun loadWakeupPhrases(): LiveData<List<WakeupPhraseItem>> {
        // For example, "bixby" gives hibixby false and bixby true; any other phrase leaves both
        // unselected.
        return settingsUseCase.getWakeUpPhrase().map { phrase ->
            listOf(
                WakeupPhraseItem("hibixby", phrase == "hibixby"),
                WakeupPhraseItem("bixby", phrase == "bixby")
            )
        }.asLiveData()
    }

    private fun launchWithErrorHandling(block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch {
            try {
                block()
            } catch (e: Exception) {
                LogHelper.errorBLog("error occurred: ", e.message, TAG)
            }
        }
    }
}
