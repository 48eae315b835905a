/*
 * Keeps the watch's recommended watch faces and the phone's available watch faces in process-wide
 * state, and turns the two into a list of preview entries published through LiveData. Either list
 * may arrive first: updateRecommendedWatchFacesFromWatch only stores the watch list while no
 * available list is held. updateAvailableWatchFaces rebuilds when none was held yet or when
 * isRecommendedListUpdateNeeded reports a change. prepareRecommendedWatchFaceInfo matches each
 * recommendation to an available face by package name and publishes the built list once its shared
 * counter reaches the recommendation count. init seeds the available list from the companion
 * service and starts with no recommendations.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.uihelper

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.aidl.watchface.FavoriteItemForRecommend
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.WaterPluginApplication
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.sampler.WatchFaceSamplerHelper
import com.samsung.android.waterplugin.watchface.sampler.data.SamplerVersionInfo

private const val TAG = "WatchFaceRecommendedManager"

object WatchFaceRecommendedManager {

    /**
     * Last recommendation list received from the watch; each entry names a package and a
     * samplerId, where 0 selects the face's own preview. It is only ever replaced by a copy, so
     * later changes to a caller's list do not reach it.
     */
    private var recommendedWatchFacesFromWatch: ArrayList<FavoriteItemForRecommend> = ArrayList()

    private var availableWatchFaces: ArrayList<ExWatchFace> = ArrayList()

    /**
     * Result of the last completed build. It is reassigned to a fresh copy rather than changed in
     * place, so recommendationList returns whichever list object was current when it was read.
     */
    private var recommendedWatchFaceInfo: ArrayList<RecommendedWatchFaceInfo> = ArrayList()

    /**
     * Every update here goes through postValue, so posts may come from any thread, sampler
     * callbacks included, and observers receive them on the main thread. Several posts made before
     * delivery collapse to the last one.
     */
    private val _onUpdateRecommendationList = MutableLiveData<ArrayList<RecommendedWatchFaceInfo>>()
    val onUpdateRecommendationList: LiveData<ArrayList<RecommendedWatchFaceInfo>>
        get() = _onUpdateRecommendationList
    val recommendationList get() = recommendedWatchFaceInfo

    /**
     * Returns true when the recommendations must be rebuilt: the sizes differ; a recommended
     * package is missing from either the given or the stored available list; its display name
     * differs between the two; or some stored item has no entry in newList with the same
     * packageName and samplerId. updateAvailableWatchFaces passes the stored list itself as
     * newList, so there only the package and name check can return true. Two empty lists give
     * false.
     */
    private fun isRecommendedListUpdateNeeded(
        newList: ArrayList<FavoriteItemForRecommend>,
        availableWatchFaces: ArrayList<ExWatchFace>
    ): Boolean {
        if (recommendedWatchFacesFromWatch.size != newList.size) return true

        var sameItemCount = 0

        for (newItem in newList) {
            val newWatchface = availableWatchFaces.find { it.packageName == newItem.packageName }
            val currentWatchface = this.availableWatchFaces.find { it.packageName == newItem.packageName }
            if (newWatchface == null || currentWatchface == null || newWatchface?.displayName != currentWatchface?.displayName) {
                WFLog.d(TAG, "isRecommendedListUpdateNeeded:: available list updated or name changed. newName: $newWatchface, previousName: $currentWatchface")
                return true
            }
        }

        // Each stored item counts once if any new item matches it, so duplicates in newList add
        // nothing. For example, stored [(A,0),(B,2)] against new [(A,0),(B,5)] gives sameItemCount
        // 1 of 2, so the result is true.
        for (current in recommendedWatchFacesFromWatch) {
            var isMatched = false

            for (new in newList) {
                if (current.packageName == new.packageName && current.samplerId == new.samplerId) {
                    isMatched = true
                }
            }
            if (isMatched) sameItemCount++
        }

        return sameItemCount != recommendedWatchFacesFromWatch.size
    }

    /**
     * Entries are appended in the order items are handled. count is shared by the synchronous
     * default branch and the sampler callbacks, so whichever branch handles the last item copies
     * and publishes the list. For example, with [(A,0),(B,3)], A adds its default preview (count
     * 1), then B's callback adds sampler 3 (count 2) and the list is posted.
     */
    private fun prepareRecommendedWatchFaceInfo(context: Context) {
        WFLog.d(TAG, "prepareRecommendedWatchFaceInfo() :: ${availableWatchFaces.size}")
        var count = 0

        val watchFaceList = ArrayList<RecommendedWatchFaceInfo>()
        // With no recommendations, the previous built list is posted again unchanged; it is not
        // cleared here.
        if (recommendedWatchFacesFromWatch.isEmpty()) {
            _onUpdateRecommendationList.postValue(recommendedWatchFaceInfo)
        } else {
            recommendedWatchFacesFromWatch?.forEach {
                val watchFace = availableWatchFaces?.find { face ->
                    face.packageName == it.packageName
                }

                if (watchFace != null) {
                    WFLog.d(TAG, "prepareRecommendedWatchFaceInfo() :: samplerId: ${it.samplerId}")
                    // samplerId 0 uses the face's own preview image file under the watch face
                    // folder and stores index 0.
                    if (it.samplerId == 0) {
                        WFLog.d(TAG, "prepareRecommendedWatchFaceInfo() :: Default preview added")
                        val previewPath =
                            WatchFaceSharedUtil.getWatchFaceFolderPath(context) + watchFace!!.getPreviewImageFileName()
                        watchFaceList.add(
                            RecommendedWatchFaceInfo(
                                previewPath, watchFace!!.displayName, watchFace!!.packageName,
                                watchFace!!.className, 0
                            )
                        )
                        count += 1

                        if (count == recommendedWatchFacesFromWatch.size) {
                            WFLog.d(TAG, "prepareRecommendedWatchFaceInfo() :: Preview process done")
                            recommendedWatchFaceInfo = ArrayList(watchFaceList)
                            _onUpdateRecommendationList.postValue(watchFaceList)
                        }
                    } else {
                        // Any other samplerId needs the face's sampler list. All further work for
                        // this item, including advancing count, happens inside the lambda that
                        // receives that list.
                        WatchFaceSamplerHelper().getSamplerImageInformation(context,
                            watchFace.packageName, watchFace.className) { samplersVersionInfo: SamplerVersionInfo ->
                            val samplerSubPath =
                                WatchFaceSharedUtil.getWatchFaceSamplerFolderPath(
                                    context,
                                    samplersVersionInfo.packageName,
                                    samplersVersionInfo.className
                                )

                            // Only the sampler whose index equals the requested samplerId is
                            // added. return@samplerInfo skips just that sampler, not the whole
                            // item, so count still advances below.
                            samplersVersionInfo.samplerInfoList.forEach samplerInfo@{ sampler ->
                                if (sampler.index == it.samplerId) {
                                    //Check if default preview already added
                                    if(samplersVersionInfo.defaultItemIndex == it.samplerId) {
                                        if (watchFaceList.isNotEmpty()) {
                                            var existingItem = 0
                                            watchFaceList.forEach {
                                                if (it.packageName == watchFace!!.packageName && (it.index == 0 || it.index == sampler.index))
                                                    existingItem++
                                            }
                                            if (existingItem != 0) {
                                                return@samplerInfo
                                            }
                                        }
                                    }
                                    val previewPath = samplerSubPath + sampler.preview
                                    watchFaceList.add(
                                        RecommendedWatchFaceInfo(
                                            previewPath,
                                            watchFace!!.displayName,
                                            watchFace!!.packageName,
                                            watchFace!!.className,
                                            sampler.index
                                        )
                                    )
                                }
                            }

                            count += 1
                            if (count == recommendedWatchFacesFromWatch.size) {
                                WFLog.d(TAG, "prepareRecommendedWatchFaceInfo() :: Preview process done")
                                // recommendedWatchFaceInfo gets its own copy, so the exposed list
                                // and the posted one are separate objects.
                                recommendedWatchFaceInfo = ArrayList(watchFaceList)
                                _onUpdateRecommendationList.postValue(watchFaceList)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the current device's available list from the companion service and clears the
     * recommendations. It then runs a build, which with no recommendations just posts the current
     * built list again.
     */
    fun init() {
        availableWatchFaces = ArrayList(CompanionServiceClient.getInstance().getAvailableWatchFaceList(WatchFaceSharedUtil.getDeviceID()))
        recommendedWatchFacesFromWatch = ArrayList(listOf<FavoriteItemForRecommend>())
        prepareRecommendedWatchFaceInfo(WaterPluginApplication.getAppContext())
    }

    fun updateAvailableWatchFaces(context: Context, availableWatchFaces: ArrayList<ExWatchFace>) {
        WFLog.d(TAG, "updateAvailableWatchFaces() availableWatchFaces size: ${availableWatchFaces.size}")
        // The comparison checks the stored recommendations against the new available list. With no
        // recommendations it is false, so the new list is ignored whenever a non-empty one is
        // already stored.
        if (!isRecommendedListUpdateNeeded(recommendedWatchFacesFromWatch, availableWatchFaces) &&
            this.availableWatchFaces.isNotEmpty()) {
            WFLog.d(TAG, "updateAvailableWatchFaces:: ignoring available list update as no change in available list")
            return
        }

        this.availableWatchFaces = availableWatchFaces
        prepareRecommendedWatchFaceInfo(context)
    }

    fun updateRecommendedWatchFacesFromWatch(context: Context, recommendedWatchFacesFromWatch: ArrayList<FavoriteItemForRecommend>) {
        WFLog.d(TAG, "updateRecommendedWatchFacesFromWatch() recommendedWatchFacesFromWatch size: ${recommendedWatchFacesFromWatch.size}")
        // Until an available list exists, recommendations are only stored; a later
        // updateAvailableWatchFaces call finds its stored list empty and builds them.
        if (!availableWatchFaces.isEmpty()) {
            if(!recommendedWatchFacesFromWatch.isEmpty() && isRecommendedListUpdateNeeded(recommendedWatchFacesFromWatch, availableWatchFaces)) {
                WFLog.d(TAG, "updateRecommendedWatchFacesCardInfo() :: recommendedWatchFacesFromWatch updated from watch.")
                this.recommendedWatchFacesFromWatch = ArrayList(recommendedWatchFacesFromWatch)
                prepareRecommendedWatchFaceInfo(context)
            } else {
                WFLog.d(TAG,"updateRecommendedWatchFacesCardInfo() :: Same recommendedWatchFacesFromWatch!")
                // An empty list from the watch clears both stored lists, so observers receive an
                // empty list. An unchanged list posts the current result again.
                if(recommendedWatchFacesFromWatch.isEmpty()) {
                    this.recommendedWatchFacesFromWatch = ArrayList<FavoriteItemForRecommend>()
                    this.recommendedWatchFaceInfo = ArrayList<RecommendedWatchFaceInfo>()
                }
                _onUpdateRecommendationList.postValue(recommendedWatchFaceInfo)
            }
        } else {
            WFLog.d(TAG, "availableWatchFaces is empty just update recommendedWatchFacesFromWatch")
            this.recommendedWatchFacesFromWatch = ArrayList(recommendedWatchFacesFromWatch)
        }
    }
}
