/*
 * Shows the featured apps card only when exactly six items arrive, then resolves an icon for each
 * item by its type and hands it to the activity by position. Type 0 items get icon bytes from the
 * companion service, type 1 items map to bundled drawables, and any other type is only logged.
 */
package com.samsung.android.waterplugin.watchapps.handler

import android.graphics.drawable.Drawable
import android.view.View
import com.samsung.android.companionservice.aidl.watchapps.FeaturedAppItem
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.watchapps.activity.AppsScreenActivity

/**
 * Processes featured apps list response from the watch
 */
fun onFeaturedAppsListReceived(activity: AppsScreenActivity, featuredAppsList: List<FeaturedAppItem>?) {
    // A null list counts as 0, which hides the card.
    activity.featuredAppCount = featuredAppsList?.size ?: 0
    WALog.d("AppsScreenActivity", "[setFeaturedAppsItems] received feature app count: ${activity.featuredAppCount}")
    // Any count other than six hides the card and returns before any drawable is set; for example,
    // five items leave the card hidden and untouched.
    if (activity.featuredAppCount != 6) {
        activity.reorderAppsBinding?.reorderAppsMainContent?.featuredAppsSection?.featuredAppsItemsCardview?.setVisibility(View.GONE)
        return
    }
    activity.reorderAppsBinding?.reorderAppsMainContent?.featuredAppsSection?.featuredAppsItemsCardview?.setVisibility(View.VISIBLE)
    // The list index is used as the slot passed to setFeaturedAppDrawable.
    featuredAppsList?.forEachIndexed { index, featuredAppItem ->
        var drawable: Drawable? = null
        when (featuredAppItem.type) {
            0 -> {
                // Without a uiDataRepository no lookup happens, and setFeaturedAppDrawable is
                // still called with a null drawable.
                activity.uiDataRepository?.let { uiRepo ->
                    val packageName = featuredAppItem.packageName
                    val className = featuredAppItem.className
                    WALog.d(uiRepo.tag, "[getAppIconDrawable] packageName: $packageName, className: $className")
                    val companionServiceClient = CompanionServiceClient.getInstance()
                    // A null companionService or any exception from the call yields null bytes,
                    // which lead to the fallback branches below.
                    val appIconBytes: ByteArray? = try {
                        companionServiceClient.companionService?.getAppIconByName(uiRepo.deviceId, packageName, className)
                    } catch (e: Exception) {
                        WALog.i(CompanionServiceClient.TAG, "[getAppIconByteArray] Exception details: ${e.message}")
                        null
                    }
                    if (appIconBytes != null) {
                        drawable = uiRepo.convertToDrawable(appIconBytes)
                    } else if (packageName == "com.samsung.android.samsungpay.gear") {
                        drawable = activity.getDrawable(R.drawable.pay_home_screen_icon)
                    } else {
                        WALog.d(uiRepo.tag, "Image data got null for packageName: [$packageName]")
                    }
                }
                activity.setFeaturedAppDrawable(index, drawable, false)
            }

            1 -> {
                activity.uiDataRepository?.let {
                    // An unrecognized package leaves the drawable null, and it is still passed on
                    // below.
                    drawable = when (featuredAppItem.packageName) {
                        "com.sec.android.app.sbrowser" -> activity.getDrawable(R.drawable.internet)
                        "com.samsung.android.watch.pptcontroller" -> activity.getDrawable(R.drawable.ppt_controller)
                        else -> null
                    }
                }
                activity.setFeaturedAppDrawable(index, drawable, true)
            }

            else -> WALog.d("AppsScreenActivity", "[setFeaturedAppsItems] invalid type: ${featuredAppItem.type}")
        }
    }
}
