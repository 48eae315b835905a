/*
 * Encodes a reminder list and an optional space-category list into one JSON object, and writes
 * such an object to a file path. Both functions log failures instead of throwing: getReminderJson
 * still returns the object, and saveJsonFile returns false.
 */
package com.samsung.android.companionapps.reminder.smartswitch.model

import com.google.gson.Gson
import com.samsung.android.companionapps.reminder.data.model.Reminder
import com.samsung.android.companionapps.reminder.data.model.SpaceCategory
import com.samsung.android.companionapps.reminder.utils.Logger
import java.io.FileWriter
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

private const val TAG = "BackupDataModel"
fun getReminderJson(
    reminderList: List<Reminder>,
    spaceCategoryList: List<SpaceCategory>?
): JSONObject {
    val reminderJson = JSONObject()
    Logger.w(TAG, "[getReminderJson] reminderList.size: ${reminderList.size} / category.size: ${spaceCategoryList?.size}")
    try {
        // Each list is stored as a Gson-encoded string value, not as a nested JSON array, so a
        // reader must decode the value a second time.
        reminderJson.put("reminderList", Gson().toJson(reminderList))
        // A null category list leaves the key out. An empty list is written as "[]".
        if (spaceCategoryList != null) {
            reminderJson.put("spaceCategoryList", Gson().toJson(spaceCategoryList))
        }
    } catch (e: JSONException) {
        Logger.e(TAG, "fail to createJsonFile : $e")
    }
    return reminderJson
}

fun saveJsonFile(path: String, json: JSONObject): Boolean = try { FileWriter(path).use { it.write(json.toString()); it.flush(); true } } catch (e: IOException) { Logger.e(TAG, "fail to saveJsonFile : $e"); false }
