package com.samsung.android.companionservice.selfdiagnostics.enums

/**
 * Install progress stages, each carrying its own name as its string value.
 */
enum class InstallState(val value: String) {
    PREPARING("PREPARING"),
    DOWNLOADING("DOWNLOADING"),
    INSTALLING("INSTALLING"),
    DONE("DONE"),
    NONE("NONE")
}
