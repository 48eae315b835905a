/*
 * Stores key/value text pairs in a Settings table of an external content provider reached through
 * a fixed authority. Keys are held in keyField and values in keyValue. Each getter runs a
 * keyField=? query and reads keyValue from the first matching row, and integers are stored as
 * decimal text that is parsed on read. The getters that take a default swallow every error and
 * return that default. The getters without a default turn errors into
 * Settings.SettingNotFoundException. The put methods query first and then either update the
 * existing row or insert a new one.
 */
package com.samsung.android.plugin.sharedlib.contentprovider

import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.provider.Settings

import com.samsung.android.plugin.sharedlib.log.Log

object SettingsDBProvider {

    private const val TAG = "SettingsDBProvider"
    private const val AUTHORITY = "com.samsung.android.uhm.framework.appregistry.BaseContentProvider.provider"

    /**
     * All Helper reads and writes go to this URI, and getUriFor derives per-key URIs from it.
     */
    private val CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/Settings")

    interface GearPluginEventQuery {
        companion object {
            /**
             * Column 0 is the key column used in every selection and column 1 holds the value.
             * KEY_FIELD and KEY_VALUE name those two positions.
             */
            val COLUMNS = arrayOf("keyField", "keyValue")
            const val KEY_FIELD = 0
            const val KEY_VALUE = 1
        }
    }

    object Helper {
        /**
         * Returns def when the key is absent, its value is null, the value is not an integer, or
         * the query throws. In each of these cases the !! or toInt failure lands in the catch and
         * leaves ret unchanged. For example, with def 5, a stored "12" gives 12, while a stored
         * "abc" or a missing key gives 5.
         */
        fun getInt(contentResolver: ContentResolver, fieldName: String, def: Int): Int {
            val selectionArgs = arrayOf<String>(fieldName)
            var cursor: Cursor? = null
            var `val`: String? = null
            var ret = def
            try {
                cursor = contentResolver.query(
                    CONTENT_URI,
                    null,
                    SettingsDBProvider.GearPluginEventQuery.Companion.COLUMNS.get(0) + "=?",
                    selectionArgs,
                    null
                )

                // Only the first matching row is read, so any further rows with the same key are
                // ignored.
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst()
                    `val` = cursor.getString(
                        cursor.getColumnIndex(
                            SettingsDBProvider.GearPluginEventQuery.Companion.COLUMNS.get(
                                1
                            )
                        )
                    )
                } else {
                    Log.w(TAG, "Field Entry not present in the DB !!")
                }
                ret = `val`!!.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.w(TAG, "Exception occurs, can't execute requested query")
            }
            if (cursor != null) {
                cursor.close()
            }
            return ret
        }

        /**
         * This works like getInt with a default, but a null stored value also yields def, so the
         * result is never null.
         */
        fun getString(contentResolver: ContentResolver, fieldName: String, def: String): String {
            val selectionArgs = arrayOf<String>(fieldName)
            var cursor: Cursor? = null
            var `val`: String? = null
            var ret = def
            try {
                cursor = contentResolver.query(
                    CONTENT_URI,
                    null,
                    SettingsDBProvider.GearPluginEventQuery.Companion.COLUMNS.get(0) + "=?",
                    selectionArgs,
                    null
                )

                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst()
                    `val` = cursor.getString(
                        cursor.getColumnIndex(
                            SettingsDBProvider.GearPluginEventQuery.Companion.COLUMNS.get(
                                1
                            )
                        )
                    )
                } else {
                    Log.w(TAG, "Field Entry not present in the DB !!")
                }
                if (`val` != null) {
                    ret = `val`
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.w(TAG, "Exception occurs, can't execute requested query")
            }
            if (cursor != null) {
                cursor.close()
            }
            return ret
        }

