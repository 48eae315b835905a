/*
 * Declares one callback with no arguments and no result, for implementers to override.
 */
package com.samsung.android.waterplugin.settings.module.general

/**
 * Adapter -> Class
 */
interface AdapterCallback {
    fun onMethodCallback()
}
