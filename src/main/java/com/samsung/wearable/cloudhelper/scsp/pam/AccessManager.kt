/*
 * Sets up the SCSP framework with the context, the app id and suppliers built from the bundle.
 */
package com.samsung.wearable.cloudhelper.scsp.pam

import android.content.Context
import android.os.Bundle
import com.samsung.scsp.framework.core.Scsp

/**
 * Init scsp library
 * */
object AccessManager {
    fun initialize(context: Context, appId: String, bundle: Bundle) {
        Scsp.setUp(context, appId, AccessSupplier.Builder(bundle).build())
    }
}
