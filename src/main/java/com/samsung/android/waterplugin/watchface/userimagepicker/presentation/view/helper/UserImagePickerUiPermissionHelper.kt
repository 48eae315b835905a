/*
 * Gates the user image picker's actions behind runtime permissions. The launch*AfterPermission*
 * methods work out which permissions are missing. If none are missing, onPermissionGranted runs
 * the action for the request code, either through the camera or gallery helper or through the UI
 * listener. Otherwise requestForPermission flags the listener as requesting and starts the
 * matching launcher on PermissionLauncherObserver, then schedules a custom popup check on the
 * listener. The shared view model's content list size and selection type limit how many images can
 * still be picked. The companion's static methods are single-call forwarders to the listener or to
 * a callback.
 */
package com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.helper

import android.Manifest
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.samsung.android.plugin.sharedlib.settings.lib.android.framework.appContext
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.userimagepicker.presentation.PermissionLauncherObserver
import com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.interfaces.ImagePickerUiUpdateListener
import com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.viewmodel.WatchFaceUserImagePickerSharedViewModel
import com.samsung.android.waterplugin.watchface.userimagepicker.utils.WatchFacePermissionUtils
import com.samsung.android.waterplugin.watchface.userimagepicker.utils.WatchFaceUserImagePickerUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

private val TAG = "UserImagePickerUiPermissionHelper"

/**
 * Holds the collaborators for the picker screen. When the camera or gallery helper is null, their
 * launches are skipped without notice.
 */
