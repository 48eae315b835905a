/*
 * Keeps a per-device copy of the favorite watch face list and reacts each time the observed list
 * changes. The LiveData observer posts each non-empty list to the watch face handler. The handler
 * snapshots the old map, rebuilds it, refreshes previews or default SKU images in parallel
 * coroutines, and diffs new against old. It then writes the result to WatchFaceDataMap and
 * notifies the listener on the main thread. A pending "add" request, stored in
 * requestedWatchFaceToAdd, is matched against newly appeared favorites so that
 * onFavoriteWatchFaceAdd fires through the callback queue.
 */
package com.samsung.android.companionservice.watchface.transaction

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.libraries.wear.companion.watchfaces.FavoriteWatchFace
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.watchface.coroutine.mainThreadHandler
import com.samsung.android.companionservice.watchface.coroutine.watchFaceMainHandler
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataMap
import com.samsung.android.companionservice.watchface.model.DefaultSystemWatchFace
import com.samsung.android.companionservice.watchface.transaction.debug.PreviewTimeoutLogger
import com.samsung.android.companionservice.watchface.transaction.preview.WatchFacePreview
import com.samsung.android.companionservice.watchface.transaction.util.PackageInfoCallback
import com.samsung.android.companionservice.watchface.transaction.util.Space
import com.samsung.android.companionservice.watchface.transaction.util.TimeoutCallbackQueue
import com.samsung.android.companionservice.watchface.transaction.util.WatchFacePackage
import com.samsung.android.companionservice.watchface.transaction.util.mapKey
import com.samsung.android.companionservice.watchface.transaction.util.toExWatchFace
import com.samsung.android.companionservice.watchface.transaction.util.toLogString
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceFileUtil
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.easycoroutine.toHandler
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

