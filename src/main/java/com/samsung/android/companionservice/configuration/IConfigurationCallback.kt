/*
 * Declares one callback, onConfigurationUpdated, which implementers receive with a type string.
 */
package com.samsung.android.companionservice.configuration

interface IConfigurationCallback {
    fun onConfigurationUpdated(type: String)
}
