package com.samsung.android.waterplugin.watchface.userimagepicker.presentation

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.interfaces.PermissionLauncherListener

/**
 * Log tag shared by onCreate and every result handler in the companion object.
 */
private const val TAG = "PermissionLauncherObserver"

/**
 * Holds one multi-permission request launcher per picker action, all registered on the given
 * ActivityResultRegistry, and forwards each result to the listener. It must be added as an
 * observer of the owner's lifecycle before any launch method is called, because the launchers are
 * only created in onCreate.
 */
class PermissionLauncherObserver(
    private val registry: ActivityResultRegistry,
    private val listener: PermissionLauncherListener
) : DefaultLifecycleObserver {

    /**
     * The lateinit launchers are assigned only in onCreate, so touching one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var albumPermissionLauncher: ActivityResultLauncher<Array<String>>
    private lateinit var cameraPermissionLauncher: ActivityResultLauncher<Array<String>>
    private lateinit var galleryPermissionLauncher: ActivityResultLauncher<Array<String>>
    private lateinit var faceGalleryPermissionLauncher: ActivityResultLauncher<Array<String>>
    private lateinit var nearbyDevicePermissionLauncher: ActivityResultLauncher<Array<String>>
    private lateinit var mostRecentStoryPermissionLauncher: ActivityResultLauncher<Array<String>>
    private lateinit var storyPermissionLauncher: ActivityResultLauncher<Array<String>>

    /**
     * Each launch method passes the caller's permission array straight to the system request; the
     * outcome arrives later in the matching companion handler, not as a return value.
     */
    fun launchAlbumPermissionLauncher(permissions: Array<String>) {
        albumPermissionLauncher.launch(permissions)
    }

    fun launchCameraPermissionLauncher(permissions: Array<String>) {
        cameraPermissionLauncher.launch(permissions)
    }

    fun launchFaceDBPermissionLauncher(permissions: Array<String>) {
        faceGalleryPermissionLauncher.launch(permissions)
    }

    fun launchGalleryPermissionLauncher(permissions: Array<String>) {
        galleryPermissionLauncher.launch(permissions)
    }

    fun launchMostRecentStoryPermissionLauncher(permissions: Array<String>) {
        mostRecentStoryPermissionLauncher.launch(permissions)
    }

    fun launchNearbyDevicePermissionLauncher(permissions: Array<String>) {
        nearbyDevicePermissionLauncher.launch(permissions)
    }

    fun launchStoryPermissionLauncher(permissions: Array<String>) {
        storyPermissionLauncher.launch(permissions)
    }

    /**
     * The owner is passed to every registration below; ActivityResultRegistry requires this before
     * the owner reaches STARTED and unregisters the launcher when the owner is destroyed. The
     * order here only decides registration order, not which handler gets which result.
     */
    override fun onCreate(owner: LifecycleOwner) {
        WFLog.i(TAG, "onCreate()")
        initCameraPermissionLauncher(owner)
        initGalleryPermissionLauncher(owner)
        initAlbumPermissionLauncher(owner)
        initStoryPermissionLauncher(owner)
        initMostRecentStoryPermissionLauncher(owner)
        initNearbyDevicePermissionLauncher(owner)
        initFaceDBPermissionLauncher(owner)
    }

    /**
     * Each key must be unique within the registry, since registering an existing key again
     * replaces the earlier callback. Inside the callback lambda, this is the observer, which the
     * static handler needs in order to reach the private listener.
     */
    private fun initAlbumPermissionLauncher(owner: LifecycleOwner) {
        albumPermissionLauncher = registry.register(
            "albumPermissionLauncher",
            owner,
            ActivityResultContracts.RequestMultiplePermissions()
        ) { onThirdPermissionsResult(this, it) }
    }

    private fun initCameraPermissionLauncher(owner: LifecycleOwner) {
        cameraPermissionLauncher = registry.register(
            "cameraPermissionLauncher",
            owner,
            ActivityResultContracts.RequestMultiplePermissions()
        ) { onFirstPermissionsResult(this, it) }
    }

    private fun initFaceDBPermissionLauncher(owner: LifecycleOwner) {
        faceGalleryPermissionLauncher = registry.register(
            "faceGalleryPermissionLauncher",
            owner,
            ActivityResultContracts.RequestMultiplePermissions()
        ) { onSeventhPermissionsResult(this, it) }
    }

    private fun initGalleryPermissionLauncher(owner: LifecycleOwner) {
        galleryPermissionLauncher = registry.register(
            "galleryPermissionLauncher",
            owner,
            ActivityResultContracts.RequestMultiplePermissions()
        ) { onSecondPermissionsResult(this, it) }
    }

    private fun initMostRecentStoryPermissionLauncher(owner: LifecycleOwner) {
        mostRecentStoryPermissionLauncher = registry.register(
            "mostRecentStoryPermissionLauncher",
            owner,
            ActivityResultContracts.RequestMultiplePermissions()
        ) { onFifthPermissionsResult(this, it) }
    }

    private fun initNearbyDevicePermissionLauncher(owner: LifecycleOwner) {
        nearbyDevicePermissionLauncher = registry.register(
            "nearbyDevicePermissionLauncher",
            owner,
            ActivityResultContracts.RequestMultiplePermissions()
        ) { onSixthPermissionsResult(this, it) }
    }

    private fun initStoryPermissionLauncher(owner: LifecycleOwner) {
        storyPermissionLauncher = registry.register(
            "storyPermissionLauncher",
            owner,
            ActivityResultContracts.RequestMultiplePermissions()
        ) { onFourthPermissionsResult(this, it) }
    }

    /**
     * The launchers' results, in the order they are registered in onCreate (camera, gallery,
     * album, story, most recent story, nearby devices, face DB); PermissionResultCallback calls
     * them by kind.
     */
    companion object {
        @JvmStatic
        fun onFirstPermissionsResult(observer: PermissionLauncherObserver, permissionMap: Map<String, Boolean>) {
            WFLog.d(TAG, "cameraPermissionLauncher: permissionMap: $permissionMap")
            // Kotlin's all returns true for an empty collection, so an empty result map would
            // count as granted. The isNotEmpty check below rules that case out. For example,
            // {CAMERA=true} launches the camera, while {CAMERA=true, READ=false} and {} do
            // nothing.
            val isGranted = permissionMap.values.all { it }
            if (isGranted && permissionMap.isNotEmpty()) {
                // A denial, even a partial one, has no callback here: the listener simply hears
                // nothing.
                observer.listener.launchCameraAfterPermissionGranted()
            }
        }

        @JvmStatic
        fun onSecondPermissionsResult(observer: PermissionLauncherObserver, permissionMap: Map<String, Boolean>) {
            WFLog.d(TAG, "galleryPermissionLauncher: permissionMap: $permissionMap")
            // Same rule as the camera handler: the gallery opens only if the map is non-empty and
            // every permission is granted.
            val isGranted = permissionMap.values.all { it }
            if (isGranted && permissionMap.isNotEmpty()) {
                observer.listener.launchGalleryAfterPermissionGranted()
            }
        }

        @JvmStatic
        fun onThirdPermissionsResult(observer: PermissionLauncherObserver, permissionMap: Map<String, Boolean>) {
            WFLog.d(TAG, "albumPermissionLauncher: permissionMap: $permissionMap")
            // This handler has no emptiness check, so an empty map also reaches
            // launchAlbumAfterPermissionGranted.
            val isGranted = permissionMap.values.all { it }
            if (isGranted) {
                observer.listener.launchAlbumAfterPermissionGranted()
            }
        }

        @JvmStatic
        fun onFourthPermissionsResult(observer: PermissionLauncherObserver, permissionMap: Map<String, Boolean>) {
            WFLog.d(TAG, "storyPermissionLauncher: permissionMap: $permissionMap")
            // As with the album handler, an empty map counts as granted here and opens the story
            // picker.
            val isGranted = permissionMap.values.all { it }
            if (isGranted) {
                observer.listener.launchGalleryStoryPickerAfterPermissionGranted()
            }
        }

        @JvmStatic
        fun onFifthPermissionsResult(observer: PermissionLauncherObserver, permissionMap: Map<String, Boolean>) {
            WFLog.d(TAG, "mostRecentStoryPermissionLauncher: permissionMap: $permissionMap")
            // An empty map counts as granted here too, so the most recent story sync runs.
            val isGranted = permissionMap.values.all { it }
            if (isGranted) {
                observer.listener.syncMostRecentStoryAfterPermissionGranted()
            }
        }

        @JvmStatic
        fun onSixthPermissionsResult(observer: PermissionLauncherObserver, permissionMap: Map<String, Boolean>) {
            WFLog.d(TAG, "nearbyDevicePermissionLauncher: permissionMap: $permissionMap")
            // Unlike the other handlers, this one always notifies the listener and passes the
            // outcome as a flag. A partial denial gives false, while an empty map gives true.
            val isGranted = permissionMap.values.all { it }
            observer.listener.requestSendImagesToWatchAfterPermissionStatusChanged(isGranted)
        }

        @JvmStatic
        fun onSeventhPermissionsResult(observer: PermissionLauncherObserver, permissionMap: Map<String, Boolean>) {
            WFLog.d(TAG, "faceGalleryPermissionLauncher: permissionMap: $permissionMap")
            // The face image picker needs a non-empty map with all values true, matching the
            // camera and gallery rule.
            val isGranted = permissionMap.values.all { it }
            if (isGranted && permissionMap.isNotEmpty()) {
                observer.listener.launchFaceImagePickerAfterPermissionGranted()
            }
        }
    }
}
