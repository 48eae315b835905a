/*
 * Model lifecycle where init returns a model, allowing construction chains, and deInit tears it
 * down.
 */
package com.samsung.android.companionservice.notifications.model

interface NotificationBaseModel {
    fun init(): NotificationBaseModel
    fun deInit()
}
