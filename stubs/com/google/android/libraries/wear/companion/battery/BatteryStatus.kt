// Stand-in for the wear companion SDK (com.google.android.libraries.wear.companion, not served by
// any registry). The charging state of the watch's battery.
package com.google.android.libraries.wear.companion.battery

enum class BatteryStatus { UNKNOWN, NOT_CHARGING, CHARGING, DISCHARGING, FULL }
