/*
 * Keeps one device's list of available watch faces in step with an observed LiveData, pushing
 * changes into WatchFaceDataMap and the listener. Each non-empty list posts
 * onAvailableWatchFacesChanged to watchFaceMainHandler. That method checks
 * isAvailableWatchFaceUpdatable, snapshots the old map and rebuilds it, then
 * handleChangedAvailableWatchFaces saves previews in coroutines, builds ExWatchFace entries,
 * cleans up faces that vanished and notifies the listener. availableWatchFacesMap is the shared
 * state, guarded by synchronizing on itself; watchFaceListChanged forces the next update and is
 * cleared after each notification.
 */
package com.samsung.android.companionservice.watchface.transaction

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.libraries.wear.companion.watchfaces.WatchFace
import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.watchface.coroutine.mainThreadHandler
import com.samsung.android.companionservice.watchface.coroutine.watchFaceMainHandler
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataMap
import com.samsung.android.companionservice.watchface.model.DefaultSystemWatchFace
import com.samsung.android.companionservice.watchface.transaction.preview.WatchFacePreview
import com.samsung.android.companionservice.watchface.transaction.util.Space
import com.samsung.android.companionservice.watchface.transaction.util.mapKey
import com.samsung.android.companionservice.watchface.transaction.util.mapKeyWithoutFavId
import com.samsung.android.companionservice.watchface.transaction.util.toExWatchFace
import com.samsung.android.companionservice.watchface.transaction.util.toLogString
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceFileUtil
import com.samsung.android.companionservice.watchface.util.WatchFaceFolderUtil
import com.samsung.android.companionservice.watchface.util.WatchFaceFunctionUtil
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.easycoroutine.toHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

