/*
 * Serves a routine action that switches the connected watch's active face to a saved favorite, and
 * answers the framework's validity, label, preview and error-dialog queries for it. Every query
 * first turns the JSON or slash-separated parameter string into a WatchFaceRoutineData with
 * convertParameterValuesToWatchFace. It then checks the result with isFavoriteWatchFaceExisted,
 * which also stores it in selectWatchface. A perform call stores its result callback, and
 * changeWatchFace then either reports success at once or records pendingWatchface and waits for
 * the active-face listener, which reports through sendCallbackResponse. All calls on one instance
 * share the three mutable fields, and each new call overwrites them.
 */
package com.samsung.android.companionservice.watchface.routine

import android.content.Context
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.linker.WatchFaceCompanionLinker
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.plugin.sharedlib.utils.SharedFileUtils
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import com.samsung.android.sdk.routines.v3.data.ActionResult.ResultCode
import com.samsung.android.sdk.routines.v3.data.ActionResultStatus
import com.samsung.android.sdk.routines.v3.data.ActionValidityResult
import com.samsung.android.sdk.routines.v3.data.ActionValidity.Validity
import com.samsung.android.sdk.routines.v3.data.ActionValidity.ValidityType
import com.samsung.android.sdk.routines.v3.data.ErrorDialogInfo
import com.samsung.android.sdk.routines.v3.data.ParameterRepresentation
import com.samsung.android.sdk.routines.v3.data.RoutineParameters
import com.samsung.android.sdk.routines.v3.data.SupportStatus
import com.samsung.android.sdk.routines.v3.interfaces.a_2
import com.samsung.android.sdk.routines.v3.interfaces.b
import com.samsung.android.sdk.routines.v3.interfaces.c
import com.samsung.android.sdk.routines.v3.template.BundleTemplate
import java.io.File

class WatchFaceRoutineActionHandler : c {
    private val TAG : String = WatchFaceRoutineActionHandler::class.java.simpleName
    private val ACTION_CHANGE_WATCHFACE = "action_change_watchface"
    /**
     * Every isFavoriteWatchFaceExisted call sets this as a side effect. Code reads it right after
     * a true result, when it is known to be non-null.
     */
    private var selectWatchface: WatchFaceRoutineData? = null
    /**
     * The face a change was requested for. The active-face listener compares each change event
     * against it.
     */
    private var pendingWatchface: WatchFaceRoutineData? = null
    /**
     * Result callback of the latest perform or reverse call that got past the kids-mode check.
     * sendCallbackResponse reports through it once and then clears it.
     */
    private var mActionResultCallback: a_2? = null

    override fun checkValidity(
        context: Context,
        tag: String,
        parameterValues: RoutineParameters,
        instanceId: Long,
        callback: b
    ) {
        val params = parameterValues.getString(WatchFaceBixbyUtils.EXTRA_CONFIG_PARAMS)
        WFLog.w(TAG, "checkValidity() params : $params")
        val activeWatchFace = convertParameterValuesToWatchFace(context, params)
        WFLog.w(TAG, "checkValidity() activeWatchFace : $activeWatchFace")
        // True when the parsed face is null or its device id is null or empty, so such parameters
        // are reported valid without any preview check.
        if (activeWatchFace?.deviceId?.isEmpty() != false ) {
            callback.a(ActionValidityResult(Validity.VALID))
            return
        }

        var previewImage = ""
        // A true result means selectWatchface was just set to the non-null activeWatchFace, so the
        // !! below cannot fail.
        if (isFavoriteWatchFaceExisted(activeWatchFace)) {
            previewImage = selectWatchface!!.previewImagePath
        }
        val destFilePath = WatchFaceSharedUtil.getWatchFaceFolderPath(context)
        WFLog.w(TAG, "checkValidity() previewImage : $previewImage")
        // The image path is the watch face folder path and the image name joined by plain
        // concatenation, with no separator added. A missing name or missing file reports a custom
        // error.
        if ((TextUtils.isEmpty(previewImage) ||
                    !SharedFileUtils.isFileExists(destFilePath + previewImage))) {
            WFLog.w(TAG, "checkValidity - Failed : ${TextUtils.isEmpty(previewImage)} / " +
                    "${SharedFileUtils.isFileExists(destFilePath + previewImage)}}")
            callback.a(ActionValidityResult(ValidityType.CUSTOM_ERROR))
            return
        }
        WFLog.w(TAG, "checkValidity - success : ${selectWatchface?.className}")
        callback.a(ActionValidityResult(Validity.VALID))
    }

