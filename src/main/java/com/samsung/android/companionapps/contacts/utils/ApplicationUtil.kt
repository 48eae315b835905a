/*
 * Process-wide holder for the application context and an optional separate database context.
 * setContext must run before getAppContext, or the lateinit read throws. Null arguments are
 * ignored, so a stored value is never cleared.
 */
package com.samsung.android.companionapps.contacts.utils

import android.content.Context

object ApplicationUtil {

    private lateinit var applicationContext: Context

    fun setContext(context: Context?) {
        if (context != null && context.applicationContext != null) {
            applicationContext = context.applicationContext
        }
    }

    private var dbContext: Context? = null

    @JvmStatic
    fun getAppContext(): Context {
        return applicationContext
    }

    @JvmStatic
    fun getDbContext(): Context {
        // When no database context was set, the application context is used instead.
        return dbContext ?: applicationContext
    }

    @JvmStatic
    fun setDbContext(context: Context?) {
        if (context != null) {
            dbContext = context
        }
    }
}
