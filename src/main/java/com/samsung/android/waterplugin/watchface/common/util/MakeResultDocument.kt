/*
 * Builds the version 2 result part of a settings XML document. An empty Preview element and a
 * Result element are always appended under root, even when the list is null. After that, one Item
 * element per usable settings entry goes under Result. Each Item gets the entry's name, and the
 * entry's selections write their own child XML into it.
 */
package com.samsung.android.waterplugin.watchface.common.util

import com.samsung.android.companionservice.aidl.watchface.SettingsItemInfo
import org.w3c.dom.Document
import org.w3c.dom.Element
import java.util.ArrayList
import java.util.Locale

object MakeResultDocument {
    val TAG = MakeResultDocument::class.java.simpleName
    fun makeV2Document(document: Document, root: Element, settingsItemInfos: ArrayList<SettingsItemInfo>?) {
        WFLog.i(TAG, "makeV2Document()")
        root.appendChild(document.createElement("Preview"))
        val wfItems = document.createElement("Result")
        root.appendChild(wfItems)
        // Locale.US keeps a point as the decimal mark, so the attribute is "2.0" under any device
        // locale.
        wfItems.setAttribute("version", String.format(Locale.US, "%.1f", 2.0f))
        if (settingsItemInfos == null) {
            WFLog.d(TAG, "makeV2Document() - no settingsItemInfos")
            return
        }
        for (settingsItemInfo in settingsItemInfos) {
            // Entries without selections are skipped silently, while a missing name is logged as
            // an error before skipping.
            val selections = settingsItemInfo.selections ?: continue
            if (settingsItemInfo.name == null) {
                WFLog.e(TAG, "makeV2Document() - name is null")
                continue
            }
            val wfItem = document.createElement("Item")
            wfItems.appendChild(wfItem)
            wfItem.setAttribute("name", settingsItemInfo.name)
            selections.writeResultXml(document, wfItem)
        }
    }
}
