package com.samsung.android.waterplugin.quickresponses.fragment

/**
 * Refreshes part of the quick responses screen from the values the fragment already holds, on the
 * main thread: action 1 the message suggestions row (suggested replies supported or not), any
 * other the emoji responses switch.
 */
class ResponseUiUpdater(
    private val fragment: QuickResponsesFragment,
    private val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            1 -> fragment.updateMessageSuggestionUi()
            else -> fragment.updateEmojiResponsesView(fragment.emojiResponsesEnabled)
        }
    }
}
