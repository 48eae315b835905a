/*
 * Wraps a wearable message by delegation, replacing only its payload with the vision-enhancement
 * open command's bytes and its path with a fixed show-on-phone path.
 */
package com.samsung.android.companionservice.settings.showonphone

import com.google.android.gms.wearable.MessageEvent
import com.samsung.android.companionservice.settings.data.ShowOnPhone

internal class OpenVisionEnhancementMessageEvent(original: MessageEvent) :
    MessageEvent by original {
    override fun getData(): ByteArray {
        return ShowOnPhone.GW_ACCESSIBILITY_OPEN_VISION_ENHANCEMENT.open.toByteArray()
    }

    override fun getPath(): String = "/w_module_sec_watch_setting/show_on_phone"
}
