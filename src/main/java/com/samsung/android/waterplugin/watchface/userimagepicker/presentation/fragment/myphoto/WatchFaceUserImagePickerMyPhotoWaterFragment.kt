/*
 * Wraps WatchFaceUserImagePickerMyPhotoBaseFragment with log lines and maps launch choices to
 * permission-checked launches. The three lifecycle overrides log through WFLog first and then let
 * the base class do the work, so view creation and setup stay in the base. onLaunchEventSelected
 * inserts an SALogUtil event for camera or gallery and passes request code 10 or 11 to the
 * permission helper.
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

class WatchFaceUserImagePickerMyPhotoWaterFragment : WatchFaceUserImagePickerMyPhotoBaseFragment() {
    companion object {

        // Log Tag
        const val TAG = "WatchFaceUserImagePickerMyPhotoWaterFragment"

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Logging runs before super, so the line is written even if the base onCreate throws.
        WFLog.i(TAG, "onCreate")
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        WFLog.i(TAG, "onCreateView")
        // The view comes straight from the base class; this override only adds the log line.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        WFLog.i(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onLaunchEventSelected(viewType: Int) {
        DashboardUtils2.logInfoWithInt(viewType,"onLaunchEventSelected viewType: ", TAG)
        // 1: camera, 2: gallery
        when (viewType) {
            1 -> {
                SALogUtil.insertSALog("WF503", "WF5031", "Open Camera")
                // The ?. call does nothing when getPermissionHelper() returns null, but the event
                // above has already been inserted.
                getPermissionHelper()?.launchCameraAfterPermissionCheck(10)
            }
            2 -> {
                SALogUtil.insertSALog("WF503", "WF5030", "Open Gallery")
                getPermissionHelper()?.launchGalleryAfterPermissionsCheck(11)
            }
        }
    }
}
