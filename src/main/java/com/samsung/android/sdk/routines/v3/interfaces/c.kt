/*
 * Declares the action side of the routines contract. The five asking calls hand their answer to a
 * b callback instead of returning it. isSupported, onMigrate and the two onRequest calls answer
 * directly. Performing or reversing an action reports its end through a_2 as an
 * ActionResultStatus.
 */
package com.samsung.android.sdk.routines.v3.interfaces

import android.content.Context
import com.samsung.android.sdk.routines.v3.data.ErrorDialogInfo
import com.samsung.android.sdk.routines.v3.data.RoutineParameters
import com.samsung.android.sdk.routines.v3.data.SupportStatus
import com.samsung.android.sdk.routines.v3.template.BundleTemplate

/** A routine action this app offers: the routines app asks and runs it through these calls. */
interface c {
    /**
     * The validity goes to callback.a once, when it is known, rather than as a return value.
     */
    fun checkValidity(context: Context, tag: String, parameterValues: RoutineParameters, instanceId: Long, callback: b)
    fun getCurrentParameterValues(context: Context, tag: String, parameterValues: RoutineParameters, instanceId: Long, callback: b)
    fun getParameterLabel(context: Context, tag: String, parameterValues: RoutineParameters, instanceId: Long, callback: b)
    fun getParameterRepresentation(context: Context, tag: String, parameterValues: RoutineParameters, instanceId: Long, callback: b)
    fun getPreviewImageFileDescriptor(context: Context, tag: String, parameterValues: RoutineParameters, instanceId: Long, callback: b)
    fun isSupported(context: Context, tag: String): SupportStatus
    /**
     * The list is untyped here, unlike the condition side's List<String?>; the result may be null.
     */
    fun onMigrate(context: Context, list: MutableList<*>): String?
    fun onPerformAction(context: Context, tag: String, parameterValues: RoutineParameters, instanceId: Long, actionResultCallback: a_2)
    /**
     * Reports through a_2 just as onPerformAction does, with the same tag, parameters and
     * instance.
     */
    fun onPerformReverseAction(context: Context, tag: String, parameterValues: RoutineParameters, instanceId: Long, callback: a_2)
    /**
     * Answers at once for the given errorCode and instance, unlike the b-based calls.
     */
    fun onRequestErrorDialogContents(context: Context, tag: String, errorCode: Int, instanceId: Long): ErrorDialogInfo
    fun onRequestTemplateContents(context: Context, tag: String): BundleTemplate
}
