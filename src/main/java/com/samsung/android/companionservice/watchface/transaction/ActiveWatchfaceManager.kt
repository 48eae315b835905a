/*
 * Tracks the watch face that is active on one device and keeps the shared watch-face data and
 * stored previews in step with it. The init block registers an observer on the activeWatchFace
 * LiveData. The companion's onActiveWatchFacesChanged either posts a present face to
 * watchFaceMainHandler or clears the current face. For a present face, onActiveWatchFaceChanged
 * updates WatchFaceDataMap, and a Main-dispatcher coroutine may write previews before reporting
 * the merged info through activeWatchfaceInterface on mainThreadHandler. blockToUpdatePreview is
 * shared between blockActiveWatchFacePreviewUpdateOnceByStopEdit and that coroutine, which skips
 * one preview write and then clears the flag.
 */
package com.samsung.android.companionservice.watchface.transaction

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.libraries.wear.companion.watchfaces.FavoriteWatchFace
import com.google.common.base.Optional
import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated
import com.samsung.android.companionservice.watchface.coroutine.mainThreadHandler
import com.samsung.android.companionservice.watchface.coroutine.watchFaceMainHandler
import com.samsung.android.companionservice.watchface.data.WatchFacePackageClassInfo
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataMap
import com.samsung.android.companionservice.watchface.model.DefaultSystemWatchFace
import com.samsung.android.companionservice.watchface.transaction.preview.ActiveWatchFacePreview
import com.samsung.android.companionservice.watchface.transaction.preview.WatchFacePreview
import com.samsung.android.companionservice.watchface.transaction.util.toExWatchFace
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceFunctionUtil
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.easycoroutine.toHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * One instance serves a single deviceId. lifeCycle scopes the observer added in init, and
 * activeWatchfaceInterface receives the report at the end of each handled change.
 */
