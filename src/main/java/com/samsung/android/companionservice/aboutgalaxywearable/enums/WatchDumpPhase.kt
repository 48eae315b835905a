/*
 * Integer codes for watch dump stages: idle, collecting, then main or extra log transfer via Wi-Fi
 * P2P or BT.
 */
package com.samsung.android.companionservice.aboutgalaxywearable.enums

enum class WatchDumpPhase(val value: Int) {
    IDLE(0),
    WATCH_COLLECTING_LOGS(1),
    TRANSFERRING_MAIN_LOGS_VIA_WIFI_P2P(2),
    TRANSFERRING_MAIN_LOGS_VIA_BT_CHANNEL(3),
    TRANSFERRING_EXTRA_LOGS_VIA_WIFI_P2P(4),
    TRANSFERRING_EXTRA_LOGS_VIA_BT_CHANNEL(5)
}
