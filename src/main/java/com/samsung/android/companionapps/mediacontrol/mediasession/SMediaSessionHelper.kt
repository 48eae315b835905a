/*
 * Tracks the device's active media sessions, picks one controller as active, and passes its events
 * and session-list changes on to registered listeners. start() registers an
 * OnActiveSessionsChangedListener with the MediaSessionManager and runs findActive(). Each later
 * session-list change or playback-state change reruns that choice. When zeroIndexIsActive holds,
 * the first session is active and a single shared callback is registered on it alone. Otherwise a
 * per-package callback is registered on every session, and SMediaSessionUtils.findActivePosition
 * picks the active one. Listeners come only through addListener and are cleared by stop(), so they
 * must be added again after stopping.
 */
package com.samsung.android.companionapps.mediacontrol.mediasession

import android.content.ComponentName
import android.content.Context
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import com.samsung.android.companionapps.mediacontrol.util.SMediaDeviceHelper
import java.util.concurrent.ConcurrentHashMap

private const val TAG = "smedia"
private const val logHeader = "SMediaSessionHelper."

class SMediaSessionHelper(private val context: Context, private val mainHandler: Handler) {

    /**
     * Set only when startMediaSessionHelperInternal found a session manager. start() checks it so
     * it does not register a second time.
     */
    private var helperStarted = false

    /**
     * Null when the system service is unavailable. Uses go through safe calls or a caught
     * exception, so the helper then finds no sessions.
     */
    private val sessionManager: MediaSessionManager? by lazy {
        context.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager?
    }
    private val componentName: ComponentName by lazy {
        SMediaDeviceHelper.getComponentName(context)
    }

    /**
     * Backs every getActive* getter. It is null after a release or when the session list is empty.
     */
    private var activeController: MediaController? = null

    private val sessionListeners = arrayListOf<SMediaSessionListener>()
    /**
     * In per-package mode these receive events from every registered session, not just the active
     * one, because all callbacks forward to controllerListenerImpl.
     */
    internal val controllerListeners = arrayListOf<SMediaControllerListener>()

    /**
     * Used only in zero-index mode. It is unregistered from the old active controller and
     * registered on each new one.
     */
    private val controllerCallback by lazy {
        SMediaControllerCallback(controllerListenerImpl)
    }

    // On Samsung devices up to API 30 the first session is taken as the active one
    internal val zeroIndexIsActive by lazy { isZeroIndexActive() }
    /**
     * Maps a package name to the controller its callback is registered on; used in per-package
     * mode.
     */
    private val currentMediaControllers by lazy { newCurrentMediaControllers() }
    /**
     * Maps a package name to its callback. Entries survive releases, so a package reuses the same
     * callback object until stopMediaSessionHelperInternal clears the map.
     */
    private val controllerCallbacks by lazy { newControllerCallbacks() }

    // The initializers above (ContactsCommandSupplier 16 to 18).
    companion object {
        @JvmStatic
        fun isZeroIndexActive(): Boolean = Build.VERSION.SDK_INT <= Build.VERSION_CODES.R && SMediaDeviceHelper.samsungDevice()

        @JvmStatic
        fun newCurrentMediaControllers(): ConcurrentHashMap<String, MediaController> = ConcurrentHashMap()

        @JvmStatic
        fun newControllerCallbacks(): ConcurrentHashMap<String, SMediaControllerCallback> = ConcurrentHashMap()
    }
    /**
     * A null list is ignored. Otherwise the active controller is re-chosen with callbacks rebuilt,
     * and then listeners get the new session list.
     */
    private val sessionListenerImpl by lazy {
        MediaSessionManager.OnActiveSessionsChangedListener { list ->
            Log.i(TAG, "${logHeader}OnActiveSessionsChanged(${list?.size ?: 0})")
            if (list != null) {
                findActive()
                notifyOnActiveSessionsChanged()
            }
        }
    }
    private val controllerListenerImpl by lazy {
        object : SMediaControllerListener {

            override fun onAudioInfoChanged(info: MediaController.PlaybackInfo) {
                controllerListeners.forEach { it.onAudioInfoChanged(info) }
            }

            override fun onMetadataChanged(metadata: MediaMetadata) {
                controllerListeners.forEach { it.onMetadataChanged(metadata) }
            }

            override fun onPlaybackStateChanged(state: PlaybackState) {
                // In per-package mode a playback change in any session can change which one is
                // active. The choice is therefore rerun, without re-registering callbacks, before
                // listeners see the state.
                if (zeroIndexIsActive.not()) {
                    findActive(false)
                }
                controllerListeners.forEach { it.onPlaybackStateChanged(state) }
            }

            override fun onQueueChanged(queue: MutableList<MediaSession.QueueItem>?) {
                controllerListeners.forEach { it.onQueueChanged(queue) }
            }
        }
    }

    private fun closeAllListeners() {
        sessionListeners.clear()
        controllerListeners.clear()
    }