        /**
         * Unlike the overload with a default, a missing key returns null here rather than
         * throwing. SettingNotFoundException, naming the key, is thrown only when the query or the
         * read itself throws.
         */
        @Throws(Settings.SettingNotFoundException::class)
        fun getString(contentResolver: ContentResolver, fieldName: String): String? {
            val selectionArgs = arrayOf<String>(fieldName)
            var cursor: Cursor? = null

            var `val`: String? = null
            try {
                cursor = contentResolver.query(
                    CONTENT_URI,
                    null,
                    SettingsDBProvider.GearPluginEventQuery.Companion.COLUMNS.get(0) + "=?",
                    selectionArgs,
                    null
                )

                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst()
                    `val` = cursor.getString(
                        cursor.getColumnIndex(
                            SettingsDBProvider.GearPluginEventQuery.Companion.COLUMNS.get(
                                1
                            )
                        )
                    )
                } else {
                    Log.w(TAG, "Field Entry not present in the DB !!")
                }
                // The cursor is closed separately on the return path and in the catch, because
                // both leave the method before any code after the try.
                if (cursor != null) {
                    cursor.close()
                }
                return `val`
            } catch (e: Exception) {
                Log.w(TAG, "Exception occurs, can't execute requested query")
                e.printStackTrace()
                if (cursor != null) {
                    cursor.close()
                }
                throw Settings.SettingNotFoundException("No Setting with " + fieldName)
            }
        }

        /**
         * Here a missing key does throw. The null value makes the !! fail inside the try, and that
         * error, like a non-numeric value, is turned into SettingNotFoundException naming the key.
         */
        @Throws(Settings.SettingNotFoundException::class)
        fun getInt(contentResolver: ContentResolver, fieldName: String): Int {
            val selectionArgs = arrayOf<String>(fieldName)
            var cursor: Cursor? = null
            var `val`: String? = null
            try {
                cursor = contentResolver.query(
                    CONTENT_URI,
                    null,
                    SettingsDBProvider.GearPluginEventQuery.Companion.COLUMNS.get(0) + "=?",
                    selectionArgs,
                    null
                )

                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst()
                    `val` =
                        cursor.getString(cursor.getColumnIndex(SettingsDBProvider.GearPluginEventQuery.Companion.COLUMNS.get(1)))
                } else {
                    Log.w(TAG, "Field Entry not present in the DB !!")
                }
                if (cursor != null) {
                    cursor.close()
                }
                return `val`!!.toInt()
            } catch (e: Exception) {
                Log.w(TAG, "Exception occurs, can't execute requested query")
                e.printStackTrace()
                if (cursor != null) {
                    cursor.close()
                }
                throw Settings.SettingNotFoundException("No Setting with " + fieldName)
            }
        }

        fun getUriFor(name: String?): Uri {
            return Uri.withAppendedPath(CONTENT_URI, name)
        }


        /**
         * Works as an upsert: a row with this key is updated, otherwise a row with both columns is
         * inserted. The value is stored as text, so putInt(key, 42) writes "42", which getInt
         * parses back to 42. Errors are logged and dropped, so the caller cannot tell whether the
         * write happened.
         */
        fun putInt(contentResolver: ContentResolver, fieldName: String, fieldValue: Int) {
            val selectionArgs = arrayOf<String>(fieldName)
            var cursor: Cursor? = null
            try {
                cursor = contentResolver.query(
                    CONTENT_URI,
                    null,
                    SettingsDBProvider.GearPluginEventQuery.Companion.COLUMNS.get(0) + "=?",
                    selectionArgs,
                    null
                )

                if (cursor != null && cursor.getCount() > 0) {
                    val values = ContentValues()
                    values.put(
                        SettingsDBProvider.GearPluginEventQuery.Companion.COLUMNS.get(1),
                        Integer.toString(fieldValue)
                    )

                    // The update reuses the query's selection and arguments, so every row with
                    // this key gets the new value.
                    val whereArgs = SettingsDBProvider.GearPluginEventQuery.Companion.COLUMNS.get(0) + "=?"
                    contentResolver.update(CONTENT_URI, values, whereArgs, selectionArgs)
                } else {
                    val values = ContentValues()

                    values.put(
                        SettingsDBProvider.GearPluginEventQuery.Companion.COLUMNS.get(0),
                        fieldName
                    )
                    values.put(
                        SettingsDBProvider.GearPluginEventQuery.Companion.COLUMNS.get(1),
                        Integer.toString(fieldValue)
                    )

                    contentResolver.insert(CONTENT_URI, values)
                }
            } catch (e: Exception) {
                Log.w(TAG, "Exception occurs, can't execute requested query")
                e.printStackTrace()
            }

            if (cursor != null) {
                cursor.close()
            }
        }

        /**
         * Uses the same query-then-update-or-insert flow as putInt. A null fieldValue is written
         * as a null keyValue. getString with a default later reads that back as the default, and
         * getString without a default reads it as null.
         */
        fun putString(contentResolver: ContentResolver, fieldName: String, fieldValue: String?) {
            val selectionArgs = arrayOf<String>(fieldName)
            var cursor: Cursor? = null
            try {
                cursor = contentResolver.query(
                    CONTENT_URI,
                    null,
                    SettingsDBProvider.GearPluginEventQuery.Companion.COLUMNS.get(0) + "=?",
                    selectionArgs,
                    null
                )

                if (cursor != null && cursor.getCount() > 0) {
                    val values = ContentValues()
                    values.put(
                        SettingsDBProvider.GearPluginEventQuery.Companion.COLUMNS.get(1),
                        fieldValue
                    )
                    val whereArgs = SettingsDBProvider.GearPluginEventQuery.Companion.COLUMNS.get(0) + "=?"
                    contentResolver.update(CONTENT_URI, values, whereArgs, selectionArgs)
                } else {
                    val values = ContentValues()
                    values.put(
                        SettingsDBProvider.GearPluginEventQuery.Companion.COLUMNS.get(0),
                        fieldName
                    )
                    values.put(
                        SettingsDBProvider.GearPluginEventQuery.Companion.COLUMNS.get(1),
                        fieldValue
                    )
                    contentResolver.insert(CONTENT_URI, values)
                }
            } catch (e: Exception) {
                Log.w(TAG, "Exception occurs, can't execute requested query")
                e.printStackTrace()
            }

            if (cursor != null) {
                cursor.close()
            }
        }
    }
}