    override fun getCurrentParameterValues(
        context: Context,
        tag: String,
        parameterValues: RoutineParameters,
        instanceId: Long,
        callback: b
    ) {
        WFLog.w(TAG, "getCurrentParameterValues " + tag + " ex: " + parameterValues.toJson())
        // Gson writes a null active face as the string "null", which parses back to no face.
        val idleWatchFaceString = Gson().toJson(WatchFaceCompanionLinker.getActiveWatchFaceForRoutine())
        WFLog.w(TAG, "getCurrentParameterValues idleWatchFaceString " + idleWatchFaceString)
        val result = RoutineParameters()
        result.putString(WatchFaceBixbyUtils.EXTRA_CONFIG_PARAMS, idleWatchFaceString)
        callback.a(result)
    }

    override fun getParameterLabel(
        context: Context,
        tag: String,
        parameterValues: RoutineParameters,
        instanceId: Long,
        callback: b
    ) {
        // The label already stored in the parameters is returned unchanged unless the face can no
        // longer be found.
        var extractLabel = parameterValues.getString(WatchFaceBixbyUtils.EXTRA_CONFIG_LABEL_PARAMS)
        val params = parameterValues.getString(WatchFaceBixbyUtils.EXTRA_CONFIG_PARAMS)
        WFLog.w(TAG, "getParameterLabel $params $tag $extractLabel")
        // When the face is missing for the connected device, the not-selected string replaces the
        // label and is also written back into the caller's parameters.
        if (!isFavoriteWatchFaceExisted(convertParameterValuesToWatchFace(context, params))) {
            WFLog.w(TAG, "getParameterLabel findMyWatchFace()")
            extractLabel = context.getString(R.string.watchFace_routines_non_selected)
            parameterValues.putString(WatchFaceBixbyUtils.EXTRA_CONFIG_LABEL_PARAMS, extractLabel)
        }
        callback.a(extractLabel)
    }

    override fun getParameterRepresentation(
        context: Context,
        tag: String,
        parameterValues: RoutineParameters,
        instanceId: Long,
        callback: b
    ) {
        var extractLabel = parameterValues.getString(WatchFaceBixbyUtils.EXTRA_CONFIG_LABEL_PARAMS)
        val params = parameterValues.getString(WatchFaceBixbyUtils.EXTRA_CONFIG_PARAMS)
        WFLog.w(TAG, "getParameterRepresentation $params $tag $extractLabel")

        // Same rule as getParameterLabel, except that the label is wrapped in a
        // ParameterRepresentation.
        if (!isFavoriteWatchFaceExisted(convertParameterValuesToWatchFace(context, params))) {
            WFLog.w(TAG, "getParameterRepresentation findMyWatchFace()")
            extractLabel = context.getString(R.string.watchFace_routines_non_selected)
            parameterValues.putString(WatchFaceBixbyUtils.EXTRA_CONFIG_LABEL_PARAMS, extractLabel)
        }
        callback.a(ParameterRepresentation(extractLabel))
    }

    override fun getPreviewImageFileDescriptor(
        context: Context,
        tag: String,
        parameterValues: RoutineParameters,
        instanceId: Long,
        callback: b
    ) {
        WFLog.w(TAG, "getPreviewImageFileDescriptor() parameterValues Exists : $parameterValues")
        // Shadows the parameter with the raw JSON or slash-separated string.
        val parameterValues = parameterValues.getString(WatchFaceBixbyUtils.EXTRA_CONFIG_PARAMS)
        val activeWatchFace = convertParameterValuesToWatchFace(context, parameterValues)
        var previewImage = ""
        if (isFavoriteWatchFaceExisted(activeWatchFace)) {
            previewImage = selectWatchface!!.previewImagePath
        }

        val destFilePath = WatchFaceSharedUtil.getWatchFaceFolderPath(context)

        if (TextUtils.isEmpty(previewImage) ||
            !SharedFileUtils.isFileExists(destFilePath + previewImage)
        ) {
            WFLog.w(TAG, "getPreviewImageFileDescriptor : Failed :: ${TextUtils.isEmpty(previewImage)}  / " +
                    "${SharedFileUtils.isFileExists(destFilePath + previewImage)}}")
            // A missing preview reaches the framework as a null descriptor rather than as an
            // error.
            callback.a(null as ParcelFileDescriptor?)
            return
        }
        WFLog.w(TAG, "getPreviewImageFileDescriptor : success :: ${selectWatchface?.className} ")
        val file = File(destFilePath + previewImage)
        // Opened read-only on the same concatenated path that was just checked.
        callback.a(
            ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        )
    }