    /**
     * With closeCallbacks true (the default), listeners are always told to send an update. With
     * false, they are told only when the active package name changed. Returns whether it changed.
     */
    internal fun findActive(closeCallbacks: Boolean = true): Boolean {
        val activeUpdated = setActiveController(getMediaControllers(), closeCallbacks)
        notifyOnActiveControllerSet(closeCallbacks || activeUpdated)
        Log.i(TAG, "${logHeader}findActive(): [$activeUpdated]")
        return activeUpdated
    }

    /**
     * Like findActive, but it always rebuilds callbacks and asks listeners for the active
     * controller's info instead of sending a set notification.
     */
    private fun findActiveAndSendInfo(): Boolean {
        val activeUpdated = setActiveController(getMediaControllers(), true)
        notifyOnActiveControllerInfoNeeded()
        Log.i(TAG, "${logHeader}findActiveAndSendInfo(): [$activeUpdated]")
        return activeUpdated
    }

    private fun notifyOnActiveControllerInfoNeeded() {
        sessionListeners.forEach { it.onActiveControllerInfoNeeded(getActiveController()) }
    }

    private fun notifyOnActiveControllerSet(sendUpdate: Boolean) {
        sessionListeners.forEach { it.onActiveControllerSet(getActiveController(), sendUpdate) }
    }

    private fun notifyOnActiveSessionsChanged() {
        sessionListeners.forEach {
            it.onActiveSessionsChanged(getActiveController(), getMediaControllers())
        }
    }

    private fun registerControllerCallback() {
        controllerCallback.setPackageName(getActivePackageName())
        activeController?.registerCallback(controllerCallback, mainHandler)
    }

    /**
     * An existing callback for a package is re-registered on that package's current controller
     * rather than replaced, so each package has at most one callback object.
     */
    private fun registerControllerCallbacks(controllers: List<MediaController>) {
        controllers.forEach { controller ->
            val pkgName = controller.packageName
            // One controller per package: keep the active one, otherwise the latest.
            val previous = currentMediaControllers[pkgName]
            if (previous != null && previous != controller) {
                // The stored controller is the active one, so this package keeps it and the new
                // instance gets no callback.
                if (previous == activeController) return@forEach
                controllerCallbacks[pkgName]?.let { previous.unregisterCallback(it) }
            }
            if (controllerCallbacks[pkgName] == null) {
                val newControllerCallback = SMediaControllerCallback(controllerListenerImpl)
                newControllerCallback.setPackageName(pkgName)
                controllerCallbacks[pkgName] = newControllerCallback
                controller.registerCallback(newControllerCallback, mainHandler)
            } else {
                val controllerCallback = controllerCallbacks[pkgName]
                controllerCallback?.let {
                    it.setPackageName(pkgName)
                    controller.registerCallback(it, mainHandler)
                }
            }
            currentMediaControllers[pkgName] = controller
        }
    }

    /**
     * Returns the package name held before clearing, which setActiveController compares with the
     * new one. In zero-index mode the shared callback is always unregistered. In per-package mode
     * callbacks are dropped only when releaseCallbacks is true; otherwise they stay registered on
     * all sessions.
     */
    private fun releaseActiveController(releaseCallbacks: Boolean): String {
        val oldPackageName = getActivePackageName()
        if (zeroIndexIsActive) {
            releaseControllerCallback()
        } else if (releaseCallbacks) {
            releaseControllerCallbacks()
        }
        activeController = null
        Log.i(TAG, "${logHeader}releaseActiveController($releaseCallbacks): '$oldPackageName'")
        return oldPackageName
    }

    private fun releaseControllerCallback() {
        activeController?.let {
            it.unregisterCallback(controllerCallback)
            controllerCallback.setPackageName("")
        }
    }

    /**
     * Unregisters each callback but keeps it in controllerCallbacks for reuse; only the controller
     * map is emptied.
     */
    private fun releaseControllerCallbacks() {
        currentMediaControllers.forEach { (pkgName, controller) ->
            val controllerCallback = controllerCallbacks[pkgName]
            controllerCallback?.let {
                controller.unregisterCallback(it)
                it.setPackageName("")
            }
        }
        currentMediaControllers.clear()
    }

    private fun removeActiveSessionChangedCallback() {
        sessionManager?.removeOnActiveSessionsChangedListener(sessionListenerImpl)
    }

