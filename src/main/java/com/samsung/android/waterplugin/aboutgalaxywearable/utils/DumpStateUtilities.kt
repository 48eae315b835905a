/*
 * Builds the phone dump's supporting data: runtime permission checks, version strings for the
 * package from getTuhmPackageName and for other installed packages, a fixed list of plugin package
 * names, and the dump file location. createLogFile names the file from the current time and gets
 * its directory path from getPhoneLogDirectory, then getPhoneDumpFile makes the two directory
 * levels and deletes earlier dump files before handing back the new File. The object holds no
 * state of its own, so its methods can be called in any order.
 */
package com.samsung.android.waterplugin.aboutgalaxywearable.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.WaterPluginApplication
import com.samsung.android.waterplugin.activity.wearablesettings.Utilities
import java.io.File
import java.util.Calendar

object DumpStateUtilities {

    private const val TAG = "DumpStateUtilities"

    fun getTuhmPackageName(): String {
        val waterPluginApplication = WaterPluginApplication.instance
        return AppResourcesHolder.getTuhmPackageName()
    }

    /**
     * Checks the runtime grant for WRITE_EXTERNAL_STORAGE and nothing else.
     */
    fun isStoragePermissionGranted(context: Context): Boolean =
        ContextCompat.checkSelfPermission(
            context, Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * On API 29 (Q) and above only the background location grant counts. Below it, either fine or
     * coarse location is enough.
     */
    fun isLocationPermissionGranted(context: Context): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        }
        return false
    }

    /**
     * Result is the localized "version" string, a space, then the version name, for example
     * "Version 2.2.1". Any exception gives an empty string.
     */
    fun getGalaxyWearableAppVersion(context: Context): String {
        return try {
            val packageVersionName =
                Utilities.getpackageVersionName(context, getTuhmPackageName())
            val version = context.getString(R.string.version)
            "$version $packageVersionName"
        } catch (e: Exception) {
            AGWLog.E(TAG, "getGalaxyWearableAppVersion()", "Error: ${e.message}")
            AGWLog.E(TAG, "getGalaxyWearableAppVersion()", "Error: ${e.stackTrace}")
            ""
        }
    }

    /**
     * Reads the integer versionCode from PackageInfo fetched with no flags. The result stays ""
     * when the package is not installed or the lookup throws.
     */
    fun getPackageVersionCode(context: Context, packageName: String): String {
        var versionCode = ""
        val pm = context.packageManager
        try {
            val packageInfo =
                pm.getPackageInfo(packageName, 0)
            versionCode = packageInfo.versionCode.toString()
            AGWLog.I(
                TAG,
                "getPackageVersionCode()",
                "versionCode : $versionCode packageName : $packageName"
            )
        } catch (e: PackageManager.NameNotFoundException) {
            AGWLog.E(TAG, "getPackageVersionCode()", "$packageName is not found")
        } catch (e: Exception) {
            AGWLog.E(TAG, "getPackageVersionCode()", "error: ${e.message}")
            e.printStackTrace()
        }
        return versionCode
    }

    fun getpackageVersionName(context: Context, packageName: String): String {
        return Utilities.getpackageVersionName(context, packageName)
    }

    fun getPluginPackageNameList(): Array<String> {
        return arrayOf(
            "com.samsung.android.heartplugin",
            "com.samsung.android.waterplugin",
            "com.samsung.android.gear1plugin",
            "com.samsung.android.gear2plugin",
            "com.samsung.android.gearoplugin",
            "com.samsung.android.geargplugin",
            "com.samsung.android.geargplugin",
            "com.samsung.android.modenplugin",
            "com.samsung.android.gearpplugin",
            "com.samsung.android.gearrplugin"

        )
    }

    fun createLogFile(mContext: Context): File {
        // The time part is Date.toString output, so the name contains spaces and colons. The
        // "Non_Samsung_Phone_Dump_" prefix must match the one getPhoneDumpFile deletes by.
        val fileName = "Non_Samsung_Phone_Dump_${convertMillisToDateTime(System.currentTimeMillis())}.txt"

        // Only the path is made here; the file is not created on disk until the caller writes to
        // it.
        val logFile = getPhoneDumpFile(getPhoneLogDirectory(mContext), fileName)
        AGWLog.i(TAG, "Log file absolute path: ${logFile.absolutePath}")
        return logFile
    }

    /**
     * Formats the instant as Date.toString in the device's default time zone and locale.
     */
    fun convertMillisToDateTime(timeInMillis: Long): String {
        val calendar: Calendar = Calendar.getInstance()
        calendar.setTimeInMillis(timeInMillis)
        return calendar.time.toString()
    }

    fun isSamsungDev() : Boolean {
        val isSamsungDevice = SharedCommonUtils.isSamsungDevice()
        AGWLog.I(TAG, "isSamsungDev()", "$isSamsungDevice")
        return isSamsungDevice
    }

    /**
     * Builds the path from the app-private files directory, so no storage permission is involved.
     */
    private fun getPhoneLogDirectory(context: Context): String {
        return getAlternativeLogDirectoryPath(context)
    }

    private fun getAlternativeLogDirectoryPath(context: Context): String {
        // Gives filesDir + "/log/PhoneLog/", with a trailing separator; File(parent, child)
        // accepts that separator.
        return context.filesDir.absolutePath + File.separator + "log" + File.separator + "PhoneLog" + File.separator
    }

    private fun getPhoneDumpFile(logDirPath: String, dumpFileName: String): File {
        val logDir = File(logDirPath)
        val logFile = File(logDirPath, dumpFileName)

        try {
            var logRootDir: File? = null
            var logParentDir: File? = null

            // For filesDir/log/PhoneLog/<name>, root is filesDir/log and parent is
            // filesDir/log/PhoneLog. mkdir makes one level only, so root has to be made before
            // parent.
            logRootDir = logFile.parentFile?.parentFile
            logParentDir = logFile.parentFile
            if (logParentDir != null && logRootDir != null && logRootDir.exists()) {
                AGWLog.I(TAG, "getPhoneDumpFile()", "root directory exist")
            } else {
                AGWLog.I(TAG, "getPhoneDumpFile()", "root directory does not exist")
                if (logFile.parentFile?.parentFile?.mkdir() == true) {
                    AGWLog.I(TAG, "getPhoneDumpFile()", "root directory created")
                } else {
                    AGWLog.I(TAG, "getPhoneDumpFile()", "root directory not created")
                }
            }

            if (logParentDir != null && logParentDir.exists()) {
                AGWLog.I(TAG, "getPhoneDumpFile()", "parent directory exist")
            } else {
                AGWLog.I(TAG, "getPhoneDumpFile()", "parent directory does not exist")
                if (logFile.parentFile?.mkdir() == true) {
                    AGWLog.I(TAG, "getPhoneDumpFile()", "parent directory created")
                } else {
                    AGWLog.I(TAG, "getPhoneDumpFile()", "parent directory not created")
                }
            }

            // Remove earlier dump files from the log directory
            val files = logDir.listFiles()
            // listFiles returns null when the directory is missing or cannot be read, and then
            // nothing is deleted.
            if (files != null) {
                for (file in files) {
                    // The new dump has not been written yet, so this loop removes only files left
                    // from earlier calls.
                    if (file.name.startsWith("Non_Samsung_Phone_Dump_")) {
                        if (file.delete()) {
                            AGWLog.I(TAG, "getPhoneDumpFile()", "file deleted: ${file.name}")
                        } else {
                            AGWLog.I(TAG, "getPhoneDumpFile()", "file not deleted: ${file.name}")
                        }
                    }
                }
            }
        } catch (e: Exception) {
            AGWLog.I(TAG, "getPhoneDumpFile()", "Error: ${e.message}")
            AGWLog.I(TAG, "getPhoneDumpFile()", "Error: ${e.stackTrace}")
        }
        return logFile
    }

}
