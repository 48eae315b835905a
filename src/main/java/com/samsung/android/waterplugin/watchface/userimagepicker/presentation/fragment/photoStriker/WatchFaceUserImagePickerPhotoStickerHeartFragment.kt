/*
 * Adds logging for lifecycle and list-change calls to WatchFaceUserImagePickerBaseFragment and
 * then defers to the base class each time. It inserts no SALogUtil events: the delete-logging hook
 * has an empty body, and launch choices go straight to the permission helper with request codes 10
 * and 11. getRequestOperation maps those same request codes to the values 19 and 18, and maps any
 * other code to 20.
 */
package com.samsung.android.waterplugin.watchface.userimagepicker.presentation.fragment.photoStriker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.samsung.android.waterplugin.settings.module.accessibility.dashboard.DashboardUtils2
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.fragment.WatchFaceUserImagePickerBaseFragment

class WatchFaceUserImagePickerPhotoStickerHeartFragment : WatchFaceUserImagePickerBaseFragment() {

    companion object {

        // Log Tag
        const val TAG = "WatchFaceUserImagePickerPhotoStrikerHeartFragment"


    }
    override fun onCreate(savedInstanceState: Bundle?) {
        WFLog.i(TAG, "onCreate")
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        WFLog.i(TAG, "onCreateView")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        WFLog.i(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The empty body means this hook runs no code in this fragment when an item is deleted.
     */
    override fun onUserImagePickerItemDeleteInsertSALog() {

    }

    override fun notifyItemListChanged() {
        WFLog.i(TAG, "notifyItemListChanged")
        // Logs first, then defers to the base implementation.
        super.notifyItemListChanged()
    }

    override fun onLaunchEventSelected(viewType: Int) {
        DashboardUtils2.logInfoWithInt(viewType,"onLaunchEventSelected viewType: ", TAG)
        // 1: camera, 2: gallery
        when (viewType) {
            1 -> {
                getPermissionHelper()?.launchCameraAfterPermissionCheck(10)
            }
            2 -> {
                getPermissionHelper()?.launchGalleryAfterPermissionsCheck(11)
            }
        }
    }

    // 10: camera request, 11: gallery request
    override fun getRequestOperation(requestType: Int): Int {
        // Example: the camera launch above passes 10, which maps to 19; 11 from the gallery launch
        // maps to 18; any other code, such as 12, returns 20.
        return when (requestType) {
            10 -> {
                19
            }
            11  -> {
                18
            }
            else ->  {
                20
            }
        }
    }
}
