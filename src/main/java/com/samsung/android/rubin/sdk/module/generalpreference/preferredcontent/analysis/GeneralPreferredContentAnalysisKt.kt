/*
 * Lists the analysis implementation classes available, currently just one for Runestone 3.0.
 */
@file:JvmName("GeneralPreferredContentAnalysisKt")

package com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent.analysis

internal val analysisModules: List<Class<out GeneralPreferredContentAnalysis>> =
    listOf(V30GeneralPreferredContentAnalysis::class.java)
