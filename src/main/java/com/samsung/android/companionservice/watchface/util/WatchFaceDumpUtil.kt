/*
 * Records and prints a watch face diagnostic history kept in SharedPreferences string sets and
 * strings. The setters stamp each entry with the current time, and setHistoryDump keeps a rolling
 * list of at most ten entries per key. setMissingPackageDump replaces a key's set outright, and
 * setStringValueDump overwrites a single timestamped string. dumpWatchFace later reads these keys
 * back and writes each one under a bracketed header to a PrintWriter, with each list sorted. All
 * reads and writes go through getStringKeySetPref, updateStringKeySetPref and updateStringPref.
 */
package com.samsung.android.companionservice.watchface.util

import android.content.Context
import com.samsung.android.companionservice.common.LogHelper
import java.io.PrintWriter
import java.text.SimpleDateFormat
import java.util.Date

object WatchFaceDumpUtil {
    private val TAG = "WatchFaceDumpUtil"

    private fun getCurrentTime(): String {
        return try {
            val now = Date(System.currentTimeMillis())
            // A new formatter is built on each call with the default locale and time zone, and the
            // pattern has no year.
            val sdfNow = SimpleDateFormat("MM-dd HH:mm:ss")
            sdfNow.format(now)
        } catch (e: Exception) {
            // On any exception the timestamp becomes an empty string, so entries still get
            // written, just without a time.
            LogHelper.log("getCurrentTime - ", e.message, TAG)
            ""
        }
    }

    private fun printList(cont: Context, writer: PrintWriter, prefName : String, key: String) {
        val streamSet = getStringKeySetPref(cont, prefName, key)
        // A missing key prints the marker line, while an empty stored set prints nothing under its
        // header.
        if(streamSet == null) {
            writer.println("  - List is not Exist")
            return
        }

        // set to sorted list
        if (streamSet.size > 0) {
            val streamList = ArrayList<String>()
            streamList.addAll(streamSet)

            // Sorting is by plain string order, so entries group by their leading type text before
            // their time.
            streamList.sort()
            for (i in streamList.indices) {
                writer.println("  - " + streamList[i])
            }
        }
    }

    fun dumpWatchFace(cont: Context, writer: PrintWriter, deviceId: String?) {

        writer.println(" [WF_OOBE TRANSFER COMPLETE]")
        // This section prints one status value rather than a stored list.
        writer.println("  - " + WatchFacePreference.getResourceTransferStatusPref(cont, deviceId))
        writer.println(" [WF_OOBE ACTION RECEIVED]")
        printList(cont, writer, "watchface_history_pref", "watchface_oobe_action_received")
        writer.println(" [WF_OOBE Requested history]")
        printList(cont, writer, "watchface_history_pref", "Watchface_dump_req_history")
        writer.println(" [WF_OOBE Response history]")
        printList(cont, writer, "watchface_history_pref", "Watchface_dump_res_history")
        writer.println(" [WF_OOBE Minssing Pakcages]")
        printList(cont, writer, "watchface_history_pref", "Watchface_dump_missing_package")

        writer.println(" [WF_CONNECTION history] - REMOTE")
        // This is the only section read from the connection history preference file rather than
        // the general history file.
        printList(cont, writer, "watchface_connection_history_pref", "watchface_connection_remote_connected")
        writer.println(" [WF Cloud Resource Request]")
        printList(cont, writer, "watchface_history_pref", "oobe_cloud_resource_request")
        writer.println(" [WF Previous Resource Synced Binary Version]")
        printList(cont, writer, "watchface_history_pref", "previous_binary_version_for_synced_resource")
        writer.println(" [WF Cloud Resource Zip File]")
        printList(cont, writer, "watchface_history_pref", "cloud_resource_download_file")
        writer.println(" [WF Cloud Resource Download Result]")
        printList(cont, writer, "watchface_history_pref", "oobe_cloud_resource_download_result")
        writer.println(" [WF Cloud Resource Decompress Result]")
        printList(cont, writer, "watchface_history_pref", "oobe_cloud_resource_decompress_result")
        writer.println(" [WF Last Phone Status]")
        printList(cont, writer, "watchface_history_pref", "last_phone_status_pref")
    }

    fun getStringKeySetPref(cont: Context?, prefName: String?, key: String?): MutableSet<String>? {
        // getStringSet is given a null default, so an absent key yields null, and either `!!`
        // throws NullPointerException when its operand is null.
        return _COROUTINE.a_2.r(cont!!)!!.getSharedPreferences(prefName, Context.MODE_PRIVATE).getStringSet(key, null)
    }

    fun setHistoryDump(cont: Context?, prefName: String?, key: String?, type: String?) {
        // copy, the set returned by SharedPreferences must not be modified
        var historySet = getStringKeySetPref(cont, prefName, key)?.let { HashSet(it) }
        // An absent key starts a fresh history.
        if(historySet == null) {
            historySet = HashSet()
        }

        // set to sorted list
        val newList = ArrayList<String>()
        newList.addAll(historySet)
        newList.sort()

        // This caps the history at ten entries: with 10 stored, one is removed and the new one is
        // added, leaving 10. The removed entry is the smallest string after sorting, not
        // necessarily the one stored first.
        if (newList.size >= 10) {
            newList.removeAt(0)
        }
        // Each entry has the form "<type> : <time>", and a null type is written as the text
        // "null".
        newList.add("$type : ${getCurrentTime()}")

        // list to set
        historySet.clear()
        // Because the result is a set, an identical type and time in the same second collapses
        // into one entry.
        historySet.addAll(newList)
        updateStringKeySetPref(cont, prefName, key, historySet)
    }

    fun setMissingPackageDump(cont: Context?, key: String?, packageList: ArrayList<String>?){
        val missingSet = HashSet<String>()
        // With a null or empty list nothing is written and the previously stored set stays.
        // Otherwise the stored set is replaced, not merged.
        if (!packageList.isNullOrEmpty()) {
            missingSet.addAll(packageList!!)
            updateStringKeySetPref(cont, "watchface_history_pref", key, missingSet)
        }
    }

    fun setStringValueDump(cont: Context?, prefName: String?, key: String?, value: String?){
        // This overwrites the key with a single "value : time" string, so only the latest value is
        // kept.
        updateStringPref(cont, key, prefName, "$value : ${getCurrentTime()}")
    }

    fun updateStringKeySetPref(cont: Context?, prefName: String?, key: String?, listSet: Set<String>?) {
        _COROUTINE.a_2.r(cont!!)!!.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().let {
            it.putStringSet(key, listSet)
            // commit() writes synchronously and returns a success flag, and apply() is called on
            // the same editor only when that flag is false.
            it.run { if(!commit()) apply() }
        }
    }

    fun updateStringPref(cont: Context?, key: String?, prefName: String?, value: String?) {
        _COROUTINE.a_2.r(cont!!)!!.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().let {
            it.putString(key, value)
            // apply() writes asynchronously and reports no result.
            it.apply()
        }
    }
}
