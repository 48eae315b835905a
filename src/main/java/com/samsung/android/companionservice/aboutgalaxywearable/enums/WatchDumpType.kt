/*
 * Integer codes for the kind of watch dump being collected.
 */
package com.samsung.android.companionservice.aboutgalaxywearable.enums

enum class WatchDumpType(val value: Int) {
    GeneralWatchDump(1),
    MainWatchDump(2),
    ExtraWatchDump(3)
}
