/*
 * Quick-launch target kinds as plain constants with no numeric codes.
 */
package com.samsung.android.companionservice.quicklaunch

enum class QuickLaunchSelection { NONE, APP, FEATURE, SHEALTH_EXERCISE }
