package com.samsung.android.sdk.routines.v3.internal

import android.content.Context
import android.net.Uri
import com.samsung.android.sdk.routines.v3.interfaces.d

/**
 * The routines SDK's registry in this app: the condition and action handlers the routines app's
 * requests are handed to (by condition tag, else the default one), and the notice that a
 * condition's state changed.
 */
class i_2 private constructor() {
    private val conditionHandlers = HashMap<String, d>()

    @Volatile
    var conditionHandler: d? = null
        private set

    @Volatile
    var actionHandler: Any? = null
        private set

    fun setHandler(conditionHandler: d?, actionHandler: Any?) {
        this.conditionHandler = conditionHandler
        this.actionHandler = actionHandler
    }

    /** A handler for one condition tag; a later one for the same tag replaces it. */
    @Synchronized
    fun setConditionHandler(tag: String, handler: d) {
        conditionHandlers[tag] = handler
    }

    @Synchronized
    fun getConditionHandler(tag: String): d? = conditionHandlers[tag] ?: conditionHandler

    /** Tells the routines app that the condition tag may have changed, so it asks isSatisfied again. */
    fun notifyConditionChanged(context: Context, tag: String) {
        val uri = Uri.parse("content://${context.packageName}.routines.sdk/condition/$tag")
        context.contentResolver.notifyChange(uri, null)
    }

    companion object {
        @JvmField
        val a = i_2()
    }
}
