/*
 * A Gson exclusion strategy that skips every field annotated with Exclude, plus fields annotated
 * with Optional unless notSkipOptional is true. It never skips whole classes.
 */
package com.samsung.android.companionservice.notifications.utils

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.samsung.android.plugin.sharedlib.notification.annotation.Exclude
import com.samsung.android.plugin.sharedlib.notification.annotation.Optional

class CustomExclusionStrategy(private var notSkipOptional: Boolean = false) : ExclusionStrategy {
    override fun shouldSkipField(f: FieldAttributes): Boolean {
        return f.getAnnotation(Exclude::class.java) != null ||
                !notSkipOptional && f.getAnnotation(Optional::class.java) != null
    }

    override fun shouldSkipClass(clazz: Class<*>): Boolean {
        return false
    }
}
