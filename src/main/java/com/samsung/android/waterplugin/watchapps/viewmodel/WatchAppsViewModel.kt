package com.samsung.android.waterplugin.watchapps.viewmodel

class WatchAppsViewModel {

    /**
     * value is the integer code of each cue type, with NONE as 0.
     */
    enum class InlineCueType(val value: Int) {
        NONE(0),
        RESTORE_APPS(1),
        UPDATE_APPS(2),
        UPDATE_SINGLE_APP(3),
        SAMSUNG_ACCOUNT_LOG_IN(4)
    }
}
