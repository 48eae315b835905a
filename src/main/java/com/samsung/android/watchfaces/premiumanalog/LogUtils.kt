/*
 * Stateless helpers called from many parts of the app. Most of them build one line as prefix +
 * value and pass it, with the caller's tag, to a single logger: NULog, WFLog, EsimLog, SearchLog,
 * AGWLog, the shared-lib Log or android.util.Log. A few do other work: one fetches an int from the
 * companion service, one wraps a Dagger provider, one writes a map entry, one builds a shortcut
 * and one creates a dialog. The helpers that take a StringBuilder append to the caller's builder
 * and log its whole contents.
 */
package com.samsung.android.watchfaces.premiumanalog

import android.content.Context
import android.os.RemoteException
import android.util.Log

import com.samsung.android.companionservice.aidl.sos.SOSConstants
import com.samsung.android.watchfaces.premiumanalog.complication.PremiumAnalogComplicationShortcut
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.SwitchingProvider
import com.samsung.android.waterplugin.WaterPluginComponent
import com.samsung.android.waterplugin.aboutgalaxywearable.utils.AGWLog
import com.samsung.android.waterplugin.activity.inlinecue.setting.InlineCueConstant
import com.samsung.android.waterplugin.esim.log.EsimLog
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog
import com.samsung.android.waterplugin.watchface.common.util.WFLog

import dagger.internal.DoubleCheck
import dagger.internal.Provider

// Shared helpers: each joins a message prefix with a value and hands it to one logger.
object LogUtils {

    /**
     * Logs through the NULog instance passed in, with tag and subTag forwarded unchanged. String
     * concatenation turns value into decimal text, so prefix "count=" with 3 gives "count=3".
     */
    @JvmStatic
    fun logWithCount(prefix: String, value: Int, log: NULog, tag: String?, subTag: String?) {
        log.i(tag, subTag, prefix + value)
    }

    @JvmStatic
    fun nuInfoString(prefix: String, value: String?, log: NULog, tag: String?, subTag: String?) {
        log.i(tag, subTag, prefix + value)
    }

    @JvmStatic
    fun nuInfoBool(prefix: String, value: Boolean, log: NULog, tag: String?, subTag: String?) {
        log.i(tag, subTag, prefix + value)
    }

    /**
     * tag.toString() on a null tag yields the text "null", and a null value is also appended as
     * "null". So prefix "err: " with a null value logs "err: null" under the tag "null".
     */
    @JvmStatic
    fun watchfaceErrorString(prefix: String, value: String?, tag: String?) {
        WFLog.e(tag.toString(), prefix + value)
    }

    @JvmStatic
    fun watchfaceDebugBool(prefix: String, tag: String?, value: Boolean) {
        WFLog.d(tag.toString(), prefix + value)
    }

    /**
     * The append changes the caller's builder, so msg still ends with target after the call. A
     * null target is appended as "null".
     */
    @JvmStatic
    fun logTarget(msg: StringBuilder, target: Any?, tag: String?) {
        // Appends the face target (NORMAL, CUSTOMIZATION, ...) to the caller's message.
        Log.i(tag, msg.append(target).toString())
    }

    /**
     * The value stays appended to msg after the call, so reusing the builder repeats it in later
     * lines.
     */
    @JvmStatic
    fun appendIntAndLogWatchface(msg: StringBuilder, tag: String?, value: Int) {
        msg.append(value)
        WFLog.d(tag.toString(), msg.toString())
    }

    /**
     * Same builder behavior as appendIntAndLogWatchface, but the line goes through EsimLog.dw, the
     * same call that the esimWarn helpers use.
     */
    @JvmStatic
    fun appendStringAndLogEsim(msg: StringBuilder, value: String?, tag: String?) {
        msg.append(value)
        EsimLog.dw(tag, msg.toString())
    }

    @JvmStatic
    fun esimDebugBool(prefix: String, tag: String?, value: Boolean) {
        EsimLog.d(tag, prefix + value)
    }

    @JvmStatic
    fun esimDebugString(prefix: String, value: String?, tag: String?) {
        EsimLog.d(tag, prefix + value)
    }

    @JvmStatic
    fun esimWarnString(prefix: String, value: String?, tag: String?) {
        EsimLog.dw(tag, prefix + value)
    }

    @JvmStatic
    fun esimWarnBool(prefix: String, tag: String?, value: Boolean) {
        EsimLog.dw(tag, prefix + value)
    }

    /**
     * The value comes first and the prefix second here, the reverse of esimWarnString. Callers
     * must match positions because both String and Int arguments are involved.
     */
    @JvmStatic
    fun esimWarnInt(value: Int, prefix: String, tag: String?) {
        EsimLog.dw(tag, prefix + value)
    }

    /** Logs the text built so far with value appended, as an eSIM warning line under tag. */
    @JvmStatic
    fun appendAndLogEsim(builder: StringBuilder, value: String?, tag: String?) {
        EsimLog.dw(tag, builder.append(value).toString())
    }