internal class ActiveWatchfaceManager(
    private val lifeCycle: LifecycleOwner,
    private val deviceId: String,
    private val context: Context,
    private val activeWatchFace: LiveData<Optional<FavoriteWatchFace>>,
    private val activeWatchfaceInterface: IActiveWatchfaceInterface
) {

    private val TAG = "ActiveWatchfaceManager"
    /**
     * Set by blockActiveWatchFacePreviewUpdateOnceByStopEdit, and read and reset inside the
     * coroutine launched by onActiveWatchFaceChanged.
     */
    private var blockToUpdatePreview = false

    @ExcludeJacocoCoverageGenerated
    private val activeWatchFacesObserver = WatchfaceObserver(this, 0)

    private fun onActiveWatchFaceChanged(watchFace: FavoriteWatchFace) {
        WFLog.d(TAG, "onActiveWatchFaceChanged() : $watchFace")
        // Faces in DefaultSystemWatchFace.list are ignored entirely. curActiveWatchFace, the data
        // map and blockToUpdatePreview stay as they were, so a pending block waits for the next
        // non-default face.
        if (DefaultSystemWatchFace.list.contains(WatchFacePackageClassInfo(watchFace))) {
            return
        }

        // Recorded under the manager's monitor before any other step, so it already holds this
        // face if a later step throws.
        synchronized(this) {
            curActiveWatchFace = watchFace
        }

        // Declared var because a null lookup is replaced with WatchFaceDataMap.getIdleWatchFace
        // before the report is sent.
        var availableWatchFace =
            WatchFaceDataMap.getAvailableWatchFace(
                watchFace.packageName,
                watchFace.className,
                deviceId
            )

        val newWatchFace = watchFace.toExWatchFace()
        // The type is promoted only when the third-party config is supported and the stored type
        // is still "not_checked". The map entry and both in-memory objects get the new type so
        // they agree.
        if (watchFace.thirdPartyWatchFaceConfigModel.isSupportedByWatchFace &&
            "not_checked" == availableWatchFace?.type
        ) {
            WatchFaceDataMap.setWatchFaceType(
                watchFace.packageName, watchFace.className,
                "wsl_download_customize", deviceId
            )

            // The assertion holds because a null availableWatchFace makes availableWatchFace?.type
            // null, which fails the comparison above.
            availableWatchFace!!.type = "wsl_download_customize"
            newWatchFace.type = "wsl_download_customize"
        }

        WatchFaceDataMap.setIdleWatchFace(context, deviceId, newWatchFace)

        // A new CoroutineScope is created for each change, so jobs for quick successive changes
        // can overlap and a later change does not cancel an earlier one.
        CoroutineScope(Dispatchers.Main).launch {
            coroutineScope {
                // Preview writing is skipped when a protected default set exists for this face or
                // a one-time block is pending. The report below runs either way.
                if (!(WatchFaceDataMap.isProtectedDefaultWatchFaceSetExist(
                        watchFace.packageName,
                        watchFace.className
                    ) || blockToUpdatePreview)
                ) {
                    // Preview update is given up after 3 seconds
                    withTimeoutOrNull(3000L) {
                        // If the preview fetch or writes exceed the timeout, they are abandoned and
                        // the active watch face update below is still delivered.
                        val streamPreview = watchFace.recyclablePreview.get()

                        // The as? cast leaves preview null when c() yields nothing or a drawable
                        // that is not a BitmapDrawable.
                        val preview = streamPreview.c().orNull() as? BitmapDrawable

                        WatchFacePreview(
                            context,
                            deviceId,
                            watchFace.packageName,
                            watchFace.className,
                            watchFace.favoriteId
                        ).takeIf {
                            // The per-face preview is rewritten only when needToUpdate approves,
                            // while ActiveWatchFacePreview below is written on each pass through
                            // this block.
                            it.needToUpdate(watchFace.recyclablePreview)
                        }?.also {
                            it.write(watchFace.recyclablePreview, preview)
                        }

                        ActiveWatchFacePreview(context, deviceId).also {
                            it.write(preview)
                        }
                    }
                }
                // The flag is cleared after the check, so one call to the block method affects
                // exactly one handled non-default change.
                blockToUpdatePreview = false
                if (availableWatchFace == null) {
                    availableWatchFace = WatchFaceDataMap.getIdleWatchFace(deviceId)
                }
                // updateWatchFaceInfo gets the stored entry when one exists and otherwise the
                // converted newWatchFace.
                toHandler(mainThreadHandler) {
                    activeWatchfaceInterface.onActiveWatchFaceUpdated(
                        deviceId,
                        WatchFaceFunctionUtil.updateWatchFaceInfo(availableWatchFace ?: newWatchFace, watchFace)
                    )
                }
            }
        }.invokeOnCompletion(WatchfaceTransactionFunction(this, 0) as (Throwable?) -> Unit)
    }

    /**
     * Makes the next handled non-default change skip its preview write, so call it before that
     * change arrives.
     */
    fun blockActiveWatchFacePreviewUpdateOnceByStopEdit() {
        blockToUpdatePreview = true
    }

    private var curActiveWatchFace: FavoriteWatchFace? = null

    init {
        activeWatchFace.observe(lifeCycle, activeWatchFacesObserver)
    }

    /**
     * Counts observers from any owner on this LiveData, not only the one this manager added.
     */
    fun hasObservers(): Boolean {
        return activeWatchFace.hasObservers()
    }

    /**
     * removeObservers(lifeCycle) drops every observer bound to this LifecycleOwner on the
     * LiveData, including ones not added by this class.
     */
    fun unRegisterObserver() {
        if (hasObservers()) {
            activeWatchFace.removeObservers(lifeCycle)
        }
    }

    companion object {
        /** The watch's active face changed; an absent one clears the current face. */
        @JvmStatic
        fun onActiveWatchFacesChanged(manager: ActiveWatchfaceManager, newActiveWatchFace: Optional<FavoriteWatchFace>) {
            with(manager) {
                WFLog.d(TAG, "activeWatchFacesObserver.onChanged() : ${newActiveWatchFace.getOrNull()}")
                if (newActiveWatchFace.isPresent) {
                    toHandler(watchFaceMainHandler) {
                        onActiveWatchFaceChanged(newActiveWatchFace.get())
                    }
                } else {
                    // This takes the manager's lock, the same one onActiveWatchFaceChanged takes.
                    synchronized(manager) {
                        curActiveWatchFace = null
                    }
                    WFLog.e(TAG, "activeWatchFacesObserver.onChanged() :  activeWatchFace null !!")
                }
            }
        }

        /** The end of the saving job: an error is only logged. */
        @JvmStatic
        fun handleCompletion(manager: ActiveWatchfaceManager, error: Throwable?): Any {
            // Whether or not an error is present, the result is always Unit, typed as Any.
            error?.also { WFLog.e(manager.TAG, "invokeOnCompletion() : $it") }
            return Unit
        }
    }
}

@ExcludeJacocoCoverageGenerated
internal fun <T> Optional<T>.getOrNull(): T? = runCatching {
    if (isPresent) get() else null
}.getOrNull()
