// Stand-in for the wear companion SDK (com.google.android.libraries.wear.companion, not served by
// any registry). The power saving mode the watch runs in.
package com.google.android.libraries.wear.companion.battery

enum class BatterySaverMode { NONE, TRADITIONAL_WATCH, LIGHT, TIME_ONLY, CUSTOM }
