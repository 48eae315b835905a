// Stand-in for the wear companion SDK (com.google.android.libraries.wear.companion, not served by
// any registry): the SDK's own setup steps, in the order the default flow runs them.
package com.google.android.libraries.wear.companion.setup

enum class StepType {
    TERMS_OF_SERVICE,
    BLUETOOTH_PERMISSION,
    COMPANION_DEVICE_MANAGER_DISCOVERY,
    COMPANION_DEVICE_MANAGER_ASSOCIATION,
    WATCH_CONNECTION,
    PHONE_SWITCHING,
    FACTORY_RESET_PROTECTION,
    WIFI_CONNECTION,
    GOOGLE_ACCOUNTS,
    GMS_CHECK_IN,
    PARENTAL_CONTROLS,
    APP_INSTALL,
    EXIT,
}
