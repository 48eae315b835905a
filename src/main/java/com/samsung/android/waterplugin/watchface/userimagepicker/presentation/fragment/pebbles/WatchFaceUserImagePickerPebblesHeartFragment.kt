/*
 * Logs the lifecycle of the Pebbles heart fragment and forwards launch choices, with all view work
 * left to WatchFaceUserImagePickerPebblesBaseFragment. onCreate, onCreateView and onViewCreated
 * each write a WFLog line before calling super. onLaunchEventSelected inserts an SALogUtil event
 * under the WF510 group and then asks the permission helper to launch with request code 10 for the
 * camera or 11 for the gallery.
 */
package com.samsung.android.waterplugin.watchface.userimagepicker.presentation.fragment.pebbles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.samsung.android.waterplugin.settings.module.accessibility.dashboard.DashboardUtils2
import com.samsung.android.waterplugin.utils.SALogUtil
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.fragment.pebbles.WatchFaceUserImagePickerPebblesBaseFragment

class WatchFaceUserImagePickerPebblesHeartFragment: WatchFaceUserImagePickerPebblesBaseFragment() {
    companion object {

        // Log Tag
        const val TAG = "WatchFaceUserImagePickerPebblesHeartFragment"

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
        // Logs the raw viewType before it is matched, so ignored values still leave a trace.
        DashboardUtils2.logInfoWithInt(viewType,"onLaunchEventSelected viewType: ", TAG)
        // 1: camera, 2: gallery
        when (viewType) {
            1 -> {
                // The event is inserted before the helper is checked, so it is recorded even when
                // getPermissionHelper() returns null and no launch happens.
                SALogUtil.insertSALog("WF510",
                    "WF5101", "Open Camera")
                getPermissionHelper()?.launchCameraAfterPermissionCheck(10)
            }
            2 -> {
                SALogUtil.insertSALog("WF510",
                    "WF5100", "Open Gallery")
                getPermissionHelper()?.launchGalleryAfterPermissionsCheck(11)
            }
        }
    }
}