    /**
     * A null key is replaced by an empty string before the call.
     */
    @JvmStatic
    fun requestIntValue(reqId: SOSConstants.GetValueReqId, client: CompanionServiceClient, key: String?): Int {
        // Sends the enum's ordinal as the request id, so reordering the SOSConstants.GetValueReqId
        // constants changes which request is made. No answer from the service reads as 0.
        return client.getSosData(key ?: "", reqId.ordinal)?.intData ?: 0
    }

    @JvmStatic
    fun agwInfoString(prefix: String, value: String?, log: AGWLog, tag: String?, subTag: String?) {
        log.I(tag.toString(), subTag, prefix + value)
    }

    /**
     * DoubleCheck.provider memoizes: the SwitchingProvider creates the object for id on the first
     * get, and later gets return that same object. Each call to provideFactory makes a new
     * wrapper, so the caching applies per returned provider.
     */
    @JvmStatic
    fun provideFactory(component: WaterPluginComponent, id: Int): Provider<Any?> {
        return DoubleCheck.provider(SwitchingProvider<Any?>(component, id))
    }

    /**
     * The value comes first here. searchWarnInt further down logs through SearchLog.iw instead of
     * SearchLog.i.
     */
    @JvmStatic
    fun searchInfoInt(value: Int, prefix: String, tag: String?) {
        SearchLog.i(tag, prefix + value)
    }

    @JvmStatic
    fun searchInfoBool(prefix: String, tag: String?, value: Boolean) {
        SearchLog.i(tag, prefix + value)
    }

    @JvmStatic
    fun searchDebugString(prefix: String, value: String?, tag: String?) {
        SearchLog.d(tag, prefix + value)
    }

    @JvmStatic
    fun searchDebugBool(prefix: String, tag: String?, value: Boolean) {
        SearchLog.d(tag, prefix + value)
    }

    /**
     * The value is a nullable Boolean, so a missing value logs as prefix + "null".
     */
    @JvmStatic
    fun searchInfoBoxed(prefix: String, value: Boolean?, tag: String?) {
        SearchLog.i(tag, prefix + value)
    }

    @JvmStatic
    fun searchInfo(prefix: String, tag: String?, value: Boolean) {
        SearchLog.i(tag, prefix + value)
    }

    @JvmStatic
    fun searchInfoStrings(prefix: String, value: String?, tag: String?) {
        SearchLog.i(tag, prefix + value)
    }

    /**
     * Any value is turned into text with its toString; null gives "null".
     */
    @JvmStatic
    fun searchValueInfo(prefix: String, value: Any?, tag: String?) {
        SearchLog.i(tag, prefix + value)
    }

    @JvmStatic
    fun searchInfoValue(prefix: String, value: Any?, tag: String?) {
        SearchLog.i(tag, prefix + value)
    }

    @JvmStatic
    fun searchDebug(prefix: String, tag: String?, value: Boolean) {
        SearchLog.d(tag, prefix + value)
    }

    @JvmStatic
    fun logWithBoolean(prefix: String, tag: String?, value: Boolean) {
        SearchLog.d(tag, prefix + value)
    }

    @JvmStatic
    fun searchDebugError(prefix: String, value: String?, tag: String?) {
        SearchLog.d(tag, prefix + value)
    }

    @JvmStatic
    fun searchError(prefix: String, value: String?, tag: String?) {
        SearchLog.e(tag, prefix + value)
    }

    /** The asset and its name are checked for null by the caller; only the menu id is logged. */
    @JvmStatic
    fun logSearchInfo(value: Int, checkedValue: String, expression: String, prefix: String, tag: String?) {
        SearchLog.i(tag, prefix + value)
    }

    @JvmStatic
    fun logSearchInfoInt(value: Int, checkedValue: String, expression: String, prefix: String, tag: String?) {
        SearchLog.i(tag, prefix + value)
    }

    @JvmStatic
    fun searchErrorStrings(prefix: String, value: String?, tag: String?) {
        SearchLog.e(tag, prefix + value)
    }

    /**
     * The count goes after log1 in the message, although it is the first parameter.
     */
    @JvmStatic
    fun searchWarnInt(count: Int, log1: String, TAG: String?) {
        SearchLog.iw(TAG, log1 + count)
    }

    // checkedValue must not be null; expression only describes it
    @JvmStatic
    fun logSearchInfoIntChecked(value: Int, checkedValue: String, expression: String, prefix: String, tag: String?) {
        SearchLog.i(tag, prefix + value)
    }

    /**
     * Logs at debug level, not error, then prints the exception's stack trace to standard error,
     * outside the tagged log line.
     */
    @JvmStatic
    fun logRemoteException(prefix: String, value: String?, tag: String?, e: RemoteException) {
        Log.d(tag, prefix + value)
        e.printStackTrace()
    }

    @JvmStatic
    fun watchfaceDebugInt(value: Int, prefix: String, tag: String?) {
        WFLog.d(tag.toString(), prefix + value)
    }

    @JvmStatic
    fun watchfaceDebugString(prefix: String, value: String?, tag: String?) {
        WFLog.d(tag.toString(), prefix + value)
    }

