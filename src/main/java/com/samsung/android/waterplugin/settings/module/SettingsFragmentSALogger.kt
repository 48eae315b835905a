/*
 * Routes a SettingsFragment's analytics calls to SALogger, filling in the fragment's screen id
 * when no page is given and supplying a Context for status values.
 */
package com.samsung.android.waterplugin.settings.module

import android.content.Context
import com.samsung.android.companionservice.settings.analytics.Event
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.companionservice.settings.analytics.Status
import com.samsung.android.plugin.sharedlib.settings.framework.PROCESS_CONTEXT
import com.samsung.android.waterplugin.settings.util.SALogger

class SettingsFragmentSALogger(
    private val fragment: SettingsFragment
) {
    fun log(event: Event, detail: Any?=null) {
        log(fragment.getScreenId(), event, detail)
    }
    fun log(page: PageId, event: Event, detail: Any?=null) {
        log(page.id, event, detail)
    }
    fun log(pageId: String, event: Event, detail: Any?=null) {
        SALogger.log(pageId, event, detail)
    }

    fun putStatus(status: Status, detail: Any?=null) {
        SALogger.putStatus(getContext(), status, detail)
    }

    private fun getContext(): Context {
        // Falls back to the process context when the fragment has no context, so a status can
        // still be stored.
        return fragment.context ?: PROCESS_CONTEXT
    }
}
