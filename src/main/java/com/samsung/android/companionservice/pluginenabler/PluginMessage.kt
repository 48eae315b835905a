/*
 * Message codes exchanged with the switch service; each reply code is its request code plus 100.
 */
package com.samsung.android.companionservice.pluginenabler

object PluginMessage {
    const val STATUS_REQ = 100
    const val STATUS_RESP = 200

    const val ENABLE_REQ = 101
    const val ENABLE_RESP = 201

    const val DISABLE_REQ = 102
    const val DISABLE_RESP = 202
}