/*
watch face transaction manager for favorite watch face list
*/
class FavoriteWatchfaceManager(
    private val lifeCycle: LifecycleOwner,
    private val deviceId: String,
    private val context: Context,
    private val favWatchFaces: LiveData<MutableList<FavoriteWatchFace>>,
    internal val listener: IFavoriteWatchfaceInterface
) {

    // favorite watchface info from gms core
    internal val TAG = "FavoriteWatchfaceManager"
    /**
     * Keyed by mapKey and guarded by its own monitor in every reader and writer here. It holds
     * only non-default favorites, because setFavoriteWatchFacesMap strips the
     * DefaultSystemWatchFace entries after filling it.
     */
    internal val favWatchFacesMap = HashMap<String, FavoriteWatchFace>()

    /*
     * favorite watchface로 추가 요청된 watchface
     */
    internal var requestedWatchFaceToAdd: WatchFacePackage? = null

    /*
     * favorite watchface가 추가되었을 때, 필요한 작업 수행 후 onFavoriteWatchFaceAdd callback 실행
     */
    internal val onFavoriteWatchFaceAddCallbackQueue = TimeoutCallbackQueue(mainThreadHandler)

    /*
     * favorite watch face preview 추출 timeout 로거
     */
    internal val previewTimeoutLogger = PreviewTimeoutLogger()

    /**
     * Direct lookup by map key; returns null when the key is absent or was removed as a default
     * system face.
     */
    fun getFavoriteWatchFace(key: String): FavoriteWatchFace? {
        synchronized(favWatchFacesMap) {
            return favWatchFacesMap[key]
        }
    }

    // favorite id에 해당하는 watchface 객체를 얻는다.
    fun getFavoriteWatchFace(favoriteId: Int): FavoriteWatchFace? {
        synchronized(favWatchFacesMap) {
            // Linear scan of the values, returning the first favorite whose favoriteId matches, or
            // null when none does.
            for (favWatchFace in favWatchFacesMap.values) {
                if (favWatchFace.favoriteId == favoriteId) {
                    return favWatchFace
                }
            }
            return null
        }
    }

    /**
     * Runs while onFavoriteWatchFacesChanged already holds the favWatchFacesMap monitor; the
     * nested synchronized blocks re-enter it. prevFavWatchFacesMap is consumed: each entry still
     * present is removed during the loop, so only favorites that disappeared are left in it
     * afterwards.
     */
    private fun handleChangedFavoriteWatchFaces(
        context: Context, deviceID: String, prevFavWatchFacesMap: MutableMap<String, FavoriteWatchFace>
    ) {
        // Set once any favorite is new or its hashCode differs from the previous one; it is never
        // reset inside the loop.
        var needToUpdateDataMap = false
        val exFavWatchFacesMap = HashMap<String, ExWatchFace>()
        // Holds at most one deferred add callback. If several requested favorites matched in one
        // pass, the last assignment wins, but requestedWatchFaceToAdd is cleared after the first
        // match.
        var reserveTask: (() -> Unit)? = null
        synchronized(favWatchFacesMap) {
            // Used only for the log line below; the diff that drives updates is done per entry
            // against prevFavWatchFacesMap.
            val newFavWatchFaces = favWatchFacesMap.filter { !prevFavWatchFacesMap.containsKey(it.key) }
            WFLog.d(
                TAG, "handleChangedFavoriteWatchFaces() : size=" + favWatchFacesMap.size + " new=" +
                newFavWatchFaces.size + " previewTimeoutCount=" + previewTimeoutLogger.count
            )

            // runBlocking together with coroutineScope blocks the calling thread until every
            // launched preview job finishes or times out. Preview files are therefore written
            // before the data map is updated and listeners are notified.
            runBlocking {
                coroutineScope {
                    favWatchFacesMap.values.forEachIndexed { index, favWatchFace ->
                        val tag =
                            "handleChangedFavoriteWatchFaces() : ${Space("${Space(index, 2)}, id=${Space(favWatchFace.favoriteId, 3)}, ${Space(favWatchFace.displayName, 24)}", 30)}"
                        // Preview work runs on Dispatchers.Default, in parallel across favorites.
                        // The bookkeeping after this launch runs on the calling thread without
                        // waiting for it.
                        launch(Dispatchers.Default) {
                            // Caps each favorite's job at 10 seconds. A timeout here is not caught
                            // inside; it ends the job and reaches the invokeOnCompletion handler
                            // below.
                            withTimeout(10 * 1000) {
                                scopedLog(tag, favWatchFace.toLogString())

                                // Protected default faces get a copied SKU image instead of a
                                // rendered preview.
                                if (WatchFaceDataMap.isProtectedDefaultWatchFaceSetExist(
                                        favWatchFace.packageName, favWatchFace.className
                                    )
                                ) {
                                    val dftId = WatchFaceDataMap.getProtectedDefaultWatchFaceFavroiteId(
                                        favWatchFace.packageName, favWatchFace.className
                                    )
                                    // -1 means no favorite id has been recorded yet for this
                                    // package and class. Only the first favorite seen for it
                                    // records its id and gets the image copy.
                                    if (dftId == -1) {
                                        WatchFaceDataMap.updateProtectedDefaultWatchFaceFavroiteId(
                                            favWatchFace.packageName, favWatchFace.className, favWatchFace.favoriteId
                                        )
                                        // copy the default SKU image for this favorite
                                        val skuImagePath = favWatchFace.packageName + File.separator + favWatchFace.className + File.separator + WatchFaceSharedUtil.webp(
                                            favWatchFace.className
                                        )
                                        // The source path is built as package/class/<webp name
                                        // from className>, relative to whatever root copySKUImage
                                        // uses.
                                        WatchFaceFileUtil.copySKUImage(
                                            context, skuImagePath, favWatchFace.packageName, favWatchFace.className,
                                            favWatchFace.favoriteId, deviceID
                                        )
                                    }
                                } else {
                                    // The recyclable preview is compared first, so an unchanged
                                    // preview is not rewritten.
                                    try {
                                        val prev = favWatchFace.recyclablePreview
                                        val new = WatchFacePreview(
                                            context, deviceID, favWatchFace.packageName, favWatchFace.className,
                                            favWatchFace.favoriteId
                                        )
                                        if (new.needToUpdate(prev)) {
                                            // A tighter 3-second limit on the write alone. Its
                                            // timeout is caught below, so one slow preview is
                                            // counted and logged without failing the whole job.
                                            withTimeout(3 * 1000) {
                                                new.write(prev)
                                            }
                                        }
                                    } catch (e: TimeoutCancellationException) {
                                        // Records the package and favorite id; the accumulated
                                        // history goes into the error log.
                                        previewTimeoutLogger.log(favWatchFace.packageName, favWatchFace.favoriteId)
                                        WFLog.e(
                                            TAG, "$tag : TimeoutCancellationException : ${previewTimeoutLogger.history}"
                                        )
                                    }
                                }
                            }
                        }.invokeOnCompletion { e: Throwable? -> handleScopedLogCompletion(this@FavoriteWatchfaceManager, tag, e) }

                        // Conversion runs for every favorite, changed or not, so
                        // exFavWatchFacesMap always mirrors the full current list.
                        val exFavoriteWatchFace = favWatchFace.toExWatchFace()
                        val flavorList = favWatchFace.flavors.map { it.id }
                        scopedLog(tag, "flavorList=$flavorList")
                        val flavors = ArrayList<String>()
                        flavors.addAll(flavorList)
                        exFavoriteWatchFace.addFlavorList(flavors)
                        exFavWatchFacesMap.put(exFavoriteWatchFace.mapKey, exFavoriteWatchFace)

                        // A null result means this key was not in the previous list, so the
                        // favorite is newly added.
                        val prevFavWatchFace = prevFavWatchFacesMap.remove(exFavoriteWatchFace.mapKey)
                        // Only a newly appeared favorite matching the pending add request triggers
                        // the add callback. Favorites that were already present do not trigger it,
                        // even when they match.
                        if (prevFavWatchFace == null && isRequestedWatchFaceToAdd(exFavoriteWatchFace)) {
                            val exAvailWatchFace = updateByAvailWatchFace(exFavoriteWatchFace, deviceID)
                            // Deferred rather than offered here, so the offer happens after the
                            // monitor-protected loop and after the queue drain below.
                            reserveTask = {
                                onFavoriteWatchFaceAddCallbackQueue.offer(
                                    PackageInfoCallback(
                                        favWatchFace.packageName,
                                        favWatchFace.favoriteId
                                    ) {
                                        listener.onFavoriteWatchFaceAdd(exAvailWatchFace)
                                    })
                            }
                            // Clears the pending request so a later list change cannot fire the
                            // add callback again for the same request.
                            requestedWatchFaceToAdd = null
                        }

                        // Example: previous {A,B}, current {A,C}. C is new, so this flag is set; B
                        // stays in prevFavWatchFacesMap, which also forces the write below.
                        if (!needToUpdateDataMap && (prevFavWatchFace == null || favWatchFace.hashCode() != prevFavWatchFace.hashCode())) {
                            needToUpdateDataMap = true
                            scopedLog(tag, "Force update true")
                        }

                    }
                }
            }
        }

        // Drains callbacks offered in earlier passes before this pass's reserveTask offers its
        // own, so the one offered now is not run by this drain.
        runOnFavoriteWatchFaceAddCallbackQueue()
        reserveTask?.invoke()
        // Writes when anything was added or changed, or when any previous favorite is missing from
        // the current list.
        if (needToUpdateDataMap || prevFavWatchFacesMap.isNotEmpty()) {
            WatchFaceDataMap.setFavoriteWatchFaceList( deviceID, exFavWatchFacesMap, true)
        }
        // Sent on every pass, even when the data map was left as it was.
        notifyFavoriteWatchFaceListUpdated()
        WFLog.d(TAG, "handleChangedFavoriteWatchFaces()_end")
    }

    private fun isAddingWatchFace(packageName: String, className: String): Boolean {
        // Compares by WatchFacePackage equality against the pending request; false when no request
        // is pending.
        return (requestedWatchFaceToAdd == WatchFacePackage(packageName, className))
    }

    internal fun isRequestedWatchFaceToAdd(exWatchFace: ExWatchFace): Boolean {
        val packageName = exWatchFace.packageName
        val className = exWatchFace.className
        return isAddingWatchFace(packageName, className)
    }

    private fun notifyFavoriteWatchFaceListUpdated() {
        WFLog.d(TAG, "notifyFavoriteWatchFaceListUpdated()")
        // Listener callbacks are delivered through mainThreadHandler rather than on the thread
        // handling the change.
        toHandler(mainThreadHandler) {
            listener.onFavoriteWatchFaceListUpdated()
        }
    }

    internal fun onFavoriteWatchFacesChanged(favoriteWatchFaces: List<FavoriteWatchFace>) {
        WFLog.d(TAG, "onFavoriteWatchFacesChanged() : size=${favoriteWatchFaces.size}")
        synchronized(favWatchFacesMap) {
            // Copies the current map before it is cleared, so the diff in
            // handleChangedFavoriteWatchFaces has the old state. LinkedHashMap keeps the previous
            // order.
            val prevFavWatchFacesMap = LinkedHashMap<String, FavoriteWatchFace>(favWatchFacesMap)
            setFavoriteWatchFacesMap(favoriteWatchFaces)
            handleChangedFavoriteWatchFaces(context, deviceId, prevFavWatchFacesMap)
        }
    }

    private fun runOnFavoriteWatchFaceAddCallbackQueue() {
        // Each popped callback is posted to the main thread; a null pop is skipped.
        while (onFavoriteWatchFaceAddCallbackQueue.isNotEmpty()) {
            val callback = onFavoriteWatchFaceAddCallbackQueue.pop()
            callback?.run {
                WFLog.d(TAG, "runOnFavoriteWatchFaceAddQueue() : $this")
                toHandler(mainThreadHandler) {
                    invoke()
                }
            }
        }
    }

    private fun setFavoriteWatchFacesMap(favoriteWatchFaces: List<FavoriteWatchFace>) {
        synchronized(favWatchFacesMap) {
            // Rebuilt from scratch, so any favorite missing from the new list disappears; a
            // duplicate mapKey keeps the last entry.
            favWatchFacesMap.clear()
            for (favWatchFace in favoriteWatchFaces) {
                // The default system watch faces are removed after this insertion loop, using
                // packageName + className as their key.
                favWatchFacesMap.put(favWatchFace.mapKey, favWatchFace)
            }

            // remove default watchfaces info registered in favoriteWatchFaces
            DefaultSystemWatchFace.list.forEach { defInfo ->
                favWatchFacesMap.remove(defInfo.packageName + defInfo.className)
            }
        }
    }

    /**
     * Mutates and returns the same ExWatchFace. Its fields stay unchanged when no available entry
     * exists or that entry's packageName is empty.
     */
    internal fun updateByAvailWatchFace(exWatchFace: ExWatchFace, deviceID: String): ExWatchFace {
        val packageName = exWatchFace.packageName
        val className = exWatchFace.className
        val exAvailWatchFace = WatchFaceDataMap.getAvailableWatchFace(packageName, className, deviceID)

        exAvailWatchFace?.run {
            if (exAvailWatchFace.packageName.isNotEmpty()) {
                exWatchFace.type = exAvailWatchFace.type
                exWatchFace.version = exAvailWatchFace.version
                exWatchFace.appVersion = exAvailWatchFace.appVersion
                exWatchFace.isPreload = exAvailWatchFace.isPreload
                // Available flavors are added on top of the favorite's own flavor ids, only when
                // that list is not empty.
                if (!exAvailWatchFace.flavorList.isEmpty()) {
                    exWatchFace.addFlavorList(exAvailWatchFace.flavorList)
                }
            }
        }

        return exWatchFace
    }

    fun addFavoriteWatchface(packageName: String, className: String) {
        // Posted through watchFaceMainHandler, the same handler that runs
        // onFavoriteWatchFacesChanged. The request is therefore stored in order with list changes
        // rather than in the middle of one.
        toHandler(watchFaceMainHandler) {
            requestedWatchFaceToAdd = WatchFacePackage(packageName, className)
        }
    }

    fun hasObservers(): Boolean {
        return favWatchFaces.hasObservers()
    }

    /**
     * Only the local map is cleared; the data map, pending request and callback queue keep their
     * contents.
     */
    fun resetData() {
        synchronized(favWatchFacesMap) {
            favWatchFacesMap.clear()
        }
    }

    fun unRegisterObserver() {
        if (hasObservers()) {
            // Removes every observer bound to this lifecycle owner on the LiveData, not only
            // favWatchFacesObserver.
            favWatchFaces.removeObservers(lifeCycle)
        }
    }

    /**
     * Rewrites the data map from the current favorites without previews, flavors or diffing.
     * Nothing is written when the map is empty.
     */
    fun updateWatchFaceDataMap(deviceID: String) {
        synchronized(favWatchFacesMap) {
            val exFavWatchFacesMap = HashMap<String, ExWatchFace>()
            favWatchFacesMap.values.forEachIndexed { index, favWatchFace ->
                val tag =
                    "updateWatchFaceDataMap() : ${Space("${Space(index, 2)}, id=${Space(favWatchFace.favoriteId, 3)}, ${Space(favWatchFace.displayName, 24)}", 30)}"
                WFLog.d(TAG, "updateWatchFaceDataMap() : $tag : ${favWatchFace.toLogString()}")
                val exFavoriteWatchFace = favWatchFace.toExWatchFace()
                exFavWatchFacesMap.put(exFavoriteWatchFace.mapKey, exFavoriteWatchFace)
            }

            if (!exFavWatchFacesMap.isEmpty()) {
                WatchFaceDataMap.setFavoriteWatchFaceList( deviceID, exFavWatchFacesMap, true)
            }
        }
    }

    // logs a message prefixed with the watch face's log prefix
    private fun scopedLog(tag: String, message: String) {
        WFLog.d(TAG, "$tag : $message")
    }

    companion object {
        /** A favorites job ended; a failure is logged (WatchfaceErrorFunction kind 2). */
        @JvmStatic
        fun handleScopedLogCompletion(manager: FavoriteWatchfaceManager, tag: String, e: Throwable?): Any {
            // A normal completion gives a null e and logs nothing; a timeout or other failure is
            // logged with the favorite's tag.
            if (e != null) {
                manager.scopedLog(tag, "invokeOnCompletion() : $e")
            }
            return Unit
        }

        /**
         * Entry point from the observer. An empty list is logged as an error and ignored, so the
         * stored favorites survive an empty emission. Any other list is handled on
         * watchFaceMainHandler.
         */
        @JvmStatic
        fun dispatchFavWatchFacesChanged(
            inst: FavoriteWatchfaceManager,
            favoriteWatchFaces: MutableList<FavoriteWatchFace>
        ) {
            WFLog.d(
                inst.TAG,
                "favWatchFacesObserver.onChanged() : size=${favoriteWatchFaces.size}"
            )
            if (favoriteWatchFaces.isEmpty()) {
                WFLog.e(
                    inst.TAG,
                    "favWatchFacesObserver.onChanged() : favoriteWatchFaces isEmpty() !!!"
                )
            } else {
                toHandler(watchFaceMainHandler) {
                    inst.onFavoriteWatchFacesChanged(favoriteWatchFaces)
                }
            }
        }
    }

    /**
     * Declared above init so it is initialized before the init block registers it.
     */
    private val favWatchFacesObserver = Observer<MutableList<FavoriteWatchFace>> { favoriteWatchFaces ->
        dispatchFavWatchFacesChanged(this, favoriteWatchFaces)
    }

    /**
     * Registration happens during construction, so the LiveData may deliver its current value as
     * soon as the lifecycle is active.
     */
    init {
        // register observer
        favWatchFaces.observe(lifeCycle, favWatchFacesObserver)
    }

}
