package com.samsung.android.companionapps.mediacontrol.mediasession

private const val TAG = "smedia"
private const val logHeader = "SMediaCommander."

/**
 * Zero means no key code and no action.
 */
private const val noKeyCode = 0
private const val noAction: Long = 0
/**
 * Values 0 to 2 encode the target and active combinations.
 */
private const val noTargetAndNoActive = 0
private const val noTargetAndActive = 1
private const val targetAndNoNeedActive = 2
