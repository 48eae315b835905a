/*
 * Callback for a tutorial message from a node, with an optional tips category.
 */
package com.samsung.android.companionservice.service.tutorial

interface ITutorialMessageListener {
    fun onTutorialMessageReceived(nodeId: String, messageID: String, tipsCategory: String? = "")
}
