/*
 * Builds watch face resource paths and records download state in one of two layouts, chosen again
 * on every call by forNewResourceFolderPath. In the shared layout, paths hang off
 * WatchFaceSharedUtil.getWatchFaceResourceFolderPath as package/version folders, and download
 * prefs use their default device id. Otherwise, paths sit under a per-device folder as
 * package/className, and versions come from WatchFaceDataMap rather than from the disk. The object
 * keeps no state of its own, so calls need no set order.
 */
package com.samsung.android.companionservice.watchface.util

import android.content.Context

import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataMap
import com.samsung.android.companionservice.watchface.resource.UnusedResourceRemover
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.plugin.sharedlib.utils.SharedFileUtils
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil

import java.io.File

object WatchFaceResourceFolder {

	/**
	 * Returns "<resource root>cloud/" in the shared layout, else "<device folder>cloud/oobe/" for
	 * WatchFaceSharedUtil.getDeviceID(). The root is appended to directly, so it must already end
	 * with a separator.
	 */
	fun getCloudFolderPath(context: Context): String {
		return if (forNewResourceFolderPath()){
			"${WatchFaceSharedUtil.getWatchFaceResourceFolderPath(context)}cloud${File.separator}"
		} else {
			"${WatchFaceSharedUtil.getWatchFaceFolderPath(context, WatchFaceSharedUtil.getDeviceID())}cloud${File.separator}oobe${File.separator}"
		}
	}

	/**
	 * deviceId only affects the per-device layout; the shared layout puts "<className>.zip"
	 * straight in the resource root.
	 */
	fun getZipFilePathToDecompress(
		context: Context,
		deviceId: String,
		className: String
	): String {
		return if (forNewResourceFolderPath()) {
			"${WatchFaceSharedUtil.getWatchFaceResourceFolderPath(context)}${className}.zip"
		} else {
			"${WatchFaceSharedUtil.getWatchFaceFolderPath(context, deviceId)}${className}.zip"
		}
	}

	fun removeUnusedResources(context: Context) {
		// In the per-device layout nothing is removed.
		if (forNewResourceFolderPath()) {
			UnusedResourceRemover(context).remove()
		}
	}

	/**
	 * Maps each preload package to the version numbers it holds.
	 */
	fun getWatchFaceResourceVersionsFromFolder(
		context: Context,
		deviceId: String?,
		preloadPackages: List<String>
	): Map<String, List<Int>> {
		WFLog.d(TAG, "getWatchFaceResourceVersionsFromFolder " +
				" preloadPackages : $preloadPackages, deviceId : $deviceId")
		if (forNewResourceFolderPath()){
			val resourceFolderPath = WatchFaceSharedUtil.getWatchFaceResourceFolderPath(context)
			WFLog.d(TAG, "getWatchFaceResourceVersionsFromFolder " +
					" resourceFolderPath : $resourceFolderPath")
			// Keeps only directories named in preloadPackages, so a package with no folder on disk
			// is left out of the map.
			val packageFolders = File(resourceFolderPath).listFiles()
				?.filter { it.isDirectory && preloadPackages.contains(it.name) }
			WFLog.d(TAG, "getWatchFaceResourceVersionsFromFolder  packageFolders : $packageFolders")
			// Each package's versions are its subfolder names parsed as Int, with non-numeric
			// names read as 0: folders "3" and "x" under "com.a" give "com.a" to [3, 0]. An
			// unlistable root gives an empty map.
			return packageFolders?.associate { packageFolder ->
				WFLog.d(TAG, "getWatchFaceResourceVersionsFromFolder packageFolder.name : ${packageFolder.name}")
				packageFolder.name to (
						packageFolder.listFiles()?.let { listFile ->
							listFile.filter {
								WFLog.d(TAG, "getWatchFaceResourceVersionsFromFolder it.name : ${it.name}")
								it.isDirectory
							}.map { it.name.toIntOrNull() ?: 0 }
						} ?: emptyList()
						)
			} ?: emptyMap()
		} else {
			val resultMap = HashMap<String, List<Int>>()
			// A null deviceId gives an empty map; otherwise each package gets a one-element list
			// holding its WatchFaceDataMap version, or 0 if the package is unknown.
			deviceId?.let{
				preloadPackages.forEach { packageName ->
					(WatchFaceDataMap.getWatchFaceByPackageName(packageName, deviceId)?.version ?: 0).let { version ->
						WFLog.d(TAG, "getWatchFaceResourceVersionsFromFolder " +
								" packageName : $packageName , version : $version")
						resultMap.put(packageName,  listOf(version))
					}
				}
			}
			return resultMap
		}
	}