    override fun isSupported(context: Context, tag: String): SupportStatus {
        WFLog.d(TAG, "isSupported ")
        var supportStatus = SupportStatus.SUPPORTED
        val deviceId = WatchFaceCompanionLinker.getDeviceId()
        // Kids mode is checked with a null callback, so nothing is reported from here. A missing
        // or empty connected device id also makes the action unsupported.
        if (isKidsMode(null) ||
            deviceId == null
            || deviceId?.isEmpty() == true) {
            WFLog.e(TAG, "isSupported - NOT_SUPPORTED ")
            supportStatus = SupportStatus.NOT_SUPPORTED
        }
        return supportStatus
    }

    /**
     * Only logs; no migration string is produced.
     */
    override fun onMigrate(context: Context, list: MutableList<*>): String? {
        Log.e(
            "RoutineActionHandler",
            "onMigrate: this should not be called without overriding!!!"
        )
        return null
    }

    override fun onPerformAction(
        context: Context,
        tag: String,
        parameterValues: RoutineParameters,
        instanceId: Long,
        actionResultCallback: a_2
    ) {
        WFLog.w(TAG, "onPerformAction " + tag + " ex: " + parameterValues.toJson())
        val params = parameterValues.getString(WatchFaceBixbyUtils.EXTRA_CONFIG_PARAMS)
        WFLog.d(TAG, "onPerformAction $params")
        // In kids mode the callback has already received code 1002, so the method returns without
        // storing it.
        if (isKidsMode(actionResultCallback)) {
            return
        }
        // Stored before changeWatchFace so that an immediate success, or a later listener event,
        // can report through sendCallbackResponse.
        mActionResultCallback = actionResultCallback
        if (tag == ACTION_CHANGE_WATCHFACE) {
            val result = changeWatchFace(context, params)
            WFLog.w(TAG, "onPerformAction $ACTION_CHANGE_WATCHFACE $result")
            // False means no change was started, so code 1000 is reported directly. True leaves
            // reporting to sendCallbackResponse. Tags other than ACTION_CHANGE_WATCHFACE get no
            // result at all.
            if (!result) {
                actionResultCallback.a(
                    ActionResultStatus(1000)
                )
            }
        }
    }

    override fun onPerformReverseAction(
        context: Context,
        tag: String,
        parameterValues: RoutineParameters,
        instanceId: Long,
        callback: a_2
    ) {
        WFLog.w(TAG, "onPerformReverseAction $tag $parameterValues")
        val params = parameterValues.getString(WatchFaceBixbyUtils.EXTRA_CONFIG_PARAMS)
        WFLog.d(TAG, "onPerformReverseAction $params")
        if (isKidsMode(callback)) {
            return
        }
        mActionResultCallback = callback
        // Runs the same change with the parameters it is given. It does not restore any face that
        // was active earlier.
        if (tag == ACTION_CHANGE_WATCHFACE) {
            WFLog.w(TAG, "onPerformReverseAction $ACTION_CHANGE_WATCHFACE")
            if (!changeWatchFace(context, params)) {
                callback.a(
                    ActionResultStatus(1000)
                )
            }
        }
    }

