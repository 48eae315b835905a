/*
 * Adds logging to the inherited My Photo picker fragment and routes launch choices to the
 * permission helper. Each lifecycle override writes a WFLog line and then hands off to
 * WatchFaceUserImagePickerMyPhotoBaseFragment, returning its result unchanged.
 * onLaunchEventSelected records an SALogUtil event for the chosen source and asks the helper to
 * launch with code 10 for the camera or 11 for the gallery.
 */
package com.samsung.android.waterplugin.watchface.userimagepicker.presentation.fragment.myphoto

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.samsung.android.waterplugin.settings.module.accessibility.dashboard.DashboardUtils2
import com.samsung.android.waterplugin.utils.SALogUtil
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.fragment.myphoto.WatchFaceUserImagePickerMyPhotoBaseFragment

class WatchFaceUserImagePickerMyPhotoHeartFragment : WatchFaceUserImagePickerMyPhotoBaseFragment() {
    companion object {

        // Log Tag
        const val TAG = "WatchFaceUserImagePickerMyPhotoHeartFragment"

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

    override fun onLaunchEventSelected(viewType: Int) {
        // Every view type is logged here, including values the when below ignores.
        DashboardUtils2.logInfoWithInt(viewType,"onLaunchEventSelected viewType: ", TAG)
        // 1: camera, 2: gallery
        when (viewType) {
            1 -> {
                SALogUtil.insertSALog("WF503", "WF5031", "Open Camera")
                // If getPermissionHelper() returns null, the ?. call skips the launch without an
                // error.
                getPermissionHelper()?.launchCameraAfterPermissionCheck(10)
            }
            2 -> {
                SALogUtil.insertSALog("WF503", "WF5030", "Open Gallery")
                getPermissionHelper()?.launchGalleryAfterPermissionsCheck(11)
            }
        }
    }
}
