package com.samsung.android.waterplugin.quickresponses.fragment

/**
 * Shows a quick responses switch state that came from the watch, on the main thread: action 0 the
 * message suggestions switch, any other the custom responses switch.
 */
class ToggleUiUpdater(
    private val fragment: QuickResponsesFragment,
    private val newState: Boolean,
    private val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            0 -> fragment.messageSuggestionSwitch?.isChecked = newState
            else -> {
                fragment.customResponsesEnabled = newState
                fragment.refreshCustomResponsesView(newState)
            }
        }
    }
}
