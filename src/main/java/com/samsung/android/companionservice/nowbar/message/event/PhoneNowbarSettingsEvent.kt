/*
 * Carries a settings event with node id, message type and message id, plus optional string data.
 */
package com.samsung.android.companionservice.nowbar.message.event

class PhoneNowbarSettingsEvent (val nodeId: String, val msgType: Int, val msgId: String, val data: String? = null)
