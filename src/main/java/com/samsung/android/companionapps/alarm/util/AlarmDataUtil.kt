/*
 * Reads alarms and alarm groups from the clock app's content provider into model objects, reads
 * the newer columns only on recent enough clock versions, and watches the provider for changes.
 * getAllAlarmsData walks the alarm cursor and builds each row through getAlarmItem. On clock
 * versions with multi-bedtime support it keeps a bedtime alarm only when the routines app reports
 * its sleep wizard done. The result becomes the cache that isAlarmIdInCache searches.
 * registerObserver installs one ContentObserver that passes each change to DataLayerUtil, and
 * unregisterObserver removes it and clears the field. All state lives in the companion object, so
 * every caller shares one cache and one observer.
 */
package com.samsung.android.companionapps.alarm.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.samsung.android.companionapps.alarm.model.AlarmGroupEntity
import com.samsung.android.companionapps.alarm.model.AlarmItemModel
import com.samsung.android.companionapps.alarm.model.ClockPackageInfo
import com.samsung.android.companionapps.alarm.sync.DataLayerUtil
import com.samsung.android.uhm.framework.appregistry.LogUtils
import java.util.Calendar

class AlarmDataUtil {
    companion object {
        private const val TAG = "C_AlarmDataUtil"

        const val ROUTINE_PACKAGE = "com.samsung.android.app.routines"
        private const val METHOD_GET_SLEEP_MODE_WIZARD_COMPLETION = "get_sleep_mode_wizard_completion"
        private const val BUNDLE_KEY_IS_WIZARD_COMPLETED = "is_wizard_completed"
        val AUTHORITY_URI: Uri = Uri.parse("content://com.samsung.android.app.routines.modeinfoprovider")
        private val ROUTINE_URI: Uri =
            Uri.parse("content://com.samsung.android.app.routines.modeinfoprovider/sleep_schedules/status")
        private val URI: Uri = Uri.parse("content://com.samsung.sec.android.clockpackage/alarm")
        private val GROUPS_URI: Uri = Uri.parse("content://com.samsung.sec.android.clockpackage/groupAlarm")
        /**
         * Version-code thresholds compared with ClockPackageInfo.INSTANCE.versionCode;
         * getAlarmItem reads column 27 or 32 only when the installed version is at or above the
         * matching value.
         */
        private const val MIN_MULTI_BED_TIME_SUPPORTED_VERSION = 1220021000
        private const val MIN_ALARM_GROUPS_IN_WATCH_SUPPORTED_VERSION = 1250010000
        /**
         * Replaced as a whole by each getAllAlarmsData call; getAlarmData never updates it.
         */
        private var mCacheAlarmList: ArrayList<AlarmItemModel> = ArrayList()
        private var mContentObserver: ContentObserver? = null

        /**
         * Maps the cursor's current row to an AlarmItemModel by fixed column positions rather than
         * names, so the provider's column order must match these indexes. The caller supplies
         * currentTime so every item built in one pass shares one start time. On older clock
         * versions bedTimeId is -1 and alarmGroupId is 0 instead of columns 27 and 32.
         */
        @SuppressLint("Range")
        private fun getAlarmItem(c: Cursor, currentTime: Long): AlarmItemModel {
            val id = c.getInt(0)
            val memo = c.getString(20)
            val removeTime = c.getInt(4)
            val bedTimeId =
                if (isMultiBedTimeSupported())
                    c.getInt(27)
                else
                    -1
            val dayOfWeek = c.getInt(1)
            val year = c.getInt(7)
            val timeInMills = c.getLong(3)
            val hour = c.getInt(8)
            val min = c.getInt(9)
            val repeat = c.getInt(10)
            val uri = c.getInt(15)
            val skippedOnce = c.getInt(11)
            val disabled = c.getInt(5)
            val month = c.getInt(12)
            val startTime = currentTime
            val alarmGroupId =
                if (isAlarmGroupInWatchSupported())
                    c.getInt(32)
                else
                    0
            return AlarmItemModel(
                id,
                memo,
                removeTime,
                bedTimeId,
                dayOfWeek,
                year,
                timeInMills,
                hour,
                min,
                repeat,
                uri,
                skippedOnce,
                disabled,
                month,
                startTime,
                alarmGroupId
            )
        }

        /**
         * Linear scan of the list last stored by getAllAlarmsData; before the first such call the
         * cache is empty and this returns false.
         */
        @SuppressLint("Range")
        fun isAlarmIdInCache(id: Int): Boolean {
            if (mCacheAlarmList.isEmpty()) return false
            for (i in mCacheAlarmList) {
                if (i.mAlarmId == id) {
                    return true
                }
            }
            return false
        }

        /**
         * Reads each group row as id, name and order from columns 0 to 2; a null cursor gives an
         * empty list, and an exception is logged and returns whatever rows were already added.
         */
        @SuppressLint("Range")
        fun getAlarmGroupsData(context: Context): ArrayList<AlarmGroupEntity> {
            val alarmGroupList = ArrayList<AlarmGroupEntity>()
            try {
                val c = context.contentResolver.query(GROUPS_URI, null, null, null, null)
                if (c != null) {
                    if (c.moveToFirst()) {
                        do {
                            val id = c.getInt(0)
                            val name = c.getString(1)
                            val order = c.getInt(2)
                            alarmGroupList.add(AlarmGroupEntity(id, name, order))
                        } while (c.moveToNext())
                    }
                    c.close()
                }
            } catch (e: Exception) {
                LogUtils.logError(TAG, "getAlarmGroupsData exception= ${e.message}")
            }

            return alarmGroupList
        }

        /**
         * Builds the full alarm list and, as a side effect, makes it the new cache.
         */
        @SuppressLint("Range")
        fun getAllAlarmsData(context: Context): ArrayList<AlarmItemModel> {
            val mList = ArrayList<AlarmItemModel>()
            try {
                val c = context.contentResolver.query(URI, null, null, null, null)
                if (c != null) try {
                    if (c.moveToFirst()) {
                        // Taken once so every item from this query shares the same start time.
                        val currentTime = Calendar.getInstance().timeInMillis
                        do {
                            val item = getAlarmItem(c, currentTime)
                            // A missing routines package counts as not activated;
                            // isBedtimeModeActivated runs again for each bedtime row.
                            if (item.isBedtimeAlarm() && isMultiBedTimeSupported()) {
                                if (try { isBedtimeModeActivated(context) } catch (e: PackageManager.NameNotFoundException) { false }) {
                                    mList.add(item)
                                }
                            } else {
                                mList.add(item)
                            }
                            LogUtils.logDebug(TAG, "getAllAlarmsData db $item")
                        }
                        while (c.moveToNext())
                    }
                } finally {
                    c.close()
                }
            } catch (e: Exception) {
                LogUtils.logError(TAG, "getAllAlarmsData exception=$e")
            }
            // Runs even after a logged exception, so a failed query leaves an empty or partial
            // cache.
            mCacheAlarmList = mList
            return mList
        }

        /**
         * Scans every row instead of filtering in the query and returns the first row whose column
         * 0 equals id. It returns null when nothing matches, the cursor is null or the query
         * throws, and it leaves the cache alone.
         */
        @SuppressLint("Range")
        fun getAlarmData(context: Context, id: Int): AlarmItemModel? {
            try {
                val c = context.contentResolver.query(URI, null, null, null, null)
                if (c != null) {
                    if (c.moveToFirst()) {
                        do {
                            if (c.getInt(0) == id) {
                                val item =
                                    getAlarmItem(c, Calendar.getInstance().timeInMillis)
                                c.close()
                                return item
                            }
                        } while (c.moveToNext())
                    }
                    c.close()
                }
            } catch (e: Exception) {
                LogUtils.logError(TAG, "getAlarmData exception=$e")
            }
            return null
        }

        /**
         * Throws NameNotFoundException when the routines package is not installed; a null context
         * fails at the !! dereference.
         */
        @SuppressLint("PackageManagerGetSignaturesUsage")
        @Throws(PackageManager.NameNotFoundException::class)
        fun isRoutinePackageEnabled(context: Context?): Boolean {
            val applicationInfo: ApplicationInfo =
                context!!.packageManager.getApplicationInfo(ROUTINE_PACKAGE, 0)
            LogUtils.logInfo(TAG, "isRoutinePackageEnabled ${applicationInfo.enabled}")
            return applicationInfo.enabled
        }

        /**
         * Returns false at once if the routines app is disabled; otherwise it asks that app's
         * provider, through ContentResolver.call, for the wizard-completion flag. A null bundle or
         * any provider error is logged and yields false, so only the missing-package exception
         * reaches the caller.
         */
        @Throws(PackageManager.NameNotFoundException::class)
        fun isBedtimeModeActivated(mContext: Context): Boolean {
            if (!isRoutinePackageEnabled(mContext)) {
                LogUtils.logInfo(TAG, "routine package is not enabled")
                return false
            }
            var isActivated = false
            try {
                val bundle = mContext.contentResolver.call(
                    AUTHORITY_URI, METHOD_GET_SLEEP_MODE_WIZARD_COMPLETION, null, null
                )
                isActivated = bundle!!.getBoolean(BUNDLE_KEY_IS_WIZARD_COMPLETED)
            } catch (e: Exception) {
                LogUtils.logError(TAG, "isBedtimeModeActivated e=$e")
            }
            LogUtils.logInfo(TAG, "isBedtimeModeActivated : $isActivated")
            return isActivated
        }

        /**
         * Reads the version on every call; for example, a version code of 1225000000 passes this
         * check but not isAlarmGroupInWatchSupported.
         */
        fun isMultiBedTimeSupported(): Boolean {
            return ClockPackageInfo.INSTANCE.versionCode >= MIN_MULTI_BED_TIME_SUPPORTED_VERSION
        }

        fun isAlarmGroupInWatchSupported(): Boolean {
            return ClockPackageInfo.INSTANCE.versionCode >= MIN_ALARM_GROUPS_IN_WATCH_SUPPORTED_VERSION
        }

        /**
         * Callbacks run on the main thread through the main-looper Handler; context is captured
         * for the observer's lifetime.
         */
        fun registerObserver(context: Context) {
            val observeHandler = Handler(Looper.getMainLooper())
            mContentObserver = object : ContentObserver(observeHandler) {
                override fun onChange(selfChange: Boolean) {
                    super.onChange(selfChange, null)
                }

                override fun onChange(selfChange: Boolean, uri: Uri?) {
                    LogUtils.logInfo(TAG, "onChange : $uri")
                    // The uri is matched by equality, so alarm or sleep-schedule changes refresh
                    // alarm data, group changes refresh groups, and any other uri, including null
                    // or a child path, matches no branch.
                    when {
                        uri == URI || uri == ROUTINE_URI -> {
                            DataLayerUtil.refreshAlarmData(context)
                        }

                        uri == GROUPS_URI -> {
                            DataLayerUtil.refreshGroupsData(context)
                        }
                    }
                }
            }
            // The alarm URI is always watched, while groups and sleep schedules are watched only
            // on clock versions that support them. An exception skips the registrations after it
            // and is only logged.
            try {
                if (isAlarmGroupInWatchSupported()) {
                    mContentObserver?.let {
                        context.contentResolver.registerContentObserver(GROUPS_URI, true, it)
                    }
                }
                mContentObserver?.let {
                    context.contentResolver.registerContentObserver(URI, true, it)
                }
                if (isMultiBedTimeSupported()) {
                    mContentObserver?.let {
                        context.contentResolver.registerContentObserver(ROUTINE_URI, true, it)
                    }
                }
            } catch (e: Exception) {
                LogUtils.logError(TAG, "registerObserver exception=$e")
            }
        }

        fun unregisterObserver(context: Context) {
            LogUtils.logInfo(TAG, "unregisterObserver")
            try {
                mContentObserver?.let {
                    context.contentResolver.unregisterContentObserver(it)
                }
            } catch (e: Exception) {
                LogUtils.logError(TAG, "unregisterObserver exception=$e")
            }
            // Cleared even when unregistering throws, so a later registerObserver starts from no
            // observer.
            mContentObserver = null
        }
    }
}
