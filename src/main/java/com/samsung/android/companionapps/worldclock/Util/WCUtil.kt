/*
 * Helpers for the world clock: parsing and formatting city id lists, launching clock app screens,
 * asking the clock app for its weather and preset state, and naming the device maker. Every
 * launcher first calls turnOnScreenIfNeeded. It then builds an explicit intent with
 * FLAG_ACTIVITY_NEW_TASK, which a non-activity context needs to start an activity, and logs rather
 * than throws when the launch fails. toString joins items with a trailing comma, and getList drops
 * any empty entry as unparsable.
 */
package com.samsung.android.companionapps.worldclock.Util

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.PowerManager
import com.samsung.android.companionapps.worldclock.helper.ClockPackageInfo
import com.samsung.android.companionapps.worldclock.sync.CitySyncItem
import com.samsung.android.companionapps.worldclock.sync.Sender

class WCUtil {
    companion object {
        private const val TAG = "WCUtil"

        // Entries are comma separated, each "id#timestamp" or just "id"
        fun getList(data: String): ArrayList<CitySyncItem> {
            val city: Array<String> = data.split(",").toTypedArray()
            // split always returns at least one element, so the capacity size - 1 is never
            // negative. It is only an initial size, and the list grows when every entry parses:
            // "5#100,7" gives capacity 1 and two items.
            val cityInfo = ArrayList<CitySyncItem>(city.size - 1)
            for (index in city.indices) {
                try {
                    val value: Array<String> =
                        city[index].split("#").toTypedArray()
                    // Fields after the second are ignored, so "5#100#x" yields id 5 with timestamp
                    // 100.
                    if (value.size >= 2) {
                        val id = value[0].toInt()
                        val timeStamp = value[1].toLong()
                        cityInfo.add(CitySyncItem(id, timeStamp))
                    } else {
                        // An entry without '#' gets timestamp 0, so "7" yields id 7 with timestamp
                        // 0.
                        val id = value[0].toInt()
                        cityInfo.add(CitySyncItem(id, 0L))
                    }
                } catch (e: Exception) {
                    WCLogger.e(TAG, "exception is ${e.message}")
                }
            }
            return cityInfo
        }

        /**
         * Appends each item's toString followed by a comma, so two items give "a,b," and an empty
         * list gives an empty string. message only prefixes the log line and is not part of the
         * result, and an empty message suppresses logging.
         */
        fun toString(message: String, list: ArrayList<CitySyncItem>): String {
            var str = ""
            for (listItem in list) {
                str += listItem.toString() + ","
            }
            if (message.isNotEmpty()) {
                WCLogger.i(TAG, "$message$str")
            }
            return str
        }


        /**
         * Opens the clock app's ClockPackage activity in a new task. A missing activity and any
         * other exception are logged, not rethrown.
         */
        fun openClockPackage(context: Context) {
            turnOnScreenIfNeeded(context, Constants.WORLDCLOCK_CITY_LIST_TAG)
            var intent = Intent()
            intent.apply {
                component = ComponentName(
                    Constants.CLOCK_PKG_NAME,
                    Constants.PKG_NAME + ".ClockPackage"
                )
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                WCLogger.e(TAG, e.toString())
            } catch (e: java.lang.Exception) {
                WCLogger.e(TAG, e.toString())
            }
        }

        /**
         * Opens the globe screen with the where extra set to from_watch. If that activity is
         * missing, the same intent, with its flags and extra, is retried against the city list
         * activity, and a second miss is only logged. Only ActivityNotFoundException is caught
         * here.
         */
        fun openAddCity(context: Context): Unit {
            turnOnScreenIfNeeded(context, Constants.WORLDCLOCK_GOBE_TAG)
            val intent = Intent(Intent.ACTION_VIEW)
                .setComponent(
                    ComponentName(
                        Constants.CLOCK_PKG_NAME,
                        "${Constants.CLOCK_PKG_NAME}.worldclock.viewmodel.WorldclockGlobeMain"
                    )
                )
                .apply {
                    flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                            or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                }
                .putExtra(Constants.MAP_KEY_WHERE, Constants.MAP_DATA_WHERE_WATCH)

            WCLogger.i(TAG, "addCity()")
            // addFlags ORs CLEAR_TASK into the flags set in apply, whereas assigning flags after
            // this line would drop it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            try {
                context.startActivity(intent)
            } catch (error: ActivityNotFoundException) {
                try {
                    intent.setComponent(
                        ComponentName(
                            Constants.CLOCK_PKG_NAME,
                            "${Constants.CLOCK_PKG_NAME}.worldclock.viewmodel.WorldclockCityListActivity"
                        )
                    )
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    WCLogger.e(TAG, "No app to handle add city")
                }
            }
        }

