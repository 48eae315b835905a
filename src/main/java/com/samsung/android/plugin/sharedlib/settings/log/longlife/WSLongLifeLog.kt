/*
 * Sends one line to LongLifeLogger's SM category: the prefix (empty when null) followed by obj's
 * string form.
 */
package com.samsung.android.plugin.sharedlib.settings.log.longlife

import com.samsung.android.plugin.sharedlib.log.LongLifeLogger

open class WSLongLifeLog {
    open fun log(
        obj: Any?,
        prefix: String? = null,
    ) {
        LongLifeLogger.addLog(LongLifeLogger.Category.SM, "${prefix.orEmpty()}$obj")
    }
}