class AvailableWatchFaceManager(
    private val lifeCycle: LifecycleOwner,
    private val deviceId: String,
    private val context: Context,
    private val availableWatchFaces: LiveData<List<WatchFace>>,
    private val listener: IAvailableWatchfaceInterface
) {
    /**
     * Log tag shared by the instance methods and the companion helpers that receive a manager.
     */
    internal val TAG = "AvailableWatchfaceManager"

    /**
     * Keyed by mapKey; after setAvailableWatchFacesMap it holds no default system faces, which is
     * why sizes are compared with an offset.
     */
    internal val availableWatchFacesMap = HashMap<String, WatchFace>()
    /**
     * Starts true so the first non-empty list always passes isAvailableWatchFaceUpdatable;
     * resetData and setWatchFaceListChanged set it again.
     */
    private var watchFaceListChanged = true

    /**
     * Read on each use; the incoming list is expected to be this many entries longer than the map,
     * e.g. 3 defaults and 10 mapped faces match a list of 13.
     */
    private val removeDefaultSystemWatchFacesCount get() = DefaultSystemWatchFace.list.size

    /**
     * LiveData delivers on the main thread; the observer only forwards to the companion
     * dispatcher, which moves the work onto watchFaceMainHandler.
     */
    @ExcludeJacocoCoverageGenerated
    private val availableWatchFacesObserver = Observer { watchFaces: List<WatchFace> ->
        dispatchWatchFacesChanged(this, watchFaces)
    }

    /**
     * Fields other than display name and flavor count, such as previews, are not compared, so a
     * change limited to them returns false unless the flag is set.
     */
    private fun isAvailableWatchFaceUpdatable(newWatchFaces: List<WatchFace>): Boolean {
        synchronized(availableWatchFacesMap) {
            if (
                (newWatchFaces.size != (availableWatchFacesMap.size + removeDefaultSystemWatchFacesCount)) ||
                (watchFaceListChanged)
            ) {
                return true
            }
            // A face missing from the map, other than a default system face, counts as a change.
            // Faces in the map are compared only by display name and flavor count.
            newWatchFaces.forEach { newWatchFace ->
                val oldWatchFace = availableWatchFacesMap[newWatchFace.mapKey]
                if (oldWatchFace != null) {
                    if (newWatchFace.displayName != oldWatchFace.displayName) {
                        return true
                    }
                    if (newWatchFace.flavors.size != oldWatchFace.flavors.size) {
                        return true
                    }
                } else if (DefaultSystemWatchFace.list.none { it.packageName + it.className == newWatchFace.mapKey }) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * Duplicate mapKeys keep the last face. The lock is reentrant, so onAvailableWatchFacesChanged
     * can call this while already holding it.
     */
    fun setAvailableWatchFacesMap(watchFaces: List<WatchFace>) {
        synchronized(availableWatchFacesMap) {
            availableWatchFacesMap.clear()
            watchFaces.forEach { watchFace ->
                availableWatchFacesMap[watchFace.mapKey] = watchFace
            }
            for (info in DefaultSystemWatchFace.list) {
                availableWatchFacesMap.remove(info.packageName + info.className)
            }
        }
    }

    /**
     * Runs after the observer property is initialized because initializers run in declaration
     * order; placed above it, observe would receive null.
     */
    init {
        availableWatchFaces.observe(lifeCycle, availableWatchFacesObserver)
    }

    fun hasObservers(): Boolean {
        return availableWatchFaces.hasObservers()
    }

    /**
     * removeObservers drops every observer tied to this lifecycle owner on that LiveData, not just
     * this manager's.
     */
    fun unRegisterObserver() {
        if (hasObservers()) {
            availableWatchFaces.removeObservers(lifeCycle)
        }
    }

    /**
     * With the map empty, the next update's snapshot is empty, so every face counts as new and
     * forceUpdate becomes true.
     */
    fun resetData() {
        synchronized(availableWatchFacesMap) {
            availableWatchFacesMap.clear()
        }
        watchFaceListChanged = true
    }

    /**
     * Unlike handleChangedAvailableWatchFaces, no previews are saved and no flavor list is added;
     * an empty map skips the write and leaves the old data in place.
     */
    fun updateWatchFaceDataMap(deviceID: String) {
        synchronized(availableWatchFacesMap) {
            val updateAvailWatchFaceMap = HashMap<String, ExWatchFace>()
            availableWatchFacesMap.values.forEachIndexed { idx, watchFace ->
                val tag = "updateWatchFaceDataMap() : ${Space(Space(idx, 2) + ", " + Space(watchFace.displayName, 24), 30)}"
                WFLog.d(TAG, "updateWatchFaceDataMap() : $tag : ${watchFace.toLogString()}")
                val exWatchFace = watchFace.toExWatchFace()
                updateAvailWatchFaceMap[exWatchFace.mapKeyWithoutFavId] = exWatchFace
            }
            if (updateAvailWatchFaceMap.isNotEmpty()) {
                WatchFaceDataMap.setAvailableWatchFaceList(
                    deviceID,
                    updateAvailWatchFaceMap
                )
            }
        }
    }

    /**
     * The listener runs later on mainThreadHandler, while the flag is cleared at once on the
     * calling thread.
     */
    private fun notifyAvailableWatchfaceListUpdated() {
        WFLog.d(TAG, "notifyAvailableWatchfaceListUpdated()")
        toHandler(mainThreadHandler) {
            listener.onAvailableWatchFaceListUpdated()
        }
        watchFaceListChanged = false
    }

    /**
     * prevWatchFacesMap is consumed: each current face is removed from it, so what remains
     * afterwards are faces that disappeared.
     */
    private fun handleChangedAvailableWatchFaces(context: Context, deviceID: String, prevWatchFacesMap: MutableMap<String, WatchFace>) {
        val resultWatchFaces = HashMap<String, ExWatchFace>()
        var forceUpdate = false
        synchronized(availableWatchFacesMap) {
            WFLog.d(TAG, "handleChangedAvailableWatchFaces() : size=${availableWatchFacesMap.size}")
            // runBlocking with coroutineScope waits for every launched preview job, so the lock is
            // held and the handler thread blocked until all jobs finish or time out.
            runBlocking {
                coroutineScope {
                    availableWatchFacesMap.values.forEachIndexed { idx, watchFace ->
                        val tag = "handleChangedAvailableWatchFaces() : ${Space(Space(idx, 2) + ", " + Space(watchFace.displayName, 24), 30)}"
                        // Preview images are saved in the background; a timeout cancels the job.
                        launch(Dispatchers.Default) {
                            // A TimeoutCancellationException counts as cancellation, so it ends
                            // only this face's job without cancelling its siblings; the completion
                            // handler logs the cause.
                            withTimeout(TIMEOUT_SAVE_PREVIEW_LOGO_IMAGE_TIME) {
                                scopedLog(tag, watchFace.toLogString())
                                // Protected default face sets skip the main preview write, but
                                // their flavor previews are still saved.
                                if (!WatchFaceDataMap.isProtectedDefaultWatchFaceSetExist(watchFace.packageName, watchFace.className)) {
                                    val previewFromWearJetpack = watchFace.recyclablePreview
                                    val preview = WatchFacePreview(context, deviceID, watchFace.packageName, watchFace.className)
                                    if (preview.needToUpdate(previewFromWearJetpack)) {
                                        withTimeout(
                                            TIMEOUT_SAVE_WATCH_FACE_PREVIEW_WRITE
                                        ) {
                                            preview.write(previewFromWearJetpack)
                                        }
                                    }
                                }
                                watchFace.flavors.forEach flavorsList@{ flavor ->
                                    scopedLog(tag, "Saving flavor preview drawable...")
                                    // A timeout here throws rather than yielding null, ending the
                                    // whole job and skipping later flavors; only an absent value
                                    // skips a single flavor.
                                    val drawable = withTimeout(
                                        TIMEOUT_SAVE_WATCH_FACE_PREVIEW_WRITE
                                    ) {
                                        flavor.recyclablePreview.get().c()
                                    }.orNull() ?: return@flavorsList
                                    scopedLog(tag, "Saving flavor preview drawable... ($drawable)")
                                    WatchFaceFileUtil.saveFlavorPreviewImageToFile(
                                        context,
                                        deviceID,
                                        drawable,
                                        watchFace.packageName,
                                        watchFace.className,
                                        flavor.id
                                    )
                                    scopedLog(tag, "Saving flavor preview drawable done : flavor.id=${flavor.id}")
                                }
                            }
                        }.invokeOnCompletion(onScopeCompletion(tag))
                        // Built while the preview jobs are still running; the entry does not
                        // depend on their outcome.
                        val exWatchFace = watchFace.toExWatchFace()
                        val flavorList = watchFace.flavors.map { i -> i.id }
                        scopedLog(tag, "flavorList=$flavorList")
                        exWatchFace.addFlavorList(flavorList.toCollection(ArrayList<String>()))
                        // Faces sharing mapKeyWithoutFavId collapse to the last one.
                        resultWatchFaces[exWatchFace.mapKeyWithoutFavId] = exWatchFace
                        // A face that is new or has changed forces the data map update.
                        prevWatchFacesMap.remove(exWatchFace.mapKeyWithoutFavId)?.let { prevWatchFace ->
                            if (!forceUpdate) {
                                // Faces with equal hash codes are treated as unchanged. After
                                // forceUpdate is set, comparisons stop, but removal from the
                                // snapshot continues for every face.
                                if (watchFace.hashCode() != prevWatchFace.hashCode()) {
                                    WFLog.d(TAG, "ForceUpdate true")
                                    forceUpdate = true
                                }
                            }
                        } ?: run {
                            if (!forceUpdate) {
                                WFLog.d(TAG, "ForceUpdate true")
                                forceUpdate = true
                            }
                        }
                    }
                }
            }
        }
        // Example: snapshot A, B, C and new list A, B leave C, so forceUpdate is set and C's
        // favorite folder may be removed. The snapshot never holds default system faces.
        if (prevWatchFacesMap.isNotEmpty()) {
            forceUpdate = true
            prevWatchFacesMap.values.forEach { watchFace ->
                if (!WatchFaceDataMap.isProtectedDefaultWatchFace(watchFace.packageName, watchFace.className)) {
                    val availableWatchFace = WatchFaceDataMap.getAvailableWatchFace(watchFace.packageName, watchFace.className, deviceID)
                    // The folder is removed only if the data map still knows the face, it is not
                    // preload, its type is none of the three listed, its package lacks the listed
                    // prefix and no restore is running.
                    if ((availableWatchFace != null) &&
                        !availableWatchFace.isPreload &&
                        (availableWatchFace.type != "preload_customize") &&
                        (availableWatchFace.type != "download_customize") &&
                        (availableWatchFace.type != "3rd_preload") &&
                        !availableWatchFace.packageName.startsWith("com.samsung.sree") &&
                        !WatchFaceFunctionUtil.isInRestoreProcess()
                    ) {
                        WatchFaceFolderUtil.removeUnusedFavoriteDataFolder(
                            context,
                            deviceID,
                            watchFace.packageName,
                            watchFace.className,
                            0
                        )
                    }
                }
            }
        }
        // The data map is written only when something changed and the result is non-empty; the
        // listener is notified either way.
        if (forceUpdate && resultWatchFaces.isNotEmpty()) {
            WatchFaceDataMap.setAvailableWatchFaceList(deviceID, resultWatchFaces)
        }
        notifyAvailableWatchfaceListUpdated()
        WFLog.d(TAG, "handleChangedAvailableWatchFaces()_end")
    }

    /**
     * Runs on watchFaceMainHandler. toMutableMap copies, so rebuilding the map leaves the snapshot
     * intact, and the lock is held through the whole handling.
     */
    internal fun onAvailableWatchFacesChanged(watchFaces: List<WatchFace>) {
        WFLog.d(TAG, "onAvailableWatchFacesChanged()  size=${watchFaces.size}")
        synchronized(availableWatchFacesMap) {
            if (isAvailableWatchFaceUpdatable(watchFaces)) {
                val prevWatchFacesMap = availableWatchFacesMap.toMutableMap()
                setAvailableWatchFacesMap(watchFaces)
                handleChangedAvailableWatchFaces(context, deviceId, prevWatchFacesMap)
            }
        }
    }

    /**
     * Posted to the same handler as updates, so a call made after an update was queued takes
     * effect for the following update.
     */
    fun setWatchFaceListChanged() {
        toHandler(watchFaceMainHandler) {
            watchFaceListChanged = true
        }
    }

    /**
     * Takes a mapKey; returns null for unknown keys and for default system faces.
     */
    fun getAvailableWatchFace(key: String) = synchronized(availableWatchFacesMap) { availableWatchFacesMap[key] }

    companion object {
        /**
         * Milliseconds: 10 s caps each face's job, 3 s caps the preview write and each flavor
         * preview fetch.
         */
        private const val TIMEOUT_SAVE_PREVIEW_LOGO_IMAGE_TIME = 10000L
        private const val TIMEOUT_SAVE_WATCH_FACE_PREVIEW_WRITE = 3000L

        @JvmStatic
        fun dispatchWatchFacesChanged(
            manager: AvailableWatchFaceManager,
            watchFaces: List<WatchFace>
        ) {
            WFLog.d(manager.TAG, "availableWatchFacesObserver.onChanged() : size=${watchFaces.size}")
            // An empty list is logged and ignored, so the map, data map and listener keep their
            // previous state.
            if (watchFaces.isEmpty()) {
                WFLog.e(
                    manager.TAG,
                    "availableWatchFacesObserver.onChanged() : watchFaces isEmpty() !!!"
                )
            } else {
                toHandler(watchFaceMainHandler) {
                    manager.onAvailableWatchFacesChanged(watchFaces)
                }
            }
        }

        /**
         * Prefixes each message with the per-face tag built from index and display name.
         */
        private fun AvailableWatchFaceManager.scopedLog(tag: String, msg: String) {
            WFLog.d(TAG, "$tag : $msg")
        }

        /** An available-faces job ended; a failure is logged (WatchfaceErrorFunction kind 0). */
        @JvmStatic
        fun onScopeCompletion(manager: AvailableWatchFaceManager, tag: String, e: Throwable?): Any {
            // Builds the completion closure and applies it at once, returning Unit typed as Any.
            manager.onScopeCompletion(tag)(e)
            return Unit
        }

        /**
         * Null means normal completion and logs nothing; timeouts and exceptions log their cause.
         */
        private fun AvailableWatchFaceManager.onScopeCompletion(tag: String): (Throwable?) -> Unit =
            { e: Throwable? ->
                e?.let {
                    scopedLog(tag, "invokeOnCompletion() : $it")
                }
            }
    }
}
