/*
 * Declares the condition side of the routines contract. It has no perform or preview calls.
 * isSatisfied and the two other asking calls answer through b. onEnabled and onDisabled return
 * nothing.
 */
package com.samsung.android.sdk.routines.v3.interfaces

import android.content.Context
import com.samsung.android.sdk.routines.v3.data.ErrorDialogInfo
import com.samsung.android.sdk.routines.v3.data.RoutineParameters
import com.samsung.android.sdk.routines.v3.data.SupportStatus
import com.samsung.android.sdk.routines.v3.template.BundleTemplate

/** A routine condition this app offers: the routines app asks it through these calls. */
interface d {
    fun checkValidity(context: Context, tag: String, parameterValues: RoutineParameters, instanceId: Long, callback: b)
    fun getParameterLabel(context: Context, tag: String, parameterValues: RoutineParameters, instanceId: Long, callback: b)
    /**
     * Asked again after notifyConditionChanged for this tag; the status goes to callback.a once.
     */
    fun isSatisfied(context: Context, tag: String, parameterValues: RoutineParameters, instanceId: Long, callback: b)
    fun isSupported(context: Context, tag: String): SupportStatus
    fun onDisabled(context: Context, tag: String, parameterValues: RoutineParameters, instanceId: Long)
    fun onEnabled(context: Context, tag: String, parameterValues: RoutineParameters, instanceId: Long)
    /**
     * Entries of the list may be null, unlike the untyped list on the action side.
     */
    fun onMigrate(context: Context, list: List<String?>): String?
    fun onRequestErrorDialogContents(context: Context, tag: String, errorCode: Int, instanceId: Long): ErrorDialogInfo
    fun onRequestTemplateContents(context: Context, tag: String): BundleTemplate
}
