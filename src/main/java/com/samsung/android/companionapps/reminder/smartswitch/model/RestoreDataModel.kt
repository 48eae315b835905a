/*
 * Reads a backup JSON file back into reminder and space-category lists. Each function opens and
 * parses the file on its own, then decodes the string stored under its key with Gson.
 */
package com.samsung.android.companionapps.reminder.smartswitch.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.companionapps.reminder.data.model.Reminder
import com.samsung.android.companionapps.reminder.data.model.SpaceCategory
import com.samsung.android.companionapps.reminder.smartswitch.utils.FileUtils
import com.samsung.android.companionapps.reminder.utils.Logger
import java.io.FileInputStream

private const val TAG = "RestoreDataModel"
/**
 * Any exception yields an empty list. This covers a null or missing path, an unreadable file and a
 * missing key. A null result from readIt also gives an empty list.
 */
fun getReminderList(path: String?): List<Reminder> =
    try { FileInputStream(path).use { inputStream -> FileUtils.readIt(inputStream)?.let { Gson().fromJson(it.getString("reminderList"), object : TypeToken<ArrayList<Reminder>>() {}.type) } ?: ArrayList() } } catch (e: Exception) { Logger.e(TAG, "getReminderList : $e"); ArrayList() }

/**
 * A backup written without categories has no spaceCategoryList key, so getString throws and this
 * returns an empty list.
 */
fun getSpaceCategoryList(path: String?): List<SpaceCategory> =
    try { FileInputStream(path).use { inputStream -> FileUtils.readIt(inputStream)?.let { Gson().fromJson(it.getString("spaceCategoryList"), object : TypeToken<ArrayList<SpaceCategory>>() {}.type) } ?: ArrayList() } } catch (e: Exception) { Logger.e(TAG, "getSpaceCategoryList : $e"); ArrayList() }
