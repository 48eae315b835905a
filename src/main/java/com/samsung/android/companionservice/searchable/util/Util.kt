/*
 * Backs the searchable settings feature with small helpers. It decides whether the search data
 * must be rebuilt by comparing the version read from the searchable XML with the version kept in
 * preferences. It records whether the last database insert succeeded, and it collects the
 * suggestion labels from string resources. It also groups parsed menu items by their suggestion
 * tags.
 */
package com.samsung.android.companionservice.searchable.util

import _COROUTINE.a_2
import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.samsung.android.app.watchmanager.plugin.libfactory.util.DeviceInfo2
import com.samsung.android.companionservice.searchable.entity.settingsandtips.SearchMenuItem

object Util {
    private const val KEY_DB_INSERT = "insert"
    private const val PREF_FILE_SEARCH = "search_pref"
    private const val TAG: String = "Util"

    /**
     * Returns a fixed flavor, the same text as SDConstants.HEART_PLUGIN_FLAVOR.
     */
    fun getBuildFlavor(): String {
        return "heart"
    }

    @SuppressLint("DiscouragedApi")
    @Suppress("DEPRECATION")
    private fun getStringIdentifier(context: Context, identifier: String?): Int {
        // Resolves a string resource by name at runtime; the platform returns 0 when no resource
        // of that name exists.
        return context.resources.getIdentifier(
            identifier, "string",
            context.packageName
        )
    }

    fun saveXMLVersionInPref(context: Context, version: String) {
        SearchPreference.saveVersionInformation(context, version)
    }

    private fun getXMLVersionFromPref(context: Context?): String {
        // A null context or a missing stored version both come back as "", which
        // isSearchSupport-style checks below treat as never saved.
        return (if (context != null) SearchPreference.getVersionInformation(context) else null) ?: ""
    }

    fun getCurrentXMLVersion(context: Context): String {
        return SearchDBXmlParser.parseSearchableVersion(context)
    }

    fun saveDBInsertResultInPref(context: Context?, result: Int) {
        val deviceManufacturer = DeviceInfo2.DEVICE_MANUFACTURER
        val pref: SharedPreferences
        val editor: SharedPreferences.Editor
        // The context must not be null, and neither may the value the call returns, or a
        // NullPointerException is thrown before anything is written.
        pref = a_2.r(context!!)!!.getSharedPreferences(
            PREF_FILE_SEARCH, Context.MODE_PRIVATE
        )
        editor = pref.edit()
        // Only a positive count counts as success: a result of 3 stores true, while 0 or -1 stores
        // false under the same key.
        if (result > 0) {
            SearchLog.iw(TAG, "saveResultInPreference success")
            editor.putBoolean(KEY_DB_INSERT, true)
        } else {
            SearchLog.ew(TAG, "saveResultInPreference fail")
            editor.putBoolean(KEY_DB_INSERT, false)
        }
        editor.apply()
    }

    //for search
    fun getSuggestionEntryValue(context: Context): Set<String> {
        // A LinkedHashSet keeps the labels in lookup order and drops a label whose text repeats an
        // earlier one.
        val searchMenuArrays = LinkedHashSet<String>()
        // A single try covers all six lookups, so a missing name (identifier 0, which makes
        // getString throw) keeps the labels found so far and skips the rest.
        try {
            var resource = getStringIdentifier(context, "search_advanced")
            val orgCategory = context.getString(resource)
            searchMenuArrays.add(orgCategory)

            resource = getStringIdentifier(context, "search_notification")
            val orgNotification = context.getString(resource)
            searchMenuArrays.add(orgNotification)

            resource = getStringIdentifier(context, "search_security")
            val orgSecurity = context.getString(resource)
            searchMenuArrays.add(orgSecurity)

            resource = getStringIdentifier(context, "search_emergency")
            val orgEmergency = context.getString(resource)
            searchMenuArrays.add(orgEmergency)

            resource = getStringIdentifier(context, "search_personalization")
            val orgPersonalization = context.getString(resource)
            searchMenuArrays.add(orgPersonalization)
            resource = getStringIdentifier(context, "search_new_phone_setup")
            val orgNewPhoneSetup = context.getString(resource)
            searchMenuArrays.add(orgNewPhoneSetup)

        } catch (exception: Exception) {
            SearchLog.e(TAG, "XML resource exception: " + exception.message)
        }

        return searchMenuArrays
    }

    fun isSearchXmlVersionMismatched(context: Context?): Boolean {
        // The context is nullable in the signature, but a null one throws here.
        val currentXmlVersion = getCurrentXMLVersion(context!!)
        val prefXmlVersion = getXMLVersionFromPref(context)

        SearchLog.iw(
            TAG, "currentVersion " +
                    currentXmlVersion + " prefVersion " + prefXmlVersion
        )

        // An empty stored version always forces a mismatch; otherwise a mismatch needs a non-empty
        // current version that differs. For example, current "4" with stored "3" gives true, and
        // current "" with stored "3" gives false.
        return (TextUtils.isEmpty(prefXmlVersion)
                || (!TextUtils.isEmpty(currentXmlVersion)
                && (currentXmlVersion != prefXmlVersion)))
    }

    val isSearchSupport: Boolean
        get() {
            return true
        }

    /**
     * Builds a map from each tag to the items that carry it, in input order. For example, A{x,y}
     * and B{y} give x=[A] and y=[A,B]. Items with no tags appear nowhere, and a tag repeated
     * within one item adds that item twice.
     */
    fun createTagMapFromXmlData(xmlData: List<SearchMenuItem>): HashMap<String, ArrayList<SearchMenuItem>> {
        val tagMap = HashMap<String, ArrayList<SearchMenuItem>>()

        for (item in xmlData) {
            for (tag in item.suggestionTags) {
                // A missing key reads as null, so this branch starts a new one-item list; lists
                // are never stored empty.
                if (tagMap[tag].isNullOrEmpty()) {
                    tagMap[tag] = arrayListOf(item)
                } else {
                    tagMap[tag]?.add(item)
                }
            }
        }

        return tagMap
    }
}