    override fun onRequestErrorDialogContents(
        context: Context,
        tag: String,
        errorCode: Int,
        instanceId: Long
    ): ErrorDialogInfo {
        WFLog.w(TAG, "onRequestErrorDialogContents errorCode $errorCode")

        // Example: 1000 gives the not-available title and body. 1001 gives only a preview body
        // with no title. 1002 from kids mode, like any other code, falls to the same dialog as
        // 1000.
        return when (errorCode) {
            1000 -> ErrorDialogInfo(
                context.getString(R.string.watchface_routines_error_fail_not_available_dialog_title),
                context.getString(R.string.watchface_routines_error_fail_not_available_dialog_body)
            )

            1001 -> ErrorDialogInfo(
                null,
                context.getString(R.string.watchface_routines_error_fail_preview_not_available_dialog_body)
            )

            else -> ErrorDialogInfo(
                context.getString(R.string.watchface_routines_error_fail_not_available_dialog_title),
                context.getString(R.string.watchface_routines_error_fail_not_available_dialog_body)
            )
        }
    }

    /**
     * Only logs and returns an empty template.
     */
    override fun onRequestTemplateContents(context: Context, tag: String): BundleTemplate {
        Log.e(
            "RoutineActionHandler",
            "onRequestTemplateContents: this should not be called without overriding!!!"
        )
        return BundleTemplate(Bundle())
    }

    private fun changeWatchFace(context: Context, params: String?): Boolean {
        // Both null and the literal "change watchface" count as no parameter.
        if (params == null || params == "change watchface") {
            WFLog.w(TAG, "Action fail :: ACT_ERR_NONE_PARAM")
            return false
        }
        // Fails before any parsing when the linker reports no connection.
        if (!WatchFaceCompanionLinker.isConnected()) {
            return false
        }
        val activeWatchFace = convertParameterValuesToWatchFace(context, params)
        // This call also sets selectWatchface, which getSelectWatchFace reads next.
        if (!isFavoriteWatchFaceExisted(activeWatchFace)) {
            return false
        }

        WFLog.d(TAG, "isFavoriteWatchFaceExisted")
        val watchFaceSelect = getSelectWatchFace()
        if (watchFaceSelect == null) {
            return false
        }
        val currentWatchFace = WatchFaceCompanionLinker.getActiveWatchFaceForRoutine()
        // Example: an active face (package A, class B, favorite 2) and a selected face (A, B, 2)
        // match, so success is reported at once and no listener is registered. A difference in any
        // one of the three starts a change instead.
        if (currentWatchFace != null && currentWatchFace.packageName.equals(watchFaceSelect.packageName)
            && currentWatchFace.className.equals(watchFaceSelect.className)
            && currentWatchFace.favoriteId == watchFaceSelect.favoriteId
        ) {
            sendCallbackResponse(true)
        } else {
            // pendingWatchface and the listener are in place before setIdleWatchFace, so a change
            // event raised by the request can already be matched.
            pendingWatchface = watchFaceSelect
            WatchFaceCompanionLinker.registerActiveWatchfaceChangedCallback(mIActiveWatchfaceChanged)
            // Null package or class names are sent as empty strings.
            WatchFaceCompanionLinker.setIdleWatchFace(watchFaceSelect.packageName.orEmpty(), watchFaceSelect.className.orEmpty(), watchFaceSelect.favoriteId)
        }
        // True means the result has either been reported already or will be reported later by
        // sendCallbackResponse.
        return true
    }

    /**
     * Reports only when the new active face matches the face last requested by changeWatchFace by
     * package, class and favorite id. Other change events are ignored and leave the action result
     * unreported.
     */
    private val mIActiveWatchfaceChanged: IActiveWatchFaceChanged = object : IActiveWatchFaceChanged {
        override fun onActiveWatchFaceChanged(packageName: String, className: String, favoriteId: Int) {
            // Reads pendingWatchface once. Null means this instance never requested a change, and
            // that is reported as a failure.
            val watchFaceSelect = pendingWatchface
            if (watchFaceSelect == null) {
                WFLog.w(TAG,"mIActiveWatchfaceChanged onActiveWatchFaceChanged FAIL_NOT_AVAILABLE")
                sendCallbackResponse(false)
                return
            }

            if (watchFaceSelect.packageName.equals(packageName) &&
                watchFaceSelect.className.equals(className) &&
                watchFaceSelect.favoriteId == favoriteId) {
                WFLog.w(TAG,"mIActiveWatchfaceChanged onActiveWatchFaceChanged success $packageName / $className / $favoriteId")
                sendCallbackResponse(true)
            }
        }
    }

    private fun getSelectWatchFace() : WatchFaceRoutineData? {
        return selectWatchface
    }

