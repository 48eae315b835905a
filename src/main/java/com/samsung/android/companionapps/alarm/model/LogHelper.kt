/*
 * Builds log text by joining values with string concatenation and passes it to several logging
 * utilities, each at a fixed level. Null arguments and exceptions become text as `String.plus`
 * renders them: null as "null", and an exception through its toString. The functions that return a
 * StringBuilder hand back a builder the caller can keep appending to. A few unrelated one-line
 * helpers sit alongside the logging ones: view inflation, Gson parsing and a SharedPreferences
 * write.
 */
package com.samsung.android.companionapps.alarm.model

import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.samsung.android.companionapps.bixby.util.BLog
import com.samsung.android.companionapps.calendar.common.CLogger
import com.samsung.android.companionapps.cameracontroller.constants.Debug
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import com.samsung.android.companionapps.gallery.utils.Log
import org.json.JSONException

object LogHelper {
    /**
     * Each call creates a new Exception whose top stack frame is this helper, and hands it to logw
     * with the message.
     */
    fun warnDebug(debug: com.samsung.android.companionapps.cameracontroller.constants.Debug, message: String) {
        debug.logw(Exception(), message)
    }

    @JvmStatic
    fun logExceptionError(prefix: String, tag: String, exception: Exception) {
        // The exception is concatenated through toString, so the text has its class name and
        // message but no stack trace.
        com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil.e(tag, prefix + exception)
    }

    /**
     * A null message is logged as prefix followed by "null".
     */
    fun infoBLog(prefix: String, message: String?, tag: String) {
        BLog.i(tag, prefix + message)
    }

    fun infoLog(prefix: String, message: String?, tag: String) {
        Log.i(tag, prefix + message)
    }

    @JvmStatic
    fun inflateView(
        container: ViewGroup,
        resource: Int,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): View {
        // The inflater comes from the container's context, but the view is inflated against
        // parent; when attachToParent is true, LayoutInflater returns parent rather than the new
        // view.
        return LayoutInflater.from(container.context).inflate(resource, parent, attachToParent)
    }

    @JvmStatic
    fun <T> gsonFromJson(json: Class<T>, text: String?): T? {
        // A new Gson is built on every call; Gson returns null for null text and throws
        // JsonSyntaxException on malformed text.
        return Gson().fromJson(text, json)
    }

    fun substringRange(start: Int, end: Int, endIndex: Int, message: String): String {
        // Takes characters from endIndex up to start + end, exclusive; for "abcdef" with start=2,
        // end=3 and endIndex=1 the result is "bcde"; it throws if endIndex exceeds start + end or
        // either bound leaves the string.
        return message.subSequence(endIndex, start + end).toString()
    }

    fun concatWithInt(index: Int, start: String, end: String, flag: Boolean): String {
        // For index=3, start="a=", end=",f=" and flag=true the result is "a=3,f=true".
        return start + index + end + flag
    }

    @JvmStatic
    fun concatWithLong(number: Long, index: String, start: String, end: String): String {
        // The number goes last, after all three strings: with index="x", start="=", end=" n=" and
        // number=7 the result is "x= n=7".
        return index + start + end + number
    }

    fun exceptionMessage(exception: Exception?, message: String): String {
        // A null exception is written as "null" after the message.
        return message + exception
    }

    fun concatStrings(start: String, end: String): String {
        return start + end
    }

    /** As concatStrings, for text that may be null (written "null", as string concatenation does). */
    fun concat(start: String?, end: String?): String {
        return start + end
    }

    @JvmStatic
    fun concatWithBoolean(value: String, start: String?, end: String, flag: Boolean?): String {
        // With value="k", start=null, end=":" and flag=null the result is "knull:null".
        return value + start + end + flag
    }

    fun concatMixedBooleans(index: String, start: String, second: Boolean, key: Boolean): String {
        // The order is index, second, start, key, so the first Boolean comes before the text in
        // start.
        return index + second + start + key
    }

    @JvmStatic
    fun buildStringBuilder(start: String, end: String, index: Int, value: String, flag: Boolean): StringBuilder {
        // With start="n=", index=2, end=" ok=", flag=false and value="x" the builder holds "n=2
        // ok=falsex".
        return StringBuilder(start + index + end).append(flag).append(value)
    }

    fun buildCheckedBuilder(index: String, end: String, start: String, value: String, tag: String): StringBuilder {
        return StringBuilder(start).append(value).append(tag)
    }

    fun buildBuilderWithFlag(index: String, end: String, start: String, value: String, flag: Boolean): StringBuilder {
        // The three strings are joined first, then flag and value are appended, in that order.
        return StringBuilder(index + end + start).append(flag).append(value)
    }

    fun createCheckedList(context: Context, index: String): ArrayList<Any?> {
        return ArrayList()
    }

    fun createCheckedListFromList(index: String, items: List<Any?>): ArrayList<Any?> {
        return ArrayList()
    }

    @JvmStatic
    fun putLongPreference(preferences: SharedPreferences, key: String, value: Long) {
        // apply() queues the write and returns at once without reporting success.
        preferences.edit().putLong(key, value).apply()
    }

    fun debugInfo(debug: Debug, message: String) {
        debug.logi(Exception(), message)
    }

    @JvmStatic
    fun appendExceptionMessage(exception: Exception, builder: StringBuilder, key: String) {
        // The builder passed in is changed in place, so the caller sees the appended message; a
        // null message appends "null".
        builder.append(exception.message)
        SaContactB2LogUtil.w(key, builder.toString())
    }

    fun logWithCompanion(value: String, key: String?, message: CLogger.Companion, tag: String) {
        // The CLogger companion is passed in and logs at error level with tag.
        message.e(tag, value + key)
    }

    fun debugInfoWithException(value: String, key: String?, tag: Debug, exception: Exception) {
        // The exception goes to logi as its own argument, separate from the concatenated text.
        tag.logi(exception, value + key)
    }

    fun infoWithException(value: String, key: String, exception: Exception) {
        // Only the exception's toString is logged, with key used as the tag.
        android.util.Log.i(key, value + exception)
    }

    fun errorBLog(value: String, key: String?, tag: String) {
        BLog.e(tag, value + key)
    }

    fun addFourToList(item: String, value: String, key: String, index: String, list: ArrayList<Any?>) {
        // Items are appended in argument order after whatever the list already holds.
        list.add(item)
        list.add(value)
        list.add(key)
        list.add(index)
    }

    fun appendToBuffer(value: String, key: String, tag: String, buffer: StringBuffer) {
        // The three strings are joined first and then added to the buffer with a single append.
        buffer.append(value + key + tag)
    }

    /** "first firstValue second secondValue third", for the caller to go on appending. */
    @JvmStatic
    fun buildMessage(first: String, second: String, firstValue: Int, third: String, secondValue: Boolean): StringBuilder =
        StringBuilder(first).append(firstValue).append(second).append(secondValue).append(third)

    @JvmStatic
    fun appendAndLogInfo(message: String, key: String, tag: String, builder: StringBuilder, enabled: Boolean) {
        // The builder is mutated in place before logging, so the caller's builder keeps message,
        // key and enabled.
        builder.append(message)
        builder.append(key)
        builder.append(enabled)
        android.util.Log.i(tag, builder.toString())
    }

    fun logJsonException(value: String, key: JSONException, tag: String) {
        // The JSONException is rendered through toString, which includes its message.
        com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil.e(tag, value + key)
    }

    fun newCheckedStringBuilder(text: String, prefix: String, suffix: String, tag: String, value: String): StringBuilder {
        return StringBuilder(value)
    }
}
