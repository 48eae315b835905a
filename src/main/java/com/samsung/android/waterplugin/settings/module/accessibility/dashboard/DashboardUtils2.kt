/*
 * Wraps small steps used by the accessibility dashboard: storing a palette entry while parsing a
 * hex color, reading a string SOS value from the companion service, posting a parsed int to
 * LiveData, checking text against a string resource, and joining parts into one WFLog line. Most
 * log helpers build the message with buildString in argument order and pass it to WFLog at debug,
 * info or warn level. The short-named functions further down only forward to those helpers. No
 * state is kept between calls.
 */
package com.samsung.android.waterplugin.settings.module.accessibility.dashboard

import androidx.lifecycle.MutableLiveData

import com.samsung.android.companionservice.aidl.sos.SOSConstants
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.settings.viewmodel.AccessibilityViewModel
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.common.util.color.ColorUtil

import java.util.HashMap

/**
 * Helpers of the accessibility dashboard and the watch-face screens, mostly log lines built from a
 * few parts.
 */
object DashboardUtils2 {
    /**
     * Stores value in paletteMap under key, then returns whatever colorUtil.parseColor gives for
     * paletteHex. The stored value and the returned color are unrelated, and a null key is
     * accepted because the map is typed Any?.
     */
    fun putIntAndParseColor(
        value: Int,
        paletteMap: HashMap<Any?, Any?>,
        key: Int?,
        colorUtil: ColorUtil,
        paletteHex: String
    ): Int? {
        paletteMap[key] = value
        return colorUtil.parseColor(paletteHex)
    }

    /**
     * Same as putIntAndParseColor, but the value may be null, which is stored as a null entry.
     */
    fun putIntegerAndParseColor(
        paletteMap: HashMap<Any?, Any?>,
        key: Int?,
        value: Int?,
        colorUtil: ColorUtil,
        paletteHex: String
    ): Int? {
        paletteMap[key] = value
        return colorUtil.parseColor(paletteHex)
    }

    /**
     * Requests the SOS entry by the enum's ordinal, so reordering GetValueReqId changes which
     * value is asked for. A null response or null stringData yields an empty string.
     */
    fun getSosStringValue(reqId: SOSConstants.GetValueReqId, api: CompanionServiceClient, value: String): String {
        return api.getSosData(value, reqId.ordinal)?.stringData ?: ""
    }

    fun logDebugWithValues(number: Int, centerX: Int, prefix: String, suffix: String, tag: String) {
        val message = buildString {
            append(prefix)
            append(number)
            append(suffix)
            append(centerX)
        }
        WFLog.d(tag, message)
    }

    fun logInfoWithInt(value: Int, prefix: String, tag: String) {
        val message = buildString {
            append(prefix)
            append(value)
        }
        WFLog.i(tag, message)
    }

    fun postParsedInt(viewModel: AccessibilityViewModel, result: Any?, target: MutableLiveData<Int?>) {
        // postValue applies the value later on the main thread. This means it can be called from a
        // background thread, and target may not hold the value yet when this returns.
        target.postValue(viewModel.parseInt(result))
    }

    fun logInfoConcat(first: String, second: String?, tag: String) {
        val message = buildString {
            append(first)
            // A null second is appended as the text "null".
            append(second)
        }
        WFLog.i(tag, message)
    }

    fun logDebugConcat(first: String, second: String?, third: String, fourth: String?, tag: String) {
        val message = buildString {
            append(first)
            append(second)
            append(third)
            append(fourth)
        }
        WFLog.d(tag, message)
    }
    /**
     * Interleaves text and flags in the order first, third, second, fourth, so "a=", ", b=", true,
     * false logs "a=true, b=false".
     */
    fun logDebugWithFlags(first: String, second: String, third: Boolean, fourth: Boolean, tag: String) {
        val message = buildString {
            append(first)
            append(third)
            append(second)
            append(fourth)
        }
        WFLog.d(tag, message)
    }

    fun matchesAdapterString(
            adapter: DashboardCardRecyclerViewAdapter,
            resourceId: Int,
            input: String
    ): Boolean {
        // Exact, case-sensitive match against the resource text resolved through the adapter's
        // context.
        return input == (DashboardCardRecyclerViewAdapter.getContext(adapter).getString(resourceId)
        )
    }
    fun logWarnWithInt(value: Int, prefix: String, tag: String) {
        val message = buildString {
            append(prefix)
            append(value)
        }
        WFLog.w(tag, message)
    }

    fun logWarnConcat(first: String, second: String?, tag: String) {
        val message = buildString {
            append(first)
            append(second)
        }
        WFLog.w(tag, message)
    }

    fun logWithInt(value: Int, prefix: String, tag: String) = logDebugWithInt(value, prefix, tag)

    fun infoWithInt(value: Int, prefix: String, tag: String) = logInfoWithInt(value, prefix, tag)

    fun infoWithNumber(value: Int, prefix: String, tag: String) = logInfoWithInt(value, prefix, tag)

    fun info(first: String, second: String?, tag: String) = logInfoConcat(first, second, tag)

    /**
     * Despite its name this logs at warn level, the same as warnConcat and logWarn.
     */
    fun logConcat(first: String, second: String?, tag: String) = logWarnConcat(first, second, tag)

    fun warnConcat(first: String, second: String?, tag: String) = logWarnConcat(first, second, tag)

    fun logWarn(first: String, second: String?, tag: String) = logWarnConcat(first, second, tag)

    /** Logs first + second + third + fourth, as logDebugConcat does. */
    fun logJoined(first: String, second: String?, third: String, fourth: String?, tag: String) =
        logDebugConcat(first, second, third, fourth, tag)

    /** Example: 3, 5, "pos: ", " selected ", tag logs "pos: 3 selected 5". */
    fun logD(first: Int, second: Int, prefix: String, infix: String, tag: String) =
        logDebugWithValues(first, second, prefix, infix, tag)

    private fun logDebugWithInt(value: Int, prefix: String, tag: String) {
        WFLog.d(tag, prefix + value)
    }
}