	/**
	 * The shared layout ignores className and adds "<version>/" only when version is non-empty.
	 * The per-device layout ignores version and calls getWatchFaceFolderPath without a device id.
	 */
	fun getWatchFacePackageResourceFolderPath(
		context: Context,
		packageName: String,
		className: String,
		version: String
	): String {
		return if (forNewResourceFolderPath()) {
			"${WatchFaceSharedUtil.getWatchFaceResourceFolderPath(context)}${packageName}${File.separator}" +
					if (version.isEmpty()) "" else "${version}${File.separator}"
		} else {
			"${WatchFaceSharedUtil.getWatchFaceFolderPath(context)}${packageName}${File.separator}${className}${File.separator}"
		}
	}

	fun isResourceDownloaded(context: Context, deviceId: String): Boolean {
		// The firmware version is built from deviceId in both branches, even when the prefs key is
		// left at its default device id.
		val watchFwVersion = WatchFWVersion(deviceId)
		return if(forNewResourceFolderPath()){
			// the device id is left to its default here
			ResourceSharedPrefHelper.isResourceDownloaded(context, watchFWVersion = watchFwVersion)
		} else {
			ResourceSharedPrefHelper.isResourceDownloaded(context, deviceId, watchFwVersion)
		}
	}

	fun setResourceDownloadResult(context: Context, deviceId: String, value: String) {
		val watchFwVersion = WatchFWVersion(deviceId)
		if(forNewResourceFolderPath()){
			// the device id is left to its default here
			ResourceSharedPrefHelper.setResourceDownloadResult(context, watchFWVersion = watchFwVersion, value = value)
		} else {
			ResourceSharedPrefHelper.setResourceDownloadResult(context, deviceId, watchFwVersion, value)
		}
	}

	fun clearResourceVersionInfo(context: Context, deviceId: String) {
		if (forNewResourceFolderPath()){
			// Deleting the whole resource tree also empties what
			// getWatchFaceResourceVersionsFromFolder reports.
			SharedFileUtils.deleteFolderRecursively(WatchFaceSharedUtil.getWatchFaceResourceFolderPath(context))
		} else {
			// In the per-device layout, every available face's version is reset to 0 for this
			// deviceId, and no files are touched.
			WatchFaceDataMap.getAvailableWatchFaceList().forEach {
				WatchFaceDataMap.setWatchFaceVersion(it.packageName, it.className, 0, deviceId)
			}
		}
	}

	/**
	 * Shared layout example: package "p" and version "2" give "<root>p/2/". An empty package or a
	 * null or empty version skips that segment. In the per-device layout, an empty className
	 * returns the device folder itself and packageName is then unused.
	 */
	fun getUnzipTargetPath(context: Context, deviceID: String, packageName: String, className: String, version: String?): String {
		return if (forNewResourceFolderPath()){
			var resourcePath = "${WatchFaceSharedUtil.getWatchFaceResourceFolderPath(context)}"
			if (packageName.isNotEmpty()) {
				resourcePath += "${packageName}${File.separator}"
			}
			if (!version.isNullOrEmpty()) {
				resourcePath += "${version}${File.separator}"
			}
			LogHelper.logValue("unzip  at[1] : ", resourcePath, TAG)
			resourcePath
		}else{
			var watchFacePath = WatchFaceSharedUtil.getWatchFaceFolderPath(context, deviceID)
			if (className.isNotEmpty()) {
				watchFacePath += "${packageName}${File.separator}${className}${File.separator}"
			}
			LogHelper.logValue("unzip  at[2] : ", watchFacePath, TAG)
			watchFacePath
		}
	}

	/**
	 * True only when none of the SharedCommonUtils isWatch4 to isWatch7 checks hold.
	 */
	private fun forNewResourceFolderPath(): Boolean {
		return !SharedCommonUtils.isWatch7() &&
				!SharedCommonUtils.isWatch6() &&
				!SharedCommonUtils.isWatch5() &&
				!SharedCommonUtils.isWatch4()
	}

	/**
	 * Has no layout branch and always uses the folder without a device id.
	 */
	fun getWatchFaceXmlFolderPath(context: Context, packageName: String, className: String): String  {
		return "${WatchFaceSharedUtil.getWatchFaceFolderPath(context)}" +
				"${packageName}${File.separator}" +
				"${className}${File.separator}"
	}

	fun deleteCloudTempResource(fileName: String, context: Context) {
		SharedFileUtils.deleteFile(fileName)
		// Removes the cloud folder for the current layout.
		WatchFaceSharedUtil.deleteDir(getCloudFolderPath(context))
		// In the shared layout, the device folder's "cloud/" directory is removed as well.
		if (forNewResourceFolderPath()) {
			val cloudPath = "${WatchFaceSharedUtil.getWatchFaceFolderPath(context,
				WatchFaceSharedUtil.getDeviceID())}cloud${File.separator}"
			WatchFaceSharedUtil.deleteDir(cloudPath)
		}
	}
}
