/*
 * Lists the count implementation classes available, currently just one for Runestone 3.0.
 */
@file:JvmName("GeneralPreferredContentCountKt")

package com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent.count

internal val countModules: List<Class<out GeneralPreferredContentCount>> =
    listOf(V30GeneralPreferredContentCount::class.java)