    /**
     * This always stores the argument in selectWatchface, even when it is null or the check fails.
     * Later reads of selectWatchface see the most recent argument. Returns false when no device id
     * is known.
     */
    private fun isFavoriteWatchFaceExisted(activeWatchFace: WatchFaceRoutineData?) : Boolean {
        selectWatchface = activeWatchFace
        if (activeWatchFace == null) {
            return false
        } else {
            // A null connected device id always fails. A face whose non-empty device id differs
            // from the connected one fails too.
            val deviceId = WatchFaceCompanionLinker.getDeviceId()
            // A watch face saved without a device id matches any connected device
            if (deviceId == null || (activeWatchFace.deviceId != null && activeWatchFace.deviceId?.isEmpty() != true &&
                    deviceId != activeWatchFace.deviceId)) {
                WFLog.e(TAG, "isFavoriteWatchFaceExisted deviceId mismatched $deviceId / ${activeWatchFace.deviceId}")
                return false
            }
            // The linker decides whether the favorite is present on the watch.
            return WatchFaceCompanionLinker.isFavoriteWatchFaceExisted(activeWatchFace)
        }
    }

    fun convertParameterValuesToWatchFace(context: Context, params: String) : WatchFaceRoutineData? {
        try {
            // Any exception from here on, including JSON that fails to parse, drops to the
            // slash-separated format in the catch block.
            var watchFace = Gson().fromJson(params, WatchFaceRoutineData::class.java)

            // Parameters of another device: use the data saved for the connected one
            val deviceId = WatchFaceCompanionLinker.getDeviceId()
            // Only a non-empty connected id that differs from the parsed one switches to the saved
            // data. If the saved string is null, Gson yields null and so does this method.
            if (deviceId != null && deviceId?.isEmpty() != true && deviceId != watchFace.deviceId) {
                WFLog.e(TAG, "convertParameterValuesToWatchFace deviceId mismatched $deviceId / ${watchFace.deviceId}")
                val savedData = WatchFaceBixbyUtils.getWatchFaceRoutineData(context, deviceId)
                WFLog.w(TAG, "convertParameterValuesToWatchFace savedData $savedData")
                watchFace = Gson().fromJson(savedData, WatchFaceRoutineData::class.java)
            }
            return watchFace
        } catch (e: Exception) {
            // Fallback format: "packageName/className/favoriteId"
            var token = params.split("/")
            // Example: "pkgA/pkgA.Face/3" gives three parts with a digits-only last part, so
            // favorite id is 3 and the other two fields stay null. "pkgA/pkgA.Face" or "null/x/3"
            // falls through to null.
            if (token.size == 3 &&
                token[0] != "null" && TextUtils.isDigitsOnly(token[2])) {
                return WatchFaceRoutineData(null,token[0], token[1], token[2].toInt(), null)
            }
        }
        return null
    }

    /**
     * Maps true to SUCCESS and false to FAIL_NOT_AVAILABLE.
     */
    fun sendCallbackResponse(result: Boolean) {
        WFLog.w(TAG, "sendCallbackResponse " + (mActionResultCallback != null) + " / " + result)
        if (result) {
            // The stored callback is cleared after use, so later responses go nowhere.
            if (mActionResultCallback != null) {
                mActionResultCallback?.a(ActionResultStatus(ResultCode.SUCCESS))
            }
        } else {
            if (mActionResultCallback != null) {
                mActionResultCallback?.a(ActionResultStatus(ResultCode.FAIL_NOT_AVAILABLE))
            }
        }
        mActionResultCallback = null
    }

    fun isKidsMode(callback: a_2?) : Boolean {
        // Kids mode is looked up only for a non-empty device id. Without one, this returns false.
        val deviceId = WatchFaceCompanionLinker.getDeviceId()
        if (deviceId != null && deviceId?.isEmpty() != true ) {
            val isSetupWizardKidsMode =
                SetupWizardCompanionLinker.isSetupWizardKidsMode(deviceId)
            if (isSetupWizardKidsMode) {
                WFLog.e(TAG, "onPerformAction isKidsMode : $isSetupWizardKidsMode")
                // The optional callback receives code 1002. With a null callback, as from
                // isSupported, the caller only gets the true result.
                callback?.a(
                    ActionResultStatus(1002)
                )
                return true
            }
        }
        return false
    }
}