    /**
     * Returns true when the active package name changed. For example, if 'a' is active and the
     * list is empty, old is 'a' and new is empty, so the result is true. If 'a' is active and is
     * chosen again, old and new are both 'a', so the result is false, even though callbacks were
     * released and registered again.
     */
    private fun setActiveController(
        controllers: List<MediaController>,
        closeCallbacks: Boolean
    ): Boolean {
        var oldPkgName = ""
        var newPkgName = ""
        var active = -1
        if (controllers.isEmpty()) {
            oldPkgName = releaseActiveController(closeCallbacks)
            Log.i(
                TAG,
                "${logHeader}setActiveController($closeCallbacks): '$oldPkgName' -> '$newPkgName' [empty]"
            )
        } else {
            active = if (zeroIndexIsActive) 0 else SMediaSessionUtils.findActivePosition(controllers)
            // When the position is -1, nothing is released and the previous controller stays
            // active.
            if (active > -1) {
                val controller = controllers[active]
                // An invalid package is never made active, and the current controller is left
                // untouched.
                if (SMediaSessionUtils.invalidController(controller.packageName).not()) {
                    oldPkgName = releaseActiveController(closeCallbacks)
                    activeController = controller
                    if (zeroIndexIsActive) {
                        registerControllerCallback()
                    } else if (closeCallbacks) {
                        registerControllerCallbacks(controllers)
                    }
                    newPkgName = getActivePackageName()
                }
            }
            Log.i(
                TAG,
                "${logHeader}setActiveController($closeCallbacks): '$oldPkgName' -> '$newPkgName' [$active]"
            )
        }
        return oldPkgName != newPkgName
    }

    /**
     * Registration, initial selection and notification run only when the session manager exists;
     * otherwise helperStarted stays false.
     */
    private fun startMediaSessionHelperInternal() {
        sessionManager?.let {
            it.addOnActiveSessionsChangedListener(sessionListenerImpl, componentName, mainHandler)
            findActive()
            notifyOnActiveSessionsChanged()
            helperStarted = true
        }
        Log.i(TAG, "${logHeader}startMediaSessionHelperInternal()")
    }

    /**
     * Also runs before every start to clear leftover registrations. Clearing controllerCallbacks
     * makes the next start create fresh callback objects.
     */
    private fun stopMediaSessionHelperInternal() {
        removeActiveSessionChangedCallback()
        releaseActiveController(true)
        controllerCallbacks.clear()
        helperStarted = false
        Log.i(TAG, "${logHeader}stopMediaSessionHelperInternal()")
    }

    /**
     * The controller listener is optional. A listener added twice is notified twice.
     */
    fun addListener(
        sessionChangedListener: SMediaSessionListener,
        controllerCallbackListener: SMediaControllerListener? = null
    ) {
        sessionListeners.add(sessionChangedListener)
        controllerCallbackListener?.let {
            controllerListeners.add(it)
        }
    }

    fun getActiveController() = activeController

    fun getActiveExtras(): Bundle? {
        return SMediaSessionUtils.activeExtras(activeController)
    }

    fun getActiveMediaMetadata(): MediaMetadata? {
        return SMediaSessionUtils.mediaMetaData(activeController)
    }

    fun getActivePackageName(): String {
        return SMediaSessionUtils.packageName(activeController)
    }

    fun getActivePlaybackState(): PlaybackState? {
        return SMediaSessionUtils.playbackState(activeController)
    }

    fun getActiveQueue(): List<MediaSession.QueueItem> {
        return SMediaSessionUtils.queue(activeController)
    }

    fun getActiveQueueItemId(): Long {
        return SMediaSessionUtils.activeQueueItemId(activeController)
    }

    fun getActiveQueueTitle(): String {
        return SMediaSessionUtils.queueTitle(activeController)
    }

    /**
     * getActiveSessions throws SecurityException when the component lacks notification-listener
     * access. That exception, or a failed cast when the manager is null, yields an empty list.
     */
    fun getMediaControllers(): List<MediaController> {
        return try {
            sessionManager?.getActiveSessions(componentName) as List<MediaController>
        } catch (e: Exception) {
            Log.w(TAG, "${logHeader}getMediaControllers(): ", e)
            listOf()
        }
    }

    fun invalidActiveController(appId: String): Boolean {
        return SMediaSessionUtils.invalidController(appId)
    }

    /**
     * Passing false selects findActiveAndSendInfo, which rebuilds callbacks and requests info from
     * listeners.
     */
    fun requestToFindActive(onlyFinding: Boolean = true) {
        if (onlyFinding) findActive() else findActiveAndSendInfo()
    }

    fun sessionServiceStarted(): Boolean {
        if (helperStarted.not()) Log.i(TAG, "${logHeader}sessionServiceStarted(): not started")
        return helperStarted
    }

    fun skipToQueueItem(queueId: String) {
        SMediaSessionUtils.skipToSelectedQueueItem(activeController, queueId)
    }

    /**
     * When the service is enabled and not yet started, it stops first to drop leftovers and then
     * starts. When the service is disabled, it stops but keeps the listeners. Returns whether the
     * helper is now running.
     */
    fun start(): Boolean {
        if (SMediaDeviceHelper.serviceEnabled(context)) {
            if (helperStarted.not()) {
                stopMediaSessionHelperInternal()
                startMediaSessionHelperInternal()
            }
        } else {
            stopMediaSessionHelperInternal()
        }
        Log.i(TAG, "${logHeader}start(): [$helperStarted]")
        return helperStarted
    }

    /**
     * Unlike start() on a disabled service, this also removes all listeners.
     */
    fun stop() {
        stopMediaSessionHelperInternal()
        closeAllListeners()
        Log.i(TAG, "${logHeader}stop()")
    }

}
