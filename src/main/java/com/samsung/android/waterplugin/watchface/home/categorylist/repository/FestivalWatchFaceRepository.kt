/*
 * Builds the list of holiday-promotion watch faces for the connected watch and publishes it
 * through a BehaviorSubject, which replays the latest result to each new subscriber. Successes and
 * failures alike are wrapped in Notification and sent with onNext, so the subject never terminates
 * and loadFestivalWatchFaceList can be called again to publish a fresh result. A missing device
 * id, an empty list and any thrown exception each publish an error notification instead of a list.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.repository

import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.heartplugin.R
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.WaterPluginApplication
import com.samsung.android.waterplugin.watchface.common.repository.WatchFaceRepository
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.common.util.WatchfacePromotionUtil
import com.samsung.android.waterplugin.watchface.home.categorylist.model.FestivalWatchFace
import io.reactivex.Notification
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

object FestivalWatchFaceRepository {
    private const val TAG = "FestivalWatchFaceRepository"
    /**
     * Keeps only the last published notification; subscribers that arrive before the first load
     * receive nothing until it runs.
     */
    private val _festivalWatchFaceList =
        BehaviorSubject.create<Notification<ArrayList<FestivalWatchFace>>>()

    val festivalWatchFaceList: Observable<Notification<ArrayList<FestivalWatchFace>>>
        get() = _festivalWatchFaceList

    fun loadFestivalWatchFaceList() {
        WFLog.d(TAG, "getFestivalWatchFaceList")
        // A null device id skips the lookup entirely and falls through to the run branch below.
        WatchFaceRepository.getWatchDeviceId()?.let { deviceId ->
            try {
                val watchfaceList = ArrayList<FestivalWatchFace>()
                watchfaceList.addAll(getHolidayWatchFaceList(deviceId))
                // An empty list, which is what results whenever the promotion is not available, is
                // reported as NULL_OR_EMPTY_EXCEPTION rather than as an empty success.
                if (watchfaceList.isNotEmpty()) {
                    WFLog.i(TAG, "getFestivalWatchFaceList Size:${watchfaceList.size}")
                    _festivalWatchFaceList.onNext(Notification.createOnNext(watchfaceList))
                } else {
                    WFLog.e(TAG, "getFestivalWatchFaceList is empty")
                    _festivalWatchFaceList.onNext(Notification.createOnError(WatchFaceRepository.NULL_OR_EMPTY_EXCEPTION))
                }
            } catch (e: Exception) {
                // Any exception from the promotion check, the companion service call or a resource
                // lookup is published as an error notification and then logged.
                _festivalWatchFaceList.onNext(Notification.createOnError(e))
                e.printStackTrace()
                LogUtils.watchfaceErrorString(
                    "getFestivalWatchFaceList exception message ",
                    e.message,
                    TAG
                )
            }

        } ?: run {
            WFLog.e(TAG, "device ID is null")
            _festivalWatchFaceList.onNext(Notification.createOnError(WatchFaceRepository.NULL_OR_EMPTY_EXCEPTION))

        }
    }


    /**
     * Returns either no entries or exactly two, gradient font first and then flower garden; both
     * are added whether or not the device's available list contains them.
     */
    private fun getHolidayWatchFaceList(deviceId: String): ArrayList<FestivalWatchFace> {
        val festivalWatchFaces = ArrayList<FestivalWatchFace>()
        val isAvailableHoliday2022Promotion =
            WatchfacePromotionUtil.isHoliday2022PromotionAvailable(deviceId)
        if (isAvailableHoliday2022Promotion) {
            // Fetched once and searched twice; an entry matches only when both its package name
            // and its class name are equal.
            val list: Iterable<ExWatchFace> = CompanionServiceClient.instance.getAvailableWatchFaceList(deviceId)
            // When found, the device's displayName fills the title; otherwise a bundled name
            // string is used.
            val festivalWatchFace =
                list.find { it.packageName == "com.samsung.android.watch.watchface.gradientfont" && it.className == "com.samsung.android.watch.watchface.gradientfont.GradientFontWatchFaceService" }
            festivalWatchFaces.add(
                FestivalWatchFace(
                    "com.samsung.android.watch.watchface.gradientfont",
                    "com.samsung.android.watch.watchface.gradientfont.GradientFontWatchFaceService",
                    WaterPluginApplication.getAppContext().getString(
                        R.string.festival_update_title,
                        festivalWatchFace?.displayName
                            ?: WaterPluginApplication.getAppContext()
                                .getString(R.string.watchface_gradient_font)
                    ) ?: "",
                    WaterPluginApplication.getAppContext()
                        .getString(R.string.watchface_festival_message_gradient_font) ?: "",
                    R.drawable.festival_gradient_font_watchface
                )
            )
            // Same pattern as the first entry, with the flower garden strings and drawable.
            val flowerWatchFace =
                list.find { it.packageName == "com.samsung.android.watch.watchface.flowergarden" && it.className == "com.samsung.android.watch.watchface.flowergarden.FlowerGardenWatchFaceService" }
            festivalWatchFaces.add(
                FestivalWatchFace(
                    "com.samsung.android.watch.watchface.flowergarden",
                    "com.samsung.android.watch.watchface.flowergarden.FlowerGardenWatchFaceService",
                    WaterPluginApplication.getAppContext().getString(
                        R.string.festival_update_title,
                        flowerWatchFace?.displayName
                            ?: WaterPluginApplication.getAppContext()
                                .getString(R.string.watchface_flower_garden)
                    ) ?: "",
                    WaterPluginApplication.getAppContext()
                        .getString(R.string.watchface_festival_message_flower_garden) ?: "",
                    R.drawable.festival_flower_garden_watchface
                )
            )

        }
        // An empty result here makes the caller publish an error notification.
        return festivalWatchFaces
    }
}