    /**
     * Stores the text form of the constant's value under key, replacing any earlier entry for that
     * key.
     */
    @JvmStatic
    fun putCustomDimension(customDimension: InlineCueConstant.CUSTOM_DIEMNSION, map: HashMap<String, String>, key: String) {
        map[key] = customDimension.value.toString()
    }

    /**
     * Sets both Galaxy Store fields on the caller's builder before building. A null packageName is
     * passed through as is.
     */
    @JvmStatic
    fun buildGalaxyStoreShortcut(
        builder: PremiumAnalogComplicationShortcut.Builder,
        appLabelResourceId: Int,
        packageName: String?
    ): PremiumAnalogComplicationShortcut {
        return builder.galaxyStoreAppLabelResourceId(appLabelResourceId).galaxyStorePackageName(packageName).build()
    }

    /**
     * createDialog runs before the dialog is returned, so callers receive one that is already set
     * up. The three ints are passed to the constructor in the order given.
     */
    @JvmStatic
    fun createCommonDialog(context: Context?, first: Int, second: Int, third: Int): CommonDialog {
        val dialog = CommonDialog(context, first, second, third)
        dialog.createDialog()
        return dialog
    }

    /**
     * Uses the fully qualified name because the bare name Log refers to the imported
     * android.util.Log.
     */
    @JvmStatic
    fun utilsInfoInt(value: Int, prefix: String, tag: String?) {
        com.samsung.android.plugin.sharedlib.log.Log.i(tag, prefix + value)
    }

    @JvmStatic
    fun utilsInfoBool(prefix: String, tag: String?, value: Boolean) {
        com.samsung.android.plugin.sharedlib.log.Log.i(tag, prefix + value)
    }

    // Watch face and web store lines: prefix plus value, at the level the name gives.

    @JvmStatic
    fun i(prefix: String, tag: String?, value: Boolean) {
        // From here on, a null tag becomes an empty string, not the text "null" used by the
        // tag.toString() helpers above.
        WFLog.i(tag ?: "", prefix + value)
    }

    @JvmStatic
    fun logDebug(prefix: String, value: String?, tag: String?) {
        WFLog.d(tag ?: "", prefix + value)
    }

    @JvmStatic
    fun logDebugBool(prefix: String, tag: String?, value: Boolean) {
        WFLog.d(tag ?: "", prefix + value)
    }

    @JvmStatic
    fun logDebugInt(value: Int, prefix: String, tag: String?) {
        WFLog.d(tag ?: "", prefix + value)
    }

    @JvmStatic
    fun logFlag(prefix: String, tag: String?, value: Boolean) {
        WFLog.d(tag ?: "", prefix + value)
    }

    @JvmStatic
    fun logIdWithPrefix(id: Int, prefix: String, tag: String?) {
        WFLog.d(tag ?: "", prefix + id)
    }

    /**
     * Same shape as logWithInt, but logs at info level instead of debug.
     */
    @JvmStatic
    fun logIntConcat(value: Int, prefix: String, tag: String?) {
        WFLog.i(tag ?: "", prefix + value)
    }

    /**
     * logMessage, logWithDetail and this file's first logWithMessage all log prefix + text at
     * error level.
     */
    @JvmStatic
    fun logMessage(prefix: String, message: String?, tag: String?) {
        WFLog.e(tag ?: "", prefix + message)
    }

    @JvmStatic
    fun logTextWithPrefix(prefix: String, text: String?, tag: String?) {
        WFLog.d(tag ?: "", prefix + text)
    }

    @JvmStatic
    fun logWarningString(prefix: String, value: String?, tag: String?) {
        WFLog.w(tag ?: "", prefix + value)
    }

    @JvmStatic
    fun logWithDetail(prefix: String, detail: String?, tag: String?) {
        WFLog.e(tag ?: "", prefix + detail)
    }

    @JvmStatic
    fun logWithInt(value: Int, prefix: String, tag: String?) {
        WFLog.d(tag ?: "", prefix + value)
    }

    @JvmStatic
    fun logWithMessage(prefix: String, message: String?, tag: String?) {
        WFLog.e(tag ?: "", prefix + message)
    }

    /**
     * This overload is picked by its extra NULog and subTag arguments. It writes through NULog.e
     * with tag and subTag.
     */
    @JvmStatic
    fun logWithMessage(prefix: String, message: String?, log: NULog, tag: String?, subTag: String?) {
        NULog.e(tag, subTag, prefix + message)
    }

    @JvmStatic
    fun watchfaceLogInfo(prefix: String, value: String?, tag: String?) {
        WFLog.i(tag ?: "", prefix + value)
    }

    /** Logs prefix + message as an error under tag, with the exception's stack. */
    @JvmStatic
    fun logException(prefix: String, message: String?, tag: String?, e: Throwable) {
        // Passing the throwable to Log.e puts its stack trace in the same log entry. This differs
        // from logRemoteException, which prints the trace separately.
        Log.e(tag ?: "", prefix + message, e)
    }

    @JvmStatic
    fun waterLogInfoInt(value: Int, prefix: String, tag: String?) {
        // Goes straight to android.util.Log at info level, with a null tag replaced by an empty
        // string.
        Log.i(tag ?: "", prefix + value)
    }
}
