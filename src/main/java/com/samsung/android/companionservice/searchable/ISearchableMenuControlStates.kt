/*
 * Numeric control kinds stored under control_state, from 0 for a plain item up to 3 for a radio
 * button.
 */
package com.samsung.android.companionservice.searchable

interface ISearchableMenuControlStates {
    companion object {
        const val DEFAULT = 0
        const val SWITCH = 1
        const val SLIDER = 2
        const val RADIO_BUTTON = 3
    }
}