        /**
         * Opens ClockPackage with the where extra and with SELECT_TAB_INTENT_EXTRA set to
         * WORLD_CLOCK_TAB_INDEX, clearing any existing task.
         */
        fun openAddCityPopUp(context: Context): Unit {
            turnOnScreenIfNeeded(context, Constants.WORLDCLOCK_GOBE_TAG)
            val intent = Intent(Intent.ACTION_VIEW)
                .setComponent(
                    ComponentName(
                        Constants.CLOCK_PKG_NAME,
                        "${Constants.CLOCK_PKG_NAME}.ClockPackage"
                    )
                )
                .apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                }
                .putExtra(Constants.MAP_KEY_WHERE, Constants.MAP_DATA_WHERE_WATCH)
                .putExtra(Constants.SELECT_TAB_INTENT_EXTRA, Constants.WORLD_CLOCK_TAB_INDEX)

            WCLogger.i(TAG, "addCity()")
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            try {
                context.startActivity(intent)
            } catch (error: ActivityNotFoundException) {
                try {
                    intent.setComponent(
                        ComponentName(
                            Constants.CLOCK_PKG_NAME,
                            "${Constants.CLOCK_PKG_NAME}.ClockPackage"
                        )
                    )
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    WCLogger.e(TAG, "No app to handle add city")
                }
            }
        }

        fun openWorldClockCity(context: Context) {
            turnOnScreenIfNeeded(context, Constants.WORLDCLOCK_CITY_LIST_TAG)
            val intent = Intent()
            intent.apply {
                action = Constants.ACTION_WORLDCLOCK_VIEW
                component = ComponentName(
                    Constants.PKG_NAME,
                    Constants.CLOCK_PKG_NAME + ".ClockPackageExecutable"
                )
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            // Added after the apply block because the flags assignment there replaces all flags,
            // so the result is NEW_TASK plus CLEAR_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            WCLogger.i(TAG, "Manage City on Phone")
            try {
                // Any exception from the launch is logged and swallowed.
                context.startActivity(intent)
            } catch (e: java.lang.Exception) {
                WCLogger.e(TAG, "Exception $e")
            }
        }

        /**
         * Wakes the screen only when the device is not interactive, and aTag becomes the wake
         * lock's tag.
         */
        private fun turnOnScreenIfNeeded(aContext: Context, aTag: String) {
            val aPowerManager = aContext.getSystemService(Context.POWER_SERVICE) as PowerManager
            if (!aPowerManager.isInteractive) {
                wakeUpScreen(aContext, aPowerManager, aTag)
            }
        }

        private fun wakeUpScreen(mContext: Context, aPowerManager: PowerManager, TAG: String) {
            // With ACQUIRE_CAUSES_WAKEUP, acquiring the lock turns the screen on. The lock is
            // released right after, so WAKE_LOCK_TIME matters only if it were still held.
            val aWakeLock = aPowerManager.newWakeLock(
                PowerManager.FULL_WAKE_LOCK or
                        PowerManager.ACQUIRE_CAUSES_WAKEUP, TAG
            )
            if (!aWakeLock.isHeld) {
                aWakeLock.acquire(Constants.WAKE_LOCK_TIME)
            }
            if (aWakeLock.isHeld) {// Do not release if is not held.
                aWakeLock.release()
            }
        }

        fun requestWeatherInfoUpdate(context:Context)
        {
            // Clock app versions at or above this code are asked for their weather switch state by
            // a broadcast restricted to PKG_NAME. For older versions the query is skipped, and
            // Sender.sendWeatherInfo is called directly with true and 0.
            if (ClockPackageInfo.versionCode >= 1201016000) {
                val i = Intent()
                i.action = Constants.ACTION_GET_WEATHER_SWITCH_STATE
                i.setPackage(Constants.PKG_NAME)
                context.sendBroadcast(i)
            } else {
                WCLogger.i(TAG, "Send Weather Info State Enabled")
                Sender.sendWeatherInfo(context, true, 0)
            }
        }

        fun requestWorldClockPresetState(context:Context) {
            // Below this version code nothing is sent.
            if (ClockPackageInfo.versionCode >= 1201021000) {
                val i = Intent()
                i.action = Constants.ACTION_GET_WORLDCLOCK_PRESET_STATE
                i.setPackage(Constants.PKG_NAME)
                context.sendBroadcast(i)
            }
        }

        fun getDeviceManufacturer(): String {
            // The comparison ignores case, so "Samsung" or "SAMSUNG" maps to MANUFACTURER_SAMSUNG,
            // and every other maker maps to MANUFACTURER_NON_SAMSUNG.
            return if (!Build.MANUFACTURER.equals("samsung", ignoreCase = true)) {
                Constants.MANUFACTURER_NON_SAMSUNG
            } else Constants.MANUFACTURER_SAMSUNG
        }
    }
}
