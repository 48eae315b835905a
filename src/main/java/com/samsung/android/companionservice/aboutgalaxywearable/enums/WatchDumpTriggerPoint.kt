/*
 * Integer codes for where a watch dump was requested from.
 */
package com.samsung.android.companionservice.aboutgalaxywearable.enums

enum class WatchDumpTriggerPoint(val value: Int) {
    HiddenMenu(1),
    SamsungMembers(2),
    IssueTracker(3)
}