class UserImagePickerUiPermissionHelper(
    private val  fragmentActivity: FragmentActivity,
    private val userImagePickerSharedViewModel: WatchFaceUserImagePickerSharedViewModel,
    private val galleryHelper: WatchFaceUserImagePickerGalleryHelper?,
    private val uiUpdateListener: ImagePickerUiUpdateListener,
    private val cameraHelper: WatchFaceUserImagePickerCameraHelper?,
    private val fragment: Fragment,
    private val userImagePickerUiHelper: UserImagePickerUiHelper,
    private val permissionLauncherObserver: PermissionLauncherObserver
) {

    /**
     * Does not check whether the permissions are already held; the launch*AfterPermission* methods
     * do that and call this only with a non-empty list. Codes outside the when below (for example
     * 23 or 24) get no launcher and no popup check on the launcher path.
     */
    fun requestForPermission(permissions: Array<String>, requestCode: Int) {
        WFLog.d(
            TAG,
            "requestForPermission $permissions $requestCode"
        )
        // An Array's toString in the log above shows only the array reference, so each permission
        // is logged on its own.
        permissions.forEach { perm ->
            WFLog.d(TAG, "requestForPermission perm: $perm")
        }

        // Set before both branches, so the flag is on whether the popup check or a system launcher
        // follows. Nothing in this class clears it.
        uiUpdateListener.setRequestingPermissionStatus(true)
        // With limited access allowed, every code except 21 skips the system launcher and goes
        // straight to the popup check. Code 21 always goes through its launcher.
        if(WatchFacePermissionUtils.isLimitedAccessAllowed(appContext) && requestCode != 21){
            uiUpdateListener.checkToShowCustomPopup(requestCode,permissions)
        }else {
            // Each launcher is followed, 500 ms later on the main thread, by a custom popup check
            when (requestCode) {

                12 -> {
                    try {
                        // If the launcher throws, control jumps to the catch, so the timer is
                        // never scheduled and no popup check follows for this request.
                        permissionLauncherObserver.launchStoryPermissionLauncher(
                            permissions
                        )
                        // Observable.timer emits a single 0L after the delay, and that value
                        // reaches the handler as tick.
                        Observable.timer(
                            500L,
                            TimeUnit.MILLISECONDS
                        )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { handleFirstPermissionRequest(this, requestCode, permissions, it) }
                    } catch (e: Exception) {
                        // The failure is only logged. The requesting flag set above stays on.
                        WFLog.e(
                            TAG,
                            "Error occurred while launching storyPermissionLauncher $e"
                        )
                    }
                }

                // Same pattern as code 12, using the face DB launcher.
                28 -> {
                    try {
                        permissionLauncherObserver.launchFaceDBPermissionLauncher(
                            permissions
                        )
                        Observable.timer(
                            500L,
                            TimeUnit.MILLISECONDS
                        )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { handleSecondPermissionRequest(this, requestCode, permissions, it) }
                    } catch (e: Exception) {
                        WFLog.e(
                            TAG,
                            "Error occurred while launching face db launcher $e"
                        )
                    }
                }

                // Reached here even when limited access is allowed, because the guard above
                // excludes 21.
                21 -> {
                    try {
                        permissionLauncherObserver.launchNearbyDevicePermissionLauncher(
                            permissions
                        )
                        Observable.timer(
                            500L,
                            TimeUnit.MILLISECONDS
                        )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { handleThirdPermissionRequest(this, requestCode, permissions, it) }
                    } catch (e: Exception) {
                        WFLog.e(
                            TAG,
                            "Error occurred while launching nearbyDevicePermissionLauncher $e"
                        )
                    }

                }

                // Same pattern, using the most-recent-story launcher.
                22 -> {
                    try {
                        permissionLauncherObserver.launchMostRecentStoryPermissionLauncher(
                            permissions
                        )
                        Observable.timer(
                            500L,
                            TimeUnit.MILLISECONDS
                        )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { handleFourthPermissionRequest(this, requestCode, permissions, it) }
                    } catch (e: Exception) {
                        WFLog.e(
                            TAG,
                            "Error occurred while launching mostRecentStoryPermissionLauncher $e"
                        )
                    }
                }

                // Same pattern, using the gallery launcher.
                11 -> {
                    try {
                        permissionLauncherObserver.launchGalleryPermissionLauncher(
                            permissions
                        )
                        Observable.timer(
                            500L,
                            TimeUnit.MILLISECONDS
                        )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { handleFifthPermissionRequest(this, requestCode, permissions, it) }
                    } catch (e: Exception) {
                        WFLog.e(
                            TAG,
                            "Error occurred while launching galleryPermissionLauncher $e"
                        )
                    }
                }

                // Same pattern, using the album launcher.
                15 -> {
                    try {
                        permissionLauncherObserver.launchAlbumPermissionLauncher(permissions)
                        Observable.timer(
                            500L,
                            TimeUnit.MILLISECONDS
                        )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { handleSixthPermissionRequest(this, requestCode, permissions, it) }
                    } catch (e: Exception) {
                        WFLog.e(
                            TAG,
                            "Error occurred while launching albumPermissionLauncher $e"
                        )
                    }
                }

                // Same pattern, using the camera launcher.
                10 -> {
                    try {
                        permissionLauncherObserver.launchCameraPermissionLauncher(
                            permissions
                        )
                        Observable.timer(
                            500L,
                            TimeUnit.MILLISECONDS
                        )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { handleSeventhPermissionRequest(this, requestCode, permissions, it) }
                    } catch (e: Exception) {
                        WFLog.e(
                            TAG,
                            "Error occurred while launching cameraPermissionLauncher $e"
                        )
                    }
                }
            }
        }
    }

    /**
     * Runs the action for requestCode once permissions are held. It is called directly by the
     * launch*AfterPermission* methods when nothing is missing.
     */
    fun onPermissionGranted(requestCode: Int) {
        // The size is read once here, and the gallery branch reads it again for its remaining
        // count.
        val userPickerContentListSize = userImagePickerSharedViewModel.currentUserPickerContentList.size
        // The limit is inclusive. A list of exactly 20 still launches, except the gallery for
        // selection type 3, which shows the maximum message instead.
        if(userPickerContentListSize <=20) {
            // Codes 10 and 24 share the camera action, and 11 and 23 share the gallery action. Any
            // other code does nothing.
            when (requestCode) {
                10, 24 -> {
                    // getRequestOperation maps the request code to the operation handed to the
                    // camera.
                    cameraHelper?.launchCamera(
                        fragment,
                        uiUpdateListener.getRequestOperation(requestCode),
                    )
                }

                11, 23 -> {
                    // The gallery cap starts at 20 and is reduced only for selection type 3. For
                    // example, 15 items under type 3 leave 5 to pick, while any other type always
                    // passes 20. Given the size guard above, the result is between 0 and 20.
                    var remainingImageCount = 20

                    if (userImagePickerSharedViewModel.currentUserPickerSelectionType == 3) {
                        remainingImageCount -=
                            userImagePickerSharedViewModel.currentUserPickerContentList.size
                    }

                    // Zero is reached only when the list holds exactly 20 items under type 3.
                    if (remainingImageCount <= 0) WatchFaceUserImagePickerUtils.showMaximumBGExceedMessage(fragmentActivity, false)
                    else galleryHelper?.launchGallery(
                        fragment,
                        uiUpdateListener.getRequestOperation(requestCode),
                        remainingImageCount,
                    )
                }

                15 -> {
                    // Passing the literal 15 matches requestCode in this branch.
                    galleryHelper?.launchAlbum(
                        fragment,
                        uiUpdateListener.getRequestOperation(15)
                    )
                }

                // The story, face and most-recent-story cases leave the work to the listener and
                // do no count check beyond the size guard.
                12 -> {
                    uiUpdateListener.launchGalleryStoryPickerAfterPermissionGranted()
                }

                28 -> {
                    uiUpdateListener.launchFaceImagePickerAfterPermissionGranted()
                }

                22 -> {
                    uiUpdateListener.syncMostRecentStoryAfterPermissionGranted()
                }

                21 -> {
                    // The send request is made before the selections list is refreshed.
                    userImagePickerUiHelper.requestSendImagesToWatch(true)
                    userImagePickerSharedViewModel.updateSelectionsList()
                }

                else -> {}
            }
        }else WatchFaceUserImagePickerUtils.showMaximumBGExceedMessage(fragmentActivity,false)
    }

    /**
     * Opens the camera for [requestCode] at once when the camera and storage permissions are held,
     * else asks for the missing ones first.
     */
    fun launchCameraAfterPermissionCheck(requestCode: Int) {
        // The camera result is reduced to 0 for granted and -1 otherwise before it is passed on.
        // The storage status is passed as returned.
        val cameraPermission = ContextCompat.checkSelfPermission(fragmentActivity, Manifest.permission.CAMERA)
        val storagePermission = WatchFacePermissionUtils.getStoragePermissionStatus(fragmentActivity)
        // An empty list means every permission the camera path needs is already held.
        val permissions = WatchFacePermissionUtils.getRequiredCameraPermissionsList(
            if (cameraPermission == PackageManager.PERMISSION_GRANTED) 0 else -1, storagePermission
        )
        // Opens the camera at once or asks for the missing permissions. After a grant, the action
        // again depends on onPermissionGranted being reached for this requestCode.
        if (permissions.isEmpty()) onPermissionGranted(requestCode) else requestForPermission(permissions, requestCode)
    }

    /**
     * Opens the gallery (or album, story, face picker) for [requestCode] at once when the storage
     * permission is held, else asks for it first.
     */
    fun launchGalleryAfterPermissionsCheck(requestCode: Int) {
        // Only the storage status matters for the gallery, album, story and face paths.
        val storagePermission = WatchFacePermissionUtils.getStoragePermissionStatus(fragmentActivity)
        val permissions = WatchFacePermissionUtils.getRequiredStoragePermissionsList(storagePermission)
        // Either way, the action comes from the same requestCode dispatch in onPermissionGranted.
        if (permissions.isEmpty()) onPermissionGranted(requestCode) else requestForPermission(permissions, requestCode)
    }

    /** The Rx consumer's hand-ons: each value goes to its handler. */
    companion object {
        /*
         * The custom popup check that follows each permission launcher by 500 ms, one per request
         * code in the order of requestForPermission's cases (12, 28, 21, 22, 11, 15, 10); also
         * called by UserImagePickerPermissionCallback.
         */
        @JvmStatic
        fun handleFirstPermissionRequest(helper: UserImagePickerUiPermissionHelper, requestCode: Int, permissions: Array<String>, tick: Long?) {
            // Reached through requestForPermission's timer, this runs on the main thread because
            // that chain observes on AndroidSchedulers.mainThread().
            helper.uiUpdateListener.checkToShowCustomPopup(requestCode, permissions)
        }

        /**
         * Same body as handleFirstPermissionRequest; it is reached only from the code 28 case.
         */
        @JvmStatic
        fun handleSecondPermissionRequest(helper: UserImagePickerUiPermissionHelper, requestCode: Int, permissions: Array<String>, tick: Long?) {
            helper.uiUpdateListener.checkToShowCustomPopup(requestCode, permissions)
        }

        /**
         * Same body; reached from the code 21 case, the only code that reaches its launcher while
         * limited access is allowed.
         */
        @JvmStatic
        fun handleThirdPermissionRequest(helper: UserImagePickerUiPermissionHelper, requestCode: Int, permissions: Array<String>, tick: Long?) {
            helper.uiUpdateListener.checkToShowCustomPopup(requestCode, permissions)
        }

        /**
         * Same body; reached from the code 22 case.
         */
        @JvmStatic
        fun handleFourthPermissionRequest(helper: UserImagePickerUiPermissionHelper, requestCode: Int, permissions: Array<String>, tick: Long?) {
            helper.uiUpdateListener.checkToShowCustomPopup(requestCode, permissions)
        }

        /**
         * Same body; reached from the code 11 case.
         */
        @JvmStatic
        fun handleFifthPermissionRequest(helper: UserImagePickerUiPermissionHelper, requestCode: Int, permissions: Array<String>, tick: Long?) {
            helper.uiUpdateListener.checkToShowCustomPopup(requestCode, permissions)
        }

        /**
         * Same body; reached from the code 15 case.
         */
        @JvmStatic
        fun handleSixthPermissionRequest(helper: UserImagePickerUiPermissionHelper, requestCode: Int, permissions: Array<String>, tick: Long?) {
            helper.uiUpdateListener.checkToShowCustomPopup(requestCode, permissions)
        }

        /**
         * Same body; reached from the code 10 case.
         */
        @JvmStatic
        fun handleSeventhPermissionRequest(helper: UserImagePickerUiPermissionHelper, requestCode: Int, permissions: Array<String>, tick: Long?) {
            helper.uiUpdateListener.checkToShowCustomPopup(requestCode, permissions)
        }

        /**
         * Passes value unchanged to handler.invoke. The seven runPermissionAction methods share
         * this body and differ only by name, so which one a caller uses makes no difference to the
         * result.
         */
        @JvmStatic
        fun runPermissionActionThree(handler: UserImagePickerPermissionCallback, value: Any?) {
            handler.invoke(value)
        }

        /**
         * Same forwarding as runPermissionActionThree.
         */
        @JvmStatic
        fun runPermissionActionSix(handler: UserImagePickerPermissionCallback, value: Any?) {
            handler.invoke(value)
        }

        /**
         * Same forwarding as runPermissionActionThree.
         */
        @JvmStatic
        fun runPermissionActionTwo(handler: UserImagePickerPermissionCallback, value: Any?) {
            handler.invoke(value)
        }

        /**
         * Same forwarding as runPermissionActionThree.
         */
        @JvmStatic
        fun runPermissionActionSeven(handler: UserImagePickerPermissionCallback, value: Any?) {
            handler.invoke(value)
        }

        /**
         * Same forwarding as runPermissionActionThree.
         */
        @JvmStatic
        fun runPermissionActionFive(handler: UserImagePickerPermissionCallback, value: Any?) {
            handler.invoke(value)
        }

        /**
         * Same forwarding as runPermissionActionThree.
         */
        @JvmStatic
        fun runPermissionActionOne(handler: UserImagePickerPermissionCallback, value: Any?) {
            handler.invoke(value)
        }

        /**
         * Same forwarding as runPermissionActionThree.
         */
        @JvmStatic
        fun runPermissionActionFour(handler: UserImagePickerPermissionCallback, value: Any?) {
            handler.invoke(value)
        }
    }
}
