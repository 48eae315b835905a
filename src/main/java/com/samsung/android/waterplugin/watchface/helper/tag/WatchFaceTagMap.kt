/*
 * Builds and holds process-wide lookup tables for watch faces: per-entry maps of package, class,
 * display name, image path and a downloaded flag, and tag tables parsed from a bundled JSON file.
 * buildTagMap walks every category item and records it either from a matching available watch
 * face, as downloaded and possibly with extra sampler entries, or from the category item itself,
 * as not downloaded. buildTagJsonMap fills the style, color and info tables and their inverses,
 * and getResourceByTagJson reads the resource tables it fills. All state lives in the companion
 * object and is shared by every caller, so lookups made before the build calls see empty maps.
 */
package com.samsung.android.waterplugin.watchface.helper.tag

import android.content.Context
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategory
import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategoryItem
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.settings.module.accessibility.dashboard.DashboardUtils2
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.common.util.WatchfaceUtils
import com.samsung.android.waterplugin.watchface.sampler.WatchFaceSamplerHelper
import com.samsung.android.waterplugin.watchface.sampler.data.SamplerInfo
import com.samsung.android.waterplugin.watchface.sampler.data.SamplerVersionInfo
import java.util.TreeSet

class WatchFaceTagMap {
    companion object {
        private const val TAG = "WatchFaceTagMap"
        const val PACKAGE_NAME = "PackageName"
        const val CLASS_NAME = "ClassName"
        const val DISPLAY_NAME = "DisplayName"
        const val IMG_PATH = "ImgPath"
        const val DOWNLOAD_WATCHFACE = "DownloadWatchFace"

        /**
         * Keys are "<packageName>_<index>". Index 0 is written by both the category path and the
         * default-preview path, so a later write for the same package replaces the earlier map.
         */
        val tagMap: HashMap<String, HashMap<String, String?>> = HashMap()

        /**
         * These tables and their inverses change only through buildTagJsonMap; callers can read
         * them but not reassign them.
         */
        var styleTagJson: HashMap<String, TreeSet<String>> = hashMapOf()
            private set
        var styleTagJsonInverse: HashMap<String, TreeSet<String>> = hashMapOf()
            private set
        var colorTagJson: HashMap<String, TreeSet<String>> = hashMapOf()
            private set
        var colorTagJsonInverse: HashMap<String, TreeSet<String>> = hashMapOf()
            private set
        private var colorTagJsonResource: HashMap<String, TreeSet<String>> = hashMapOf()
        var infoTagJson: HashMap<String, TreeSet<String>> = hashMapOf()
            private set
        var infoTagJsonInverse: HashMap<String, TreeSet<String>> = hashMapOf()
            private set
        private var infoTagJsonResource: HashMap<String, TreeSet<String>> = hashMapOf()
        private var availableList: ArrayList<ExWatchFace> = arrayListOf()
        private var categoryList: ArrayList<WatchFaceCategory> = arrayListOf()
        private var categoryPkgList: ArrayList<String> = arrayListOf()

        /**
         * Records a category item that has no matching available watch face, so its flag is
         * "false" and its display name comes from a string resource when one exists.
         */
        private fun addTagMapOnCategoryList(context: Context, catList: WatchFaceCategoryItem) {
            WFLog.d(TAG, "addTagMapOnCategoryList() -> packageName : ${catList.packageName}")
            val map = hashMapOf<String, String?>()

            map[PACKAGE_NAME] = catList.packageName
            map[CLASS_NAME] = catList.className
            map[DISPLAY_NAME] = getAppNameFromCategoryList(context, catList)
            map[IMG_PATH] = catList.getImagePath()
            // Flags are stored as the strings "true" or "false" because the map values are
            // String?. updateDownloadCompleteStatus compares against the same text.
            map[DOWNLOAD_WATCHFACE] = false.toString()

            tagMap["${catList.packageName}_0"] = map

            WFLog.d(TAG, "addTagMapOnCategoryList() -> key : ${catList.packageName}"+"_0")
            WFLog.d(TAG, "addTagMapOnCategoryList() -> imagePath : ${map[IMG_PATH]}")
        }

        private fun addTagMapOnDefaultPreview(exItem: ExWatchFace) {
            WFLog.d(TAG, "addTagMapOnDefaultPreview() -> packageName : ${exItem.packageName}")
            val map = hashMapOf<String, String?>()

            map[PACKAGE_NAME] = exItem.packageName
            map[CLASS_NAME] = exItem.className
            map[DISPLAY_NAME] = exItem.displayName
            map[IMG_PATH] = exItem.getPreviewImageFileName()
            map[DOWNLOAD_WATCHFACE] = true.toString()

            tagMap["${exItem.packageName}_0"] = map

            WFLog.d(TAG, "addTagMapOnExWatchFace() -> key : ${exItem.packageName}"+"_0")
            WFLog.d(TAG, "addTagMapOnExWatchFace() -> imagePath : ${map[IMG_PATH]}")
        }


        /**
         * With the feature off, only the default entry is written. With it on, every entry is
         * written inside the callback given to getSamplerImageInformation, so the entries appear
         * only when the helper calls it.
         */
        private fun addTagMapOnExWatchFace(context: Context, exItem: ExWatchFace) {
            LogUtils.logDebug("addTagMapOnExWatchFace() -> packageName : ", exItem.packageName, TAG)

            if (!WatchfaceUtils.newBOSFeatureAvailable()) {
               addTagMapOnDefaultPreview(exItem)
            } else {
               WatchFaceSamplerHelper().getSamplerImageInformation(context,
                   exItem.packageName, exItem.className) { samplerImageInfo: SamplerVersionInfo ->
                   WFLog.d(TAG, "addTagMapOnExWatchFace() -> packageName : ${exItem.packageName}, matchedIndex: ${samplerImageInfo.defaultItemIndex}")
                   // The default preview always goes under index 0, and the loop skips
                   // defaultItemIndex so that image is not added again. For example, sampler
                   // indices 1, 2 and 3 with default 1 give the keys pkg_0, pkg_2 and pkg_3.
                   addTagMapOnDefaultPreview(exItem)
                   // Add an entry for every sampler image other than the default one
                   for (sampleInfo: SamplerInfo in samplerImageInfo.samplerInfoList) {
                       if (sampleInfo.index != samplerImageInfo.defaultItemIndex) {
                           val map = hashMapOf<String, String?>()

                           map[PACKAGE_NAME] = exItem.packageName
                           map[CLASS_NAME] = exItem.className
                           map[DISPLAY_NAME] = exItem.displayName
                           // For example, package "a.b", class "a.b.Face" and preview "p2.png"
                           // give "a.b/a.b.Face/Sampler/p2.png".
                           map[IMG_PATH] = (exItem.packageName + "/" + exItem.className
                                   + "/Sampler/" + sampleInfo.preview)
                           map.set(DOWNLOAD_WATCHFACE, true.toString())
                           tagMap["${exItem.packageName}_${sampleInfo.index}"] = map

                           WFLog.d(TAG,
                               "addTagMapOnExWatchFace() -> key : ${exItem.packageName}" + "_${sampleInfo.index}")
                           WFLog.d(TAG, "addTagMapOnExWatchFace() -> imagePath : ${map[IMG_PATH]}")
                       }
                   }
               }
            }
        }

        private fun getAppNameFromCategoryList(
            context: Context,
            categoryItem: WatchFaceCategoryItem
        ): String? {
            // The resource is looked up by the name in appNameRsrc inside this app's own package.
            // getIdentifier returns 0 when no such string exists.
            val stringID = context.resources.getIdentifier(
                categoryItem.appNameRsrc,
                "string",
                context.packageName
            )

            // A zero id falls back to the item's plain appName and logs an error.
            return if(stringID != 0) {
                context.getString(stringID)
            } else {
                categoryItem.appName.also {
                    WFLog.e(TAG, "stringID is 0")
                }
            }
        }

        private fun getTagsList(context: Context): ArrayList<String> {
            // There are 32 base tags, and 36 when the new BOS feature adds its four. The list is
            // handed to the JSON parser in buildTagJsonMap.
            val baseList =
                arrayListOf(
                    "Analog",
                    "Casual",
                    "Character",
                    "Classic",
                    "Digital",
                    "Graphical",
                    "Health",
                    "Interactive",
                    "Modern",
                    "Photo",
                    "Realistic",
                    "Sporty",
                    "Utilities",
                    "Battery",
                    "Heart rate",
                    "Steps",
                    "Weather",
                    "Work out",
                    "Red",
                    "Green",
                    "Yellow",
                    "Orange",
                    "Blue",
                    "Pink",
                    "Purple",
                    "Black",
                    "White",
                    "Cycling","Daily activity","Date","Running","Sleep")

            if (WatchfaceUtils.newBOSFeatureAvailable()) {
                val tagsInfoList = arrayListOf("Hiking",
                    "Walking",
                    "Brown",
                    "Gray")
                baseList.addAll(tagsInfoList)
            }
            return baseList
        }


        /**
         * The parser reads the same file twice, once with true and once with false. In each pass,
         * the position of a map in the returned sequence decides which table it fills.
         */
        fun buildTagJsonMap(context: Context) {
            val tags = getTagsList(context)
            val ob = WatchFaceTagJsonParser()

            for ( (itemCount, m) in ob.tagsJsonFile(context, "json/wftag/WFwithTags.json", tags, true).withIndex()){
                // Positions are shifted to start at 1. The first five maps fill style, color,
                // info, color resource and info resource, and any further maps are ignored.
                when (itemCount + 1){
                    1 ->{  styleTagJson = m}
                    2 ->{ colorTagJson = m }
                    3 ->{ infoTagJson = m}
                    4 ->{ colorTagJsonResource = m}
                    5 ->{ infoTagJsonResource = m }
                }
            }


            for (( itemCount, m) in ob.tagsJsonFile(context, "json/wftag/WFwithTags.json", tags, false).withIndex()){
                // Positions 0 and 1 fill the style and color inverses. Every later map goes to the
                // info inverse, so the last one returned is the one kept.
                when(itemCount){
                    0 -> {styleTagJsonInverse = m}
                    1 -> {colorTagJsonInverse = m}
                    else -> {infoTagJsonInverse = m}
                }
            }
        }

        /**
         * For each category item, the whole available list is scanned. That costs items ×
         * available comparisons.
         */
        fun buildTagMap(context: Context, _catList: ArrayList<WatchFaceCategory>, _availableList: ArrayList<ExWatchFace>) {
            DashboardUtils2.logDebugWithValues(_catList.size, _availableList.size, "buildTagMap : ", ", " , TAG)

            val catListIter = _catList.iterator()
            for (catList: WatchFaceCategory in catListIter) {
                for (categoryItem in catList.categoryContentList) {
                    // Every call to this method appends to categoryPkgList, and the list is not
                    // cleared here.
                    categoryPkgList.add(categoryItem.packageName)

                    //Check if there is a matching pkgName in list of available watchfaces
                    val eX: ArrayList<ExWatchFace> = arrayListOf()
                    val avListIter = _availableList.iterator()
                    for (availItem in avListIter) {
                        if (availItem.packageName == categoryItem.packageName) {
                            eX.add(availItem)
                        }
                    }

                    if (eX.isNotEmpty()) {
                        // The match uses the package name only, and only the first match is
                        // recorded; the class name is not compared.
                        addTagMapOnExWatchFace(context, eX[0])
                    } else {
                        addTagMapOnCategoryList(context, categoryItem)
                    }
                }
            }
        }

        fun displayTagMap() {
            WFLog.d(TAG, "tagMap.size : ${tagMap.size}" )

            for ( (key, values) in tagMap.entries) {

                val curValues = values.values
                WFLog.d(TAG, "displayTagMap - key : $key, sub values : $curValues")
            }
        }

        fun getListAvailableWf(): ArrayList<ExWatchFace> {
            return availableList
        }

        /**
         * Stores the caller's list itself, so getListAvailableWf returns that same object.
         */
        fun setListAvailableWf(list: ArrayList<ExWatchFace>) {
            availableList = list
        }

        fun setCategoryList(list: ArrayList<WatchFaceCategory>) {
            categoryList = list
        }

        /**
         * Only the index-0 entry is consulted. The result is null when the package was never
         * recorded or its name could not be resolved.
         */
        fun getDisplayNameFromPackageName(packageName: String): String? {
            val wfObj: HashMap<String, String?>? = tagMap["${packageName}_0"]
            return wfObj?.get("DisplayName")
        }

        fun getResourceByTagJson(key: String): TagResourceInfo {
            WFLog.d(TAG, "getResourceByTagJson(): $key")
            // The color table is checked before the info table, so a key found in both gives type
            // 2. first() returns the smallest string in the TreeSet. A key found in neither gives
            // type 1 with an empty string.
            return when {
                colorTagJsonResource.containsKey(key) -> {
                    TagResourceInfo(
                        2,
                        colorTagJsonResource[key]?.first() ?: ""
                    )
                }
                infoTagJsonResource.containsKey(key) -> {
                    TagResourceInfo(
                        3,
                        infoTagJsonResource[key]?.first() ?: ""
                    )
                }
                else -> {
                    TagResourceInfo(
                        1,
                        ""
                    )
                }
            }
        }

        fun updateDownloadCompleteStatus(packageName: String) {

            WFLog.d(TAG, "updateDownloadCompleteStatus() -> packageName : $packageName")
            val key = "${packageName}_0"
            val wfObj: HashMap<String, String?>? = tagMap[key]
            // Only an existing index-0 entry whose flag is "false" is changed to "true". Missing
            // entries and entries that are already "true" are left as they are. The same map
            // object is put back under the same key.
            if (wfObj?.get(DOWNLOAD_WATCHFACE) == false.toString()) {
                tagMap.remove(key)
                wfObj[DOWNLOAD_WATCHFACE] = true.toString()
                tagMap[key] = wfObj
            }

        }
    }
}
