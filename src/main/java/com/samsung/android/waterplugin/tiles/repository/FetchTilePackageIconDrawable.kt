/*
 * Builds the package-icon cache for a list of tile instances. It collects the distinct package
 * names of the tiles' components and asks the companion service for the watch's app list. For each
 * app whose package matches, it fetches the icon bytes and decodes them into a Drawable stored
 * under the package name. The device id is set up first because both service calls use it.
 * Afterwards a fixed set of health category drawables is added to the same cache under their
 * category values, whether or not the app list was returned.
 */
package com.samsung.android.waterplugin.tiles.repository

import android.graphics.drawable.Drawable
import com.samsung.android.companionservice.aidl.tile.TileInstance
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.companionservice.tiles.util.TLSLog
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.tiles.util.TilesHealthCategoryUtils
import java.io.ByteArrayInputStream

internal fun fetchTilePackageIconDrawable(tileList:List<TileInstance>){
    TLSLog.i("TilesDataRepository","[fetchTilePackageIconDrawable]")
    // A set means a package shared by several tiles is looked up and decoded only once per call.
    val packageNames= mutableSetOf<String>()
    tileList.forEach { tileInstance ->
        tileInstance.componentName?.packageName?.let {
            packageNames.add(it)
        }
    }
    TilesDataRepository.setDeviceIdIfNeeded()
    val watchAppsList = CompanionServiceClient.instance.getAllAppsList(TilesDataRepository.deviceId)
    // A null app list skips every package icon, but the category icons below are still added.
    watchAppsList?.let {
        TLSLog.i("TilesDataRepository","[fetchTilePackageIconDrawable] packageCount: [${packageNames.size}] watchAppList: [${it.size}]")
        for (packageName: String in packageNames) {
            for (app: WatchAppModel in it) {
                if (app.packageName == packageName) {
                    val packageIcon =
                        CompanionServiceClient.instance.getAppPackageIcon(TilesDataRepository.deviceId, app)
                    if (packageIcon == null) {
                        TLSLog.e("TilesDataRepository","[fetchTilePackageIconDrawable] packageIcon not found for package: [${packageName}]")
                        // continue moves on to the next app, not the next package, so other app
                        // entries with the same package name are still tried.
                        continue
                    }
                    // Decoding errors are logged and swallowed, so one bad icon does not stop the
                    // remaining packages; a null result from createFromStream is simply not
                    // cached.
                    try {
                        val inputStream = ByteArrayInputStream(packageIcon)
                        val drawable = Drawable.createFromStream(inputStream,packageName)
                        if(drawable!=null){
                            TilesDataRepository.packageDrawableCache.put(packageName,drawable)
                        }
                    } catch (e:Exception){
                        TLSLog.e("TilesDataRepository","[fetchTilePackageIconDrawable] exception while preparing drawable. [${e.message}]")
                        e.printStackTrace()
                    }
                }
            }
        }
    }
    // This runs after the package loop, so a category value equal to a package name would
    // overwrite that package's icon.
    TilesDataRepository.packageDrawableCache.putAll(hashMapOf(
        TilesHealthCategoryUtils.HealthTileCategory.Activity.value to TilesHealthCategoryUtils.getTileDrawable(R.drawable.tiles_health_category_activity),
        TilesHealthCategoryUtils.HealthTileCategory.Sleep.value to TilesHealthCategoryUtils.getTileDrawable(R.drawable.tiles_health_category_sleep),
        TilesHealthCategoryUtils.HealthTileCategory.Nutrition.value to TilesHealthCategoryUtils.getTileDrawable(R.drawable.tiles_health_category_nutrition),
        TilesHealthCategoryUtils.HealthTileCategory.Mindfulness.value to TilesHealthCategoryUtils.getTileDrawable(R.drawable.tiles_health_category_mindfulness),
        TilesHealthCategoryUtils.HealthTileCategory.Vitals.value to TilesHealthCategoryUtils.getTileDrawable(R.drawable.tiles_health_category_vital),
        TilesHealthCategoryUtils.HealthTileCategory.Other.value to TilesHealthCategoryUtils.getTileDrawable(R.drawable.tiles_health_category_other)
    ))
}
