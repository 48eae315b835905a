/*
 * Receives a configuration's data name after a first sync following OOBE has loaded its content.
 */
package com.samsung.android.companionservice.notifications.configurations

interface IConfigurationCallback {
    fun onRequestSave(type: String?)
}
