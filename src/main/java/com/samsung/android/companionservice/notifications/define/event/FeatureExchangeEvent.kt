package com.samsung.android.companionservice.notifications.define.event

/**
 * Feature Exchange Event
 */
class FeatureExchangeEvent(val nodeId: String, val msgType: Int)
