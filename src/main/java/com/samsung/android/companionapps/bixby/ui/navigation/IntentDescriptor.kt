package com.samsung.android.companionapps.bixby.ui.navigation

import android.os.Bundle

/**
 * [IntentDescriptor] describes an Android intent to launch, either an activity or a deep link.
 */
sealed class IntentDescriptor {
    /**
     * Defaults launch the class with no extras and no intent flags.
     */
    data class ActivityDescriptor(
        val targetClass: Class<*>,
        val extras: Bundle = Bundle.EMPTY,
        val flags: Int = 0,
    ) : IntentDescriptor()

    data class DeepLinkDescriptor(
        val uri: String,
    ) : IntentDescriptor()
}
